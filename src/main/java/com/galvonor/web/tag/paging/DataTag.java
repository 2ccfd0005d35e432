package com.galvonor.web.tag.paging;

import com.galvonor.util.format.ObjectFormatter;
import com.galvonor.util.format.ObjectFormatterFactory;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * <p>
 * This tag represents a data item on a page. It is placed inside a DataPagingTag. If no formatter was specified, it
 * renders the <code>toString</code> value of the data item on a page, otherwise the format.format method is used to
 * display the text to browser. If the body contains nested repetitive tags they are supported but use of tag
 * collaboration does not allow more than one level of nesting.
 * </p>
 * <p>
 * The formatter can also be set by name (<code>formatName</code>) instead of an explicit formatter instance.
 * </p>
 * <p>
 * <strong>Thread Safety: </strong> This class is not thread safe since it is mutable, but is used by just one thread.
 * </p>
 * 
 */
public class DataTag extends BodyTagSupport {

    /**
     * <p>
     * This is a string to specify that the default plain formatter should be used.
     * </p>
     */
    private static final String PLAIN_FORMATTER_NAME = "plain";

    /**
     * <p>
     * This is a string to specify that the default pretty formatter should be used.
     * </p>
     */
    private static final String PRETTY_FORMATTER_NAME = "pretty";

    /**
     * <p>
     * This is a string to specify that the default empty formatter should be used.
     * </p>
     */
    private static final String EMPTY_FORMATTER_NAME = "empty";

    /**
     * <p>
     * The object formatter for this tag which will be used to render output. Can be null. Can be set through
     * <code>setFormat</code> method or <code>setFormatName</code> method. It is used to render output if it's
     * available. Otherwise the <code>toString</code> value of the item is rendered. Its default is <code>null</code>.
     * </p>
     */
    private ObjectFormatter format = null;

    /**
     * <p>
     * Represents the item number of iteration on the page. It is used for document paging to calculate the real index
     * of the item, the DataPagingTag also needs this value to calculate the end iteration. It will be initially set as 0
     * for a doStartTag() call and will always be non-negative.
     * </p>
     */
    private int itemNumber = 0;

    /**
     * <p>
     * Represents the 'DataPagingTag' which is its parent tag and is used to access the parent list of data items. Will
     * be set in setParent() method, and is <code>null</code> if this tag is not enclosed inside a DataPagingTag. It
     * will only be set to null in release() method after which it can be set again in setParent() method. Its default
     * is null.
     * </p>
     */
    private DataPagingTag dpTag = null;

    /**
     * <p>
     * Empty constructor for easier derivability.
     * </p>
     */
    public DataTag() {
    }

    /**
     * <p>
     * This method returns the data item of the current iteration. It returns the item from the index specified by the
     * ('current page' - '1') * 'page size' + 'item number on page'.
     * </p>
     * 
     * @return Object the data item of the current iteration.
     */
    public Object getItem() {
        // Current page 3, page size 10 and item 4 on the page give index 24.
        int index = getItemNumberFromStart();
        Collection data = dpTag.getData();
        
        // Lists are read by position. Other collections are walked from the start, skipping index
        // items, so the cost grows with the index.
        if (data instanceof List) {
            return ((List) data).get(index);
        }
        
        Iterator i = data.iterator();

        // An index at or past the collection size throws here, so callers check it against the
        // size first.
        for (int count = 0; count < index; ++count) {
            i.next();
        }

        return i.next();
    }
    

    /**
     * <p>
     * Retrieval of the format string for current data item. It returns a formatted String using the
     * <code>format.format</code> method on the item returned using the getItem() method, just before the iteration
     * occurs. If format does not exist then <code>toString</code> is called on the inclosed data item. If there is no
     * data item, it returns the empty string.
     * </p>
     * 
     * @return formatted string of the data item, it should not be <code>null</code>.
     */
    public String getFormattedItem() {
        Object item = getItem();

        // A null item renders as the empty string and never reaches the formatter.
        if (item == null) {
            return "";
        }

        return (format == null) ? item.toString() : format.format(item);
    }

    /**
     * <p>
     * Returns the item number index from the start of iteration. It is derived from the iteration number on by page and
     * page information from parent <code>DataPagingTag</code>.
     * </p>
     * 
     * @return the item number of the iteration, should be >= 0.
     */
    public int getItemNumberFromStart() {
        // Pages are one based, so page 1 starts at item 0.
        return ((dpTag.getCurrentPage() - 1) * dpTag.getPageSize()) + getItemNumberOnPage();
    }

    /**
     * <p>
     * Returns the number of item on page.
     * </p>
     * 
     * @return the number of item on page, should be >= 0.
     */
    public int getItemNumberOnPage() {
        return itemNumber;
    }

    /**
     * <p>
     * Setter of the format object. It sets the format object with the supplied format object. It can be <code>null</code>
     * or a valid Object Formatter.
     * </p>
     * 
     * @param fmt the new format object to associate with this tag, can be <code>null</code>.
     */
    public void setFormat(ObjectFormatter fmt) {
        format = fmt;
    }

    /**
     * <p>
     * Getter of the format object. It returns the format object of this tag, which can be <code>null</code>. 
     * </p>
     * 
     * @return the format object of this tag, can be <code>null</code>.
     */
    public ObjectFormatter getFormat() {
        return format;
    }

    /**
     * <p>
     * At the end of each body evaluation we check if the nested
     * items should be iterated again. The method appends HTML from
     * the body to the HTML generated so far by <code>doStartTag(),</code>
     * <code>doEndTag(),</code> or previous iteration of
     * <code>doAfterBody()</code> and asks <code>iterate()</code> to check
     * if the body needs to be evaluated again.
     * </p>
     * 
     * @return either <code>SKIP_BODY (0)</code> to stop iterating or <code>EVAL_BODY_AGAIN (2)</code> to iterate
     *         the body again.
     * @throws JspTagException if an error occurs while processing this tag.
     */
    public int doAfterBody() throws JspTagException {
        // The body is read and cleared on each pass, so the buffer holds only this iteration's
        // output and not every earlier one.
        String body = getBodyContent().getString();
        getBodyContent().clearBody();

        // Output goes to the enclosing writer, not the body buffer, so each item is written once.
        return iterate(body, getPreviousOut()) ? EVAL_BODY_AGAIN : SKIP_BODY;
    }

    /**
     * <p>
     * Sets the formatter name of this tag. It should be one of
     * the default formatter names recognized by this class.
     * </p>
     * 
     * @param name the formatter name.
     * @throws JspTagException if the name is invalid.
     */
    public void setFormatName(String name) throws JspTagException {
    	
    	if (name == null) {
    		throw new JspTagException("formatName is null");
    	}

    	// Names are matched exactly and case-sensitively. A recognised name replaces any formatter
    	// already set.
    	if (name.equals(PLAIN_FORMATTER_NAME)) {
    		setFormat(ObjectFormatterFactory.getPlainFormatter());
    	} else if (name.equals(PRETTY_FORMATTER_NAME)) {
    		setFormat(ObjectFormatterFactory.getPrettyFormatter());
    	} else if (name.equals(EMPTY_FORMATTER_NAME)) {
    		setFormat(ObjectFormatterFactory.getEmptyFormatter());
    	} else {
    		throw new JspTagException("formatName is not defined: " + name);
    	}
    }

    /**
     * <p>
     * This method is implementation of the Tag interface. It does some initial checking. If this tag is not enclosed
     * inside a DataPagingTag, a JspTagException is thrown. The nested data items that are enclosed between the tag
     * DataTag are iterated over using the <code>doAfterBody</code> method. If the items span more than one page then
     * the page size of the parent tag determines when to stop iterating and thus implement paging on data.
     * </p>
     * 
     * @return either <code>SKIP_BODY (0)</code> to stop this iteration or <code>EVAL_BODY_BUFFERED (2)</code> to
     *         evaluate the body.
     * @throws JspTagException if an error occurs while processing this tag.
     */
    public int doStartTag() throws JspTagException {
        if (dpTag == null) {
            throw new JspTagException("DataTag is not enclosed inside a DataPagingTag");
        }
        // Reset before anything reads it, since getItemNumberFromStart adds it to the page offset.
        itemNumber = 0;

        String id = getId();
        if (id != null) {
            // With an id, the tag itself is stored as a page attribute under that name, for the
            // variable that DataTEI declares.
            pageContext.setAttribute(id, this);
        }

        // With page 3 and size 10 the start is 20. Over 25 items the body runs; over 20 items it
        // is skipped.
        int start = getItemNumberFromStart();

        // there is some data to iterate on
        return (start < dpTag.getData().size()) ? EVAL_BODY_BUFFERED : SKIP_BODY;
    }

    /**
     * <p>
     * If there was no body than we iterate over all items in data, send them to output and return which tells the page
     * to continue processing from the tag below.
     * </p>
     * 
     * @return the value of EVAL_PAGE to continue the page evaluation.
     * @throws JspTagException if an error occurs while processing this tag.
     */
    public int doEndTag() throws JspTagException {
        // only iterate if there is an item to show on this page
        if (bodyContent == null && getItemNumberFromStart() < dpTag.getData().size()) {
            while (iterate("", pageContext.getOut()));
        }

        // Without a body, the items were printed just above with nothing before them. With a body,
        // doAfterBody has already written them.
        return EVAL_PAGE;
    }

    /**
     * <p>
     * This method gets called when the JSP page is finished. This method cleans the tag.
     * </p>
     */
    public void release() {
        format = null;
        itemNumber = 0;
        // Cleared along with the formatter and counter. setParent sets it again before the next
        // use.
        dpTag = null;
        super.release();
    }

    /**
     * <p>
     * Sets the parent of the current tag. This method is invoked by containing JSP page. If 'parent' is not of class
     * {@link DataPagingTag} then it s been placed outside a 'DataPagingTag'.
     * </p>
     * 
     * @param tag the tag to set as the parent
     */
    public void setParent(Tag tag) {
        super.setParent(tag);
        // Any enclosing DataPagingTag counts. The field is null when there is none, and doStartTag
        // rejects that.
        dpTag = (DataPagingTag) findAncestorWithClass(this, DataPagingTag.class);
    }

    /**
     * <p>
     * An element of the data changes with each iteration. This method gets the formatted String of the current data
     * item just before the body is added and then outputs it to the user. If enough data items exists for this page the
     * <code>doAfterBody()</code> method continues with body evaluation.
     * </p>
     * 
     * @param body the current generated output page to which we add more HTML
     * @param out the writer to which to print the resulting HTML
     * @return <code>true</code> if there is more data to iterate over
     * @throws JspTagException if an error occurs while processing this tag
     */
    private boolean iterate(String body, JspWriter out) throws JspTagException {
        // The item text goes after the body text of the same pass.
        body += getFormattedItem();

        try {
            out.print(body);
        } catch (IOException ioe) {
            throw new JspTagException(ioe.getMessage());
        }

        // Advanced only after printing, so the next getItem call reads the following item.
        itemNumber += 1;

        // With page 3, size 10 and 25 items, items 20 to 24 are printed and the loop stops when
        // the start reaches 25. With 40 items it stops after 10 items, at itemNumber 10.
        int start = getItemNumberFromStart();

        // iterate till end of page or end of data
        return ((start < dpTag.getData().size()) && (itemNumber < dpTag.getPageSize()));
    }
}
