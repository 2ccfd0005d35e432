package com.galvonor.web.tag.paging;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.Tag;

/**
 * <p>
 * The tag <em>Column</em>.
 * </p>
 * 
 * This tag is responsible for rendering a column header. Each 'ColumnTag' should have an attribute 'name', which
 * specifies the column name. The 'name' value is rendered as a link unless the 'sorting' of associated 'TableTag' is
 * set to "false". If the user invokes the link by clicking on it, the associated page must provide a hidden parameter
 * with a specific name and value, which decides whether the table is sorted on ascending or descending order of the
 * column.
 * 
 * If the column is the currently sorted one, the parameter value is set in such a way that when the user invokes the
 * link, it reverses the sort order of that column.
 * 
 * This tag has the following attributes:
 * <ul>
 * <li>name: specifies the column name</li>
 * <li>index: specifies the one based index of the column with which it is associated</li>
 * <li>sortOrder: <b>Optional</b>. The initial sort oroder of the column. Possible values are: 'ASC' and 'DES'. If not
 * specified ascending ('ASC') order is used</li>
 * <li>styleClass: specifies the CSS class. This value is optional. By default it is null, meaning no 'class' attribute
 * to be included in output. If set, it must have a string value</li>
 * </ul>
 * It provides the following features:
 * <ol>
 * <li>Provides the header label.</li>
 * <li>If sorting is enabled in TableTag, it provides the functionality for ascending/descending order.</li>
 * <li>Provides a 'css class' for header</li>
 * </ol>
 *
 * <b>Thread Safety</b>: This class is not thread safe (like most tags), it is used from a single thread.
 * 
 */
public class ColumnTag extends LinkTag {

    /** 
     * <p>
     * Represents the ascending page sort option prefix string.
     * </p>
     */
    static final String ASCENDING_PREFIX = "+";

    /** 
     * <p>
     * Represents the descending page sort option prefix string.
     * </p>
     */
    static final String DESCENDING_PREFIX = "-";

    /** 
     * <p>
     * Represents the group span renderer name.
     * </p>
     */
    private static final String GROUP_SPAN = "GroupSpan";
    
    /** 
     * <p>
     * Represents the group header renderer name.
     * </p>
     */
    private static final String GROUP_HEADER = "GroupHeader";

    /**
     * <p>
     * Represents the table header tag name.
     * </p>
     */
    private static final String TABLE_HEADER_TAG_NAME = "th";

    /**
     * <p>
     * Represents the name of 'class' attribute in HTML.
     * </p>
     */
    private static final String STYLE_CLASS_ATTR_NAME = "class";

    /**
     * <p>
     * Represents the name of this column, to render it for the column header. Its setter doesn't allow the value of
     * name to be null or empty. Its default is no name.
     * </p>
     */
    private String name = null;

    /**
     * <p>
     * Represents the one based index of the column with which it is associated. The index must be a positive number.
     * Its default is -1.
     * </p>
     */
    private int index = -1;

    /**
     * <p>
     * Represents the sort order of the column. By default it is "ASC".
     * </p>
     */
    private String sortOrder = "ASC";

    /**
     * <p>
     * Represents a CSS class to style the column header. It can be null or a non-empty string. Its default is null.
     * </p>
     */
    private String styleClass = null;

    /**
     * <p>
     * Represents the table tag which is its parent tag and is used to access the parent columns. Will be set in
     * setParent() method, and is <code>null</code> if this tag is not enclosed inside a TableTag. It will only be set
     * to null in release() method after which it can be set again in setParent() method. Its default is null.
     * </p>
     */
    private TableTag tableTag = null;

    /** 
     * <p>
     * Represents the cached value for isSkipped, it is set in doStartTag and used in doEndTag.
     * </p>
     */
    private boolean isSkipped = false;

    /**
     * <p>
     * Empty constructor.
     * </p>
     */
    public ColumnTag() {
    }

    /**
     * <p>
     * Get the name of this column, to render it for the column header.
     * </p>
     * 
     * @return the name of this column, to render it for the column header.
     */
    public String getName() {
        return name;
    }

    /**
     * <p>
     * Sets the name of this column, to render it for the column header.
     * </p>
     * 
     * @param name the name to render for the column header.
     * @throws JspTagException if name is null or empty.
     */
    public void setName(String name) throws JspTagException {
        // Null and empty names are rejected. A name that is never set stays null.
        if (name == null) {
            throw new JspTagException("name is null");
        }
        if (name.length() == 0) {
            throw new JspTagException("name is empty");
        }
        this.name = name;
    }

    /**
     * <p>
     * Returns the one based index of the column with which it is associated.
     * </p>
     * 
     * @return the one based index of the column with which it is associated.
     */
    public int getIndex() {
        return index;
    }

    /**
     * <p>
     * Sets the index of the column with which it is associated.
     * </p>
     * 
     * @param index the index of the column with which it is associated.
     * @throws JspTagException if index is < 1.
     */
    public void setIndex(int index) throws JspTagException {
        // Indexes are one based. 0 and negative values are rejected and leave the previous value.
        if (index < 1) {
            throw new JspTagException("index is less than one");
        }
        this.index = index;
    }

    /**
     * <p>
     * Getter of 'href' property associated with a LINK tag. It gets the 'href' property from the super class, then
     * appends a parameter variable with a name specified by associated 'TableTag' 'sortParameter', and its value
     * is calculated using the current sort order and the one based index of the column with which it is associated. If
     * the current sort order of the column is DESCENDING, then this parameter value would be a negative
     * expression, else positive.
     * </p>
     * 
     * @return the 'href' property of the LINK tag with which the current ColumnTag is associated
     */
    public String getHref() {
        // The sort pair starts with '&' and is appended after the superclass href. With sort
        // parameter "sort", column 3 and current order ASC the pair is "&sort=%2B3", and with DES
        // it is "&sort=-3". Encoding the '+' as "%2B" keeps the request from decoding it as a
        // space.
        StringBuffer s = new StringBuffer();
        s.append("&");
        s.append(URLEncoder.encode(tableTag.getSortParameter()));
        s.append("=");
        // The prefix names the current order. getCurrentSortOrder reverses it when the link comes
        // back, so each click toggles the column.
        s.append(URLEncoder.encode("DES".equals(getCurrentSortOrder()) ? DESCENDING_PREFIX
                : ASCENDING_PREFIX));
        s.append(index);
        return super.getHref() + s.toString();
    }

    /**
     * <p>
     * This method is invoked at the beginning of this tag. It writes the start of the column header, i.e.
     * "&lt;th&gt;". If this tag is not enclosed inside a TableTag, a JspTagException is thrown. Nothing is written if
     * the column is skipped because of the group span.
     * </p>
     * 
     * @return SKIP_BODY.
     * @throws JspTagException if any error occurs, i.e., if getOut() fails to write it to the browser.
     */
    public int doStartTag() throws JspTagException {
        // just to shield the API, whatever return from superclass is discarded
        super.doStartTag();

        // Checked before shouldBeSkipped and the link output, both of which read the table tag.
        if (tableTag == null) {
            throw new JspTagException("ColumnTag is not enclosed inside a TableTag");
        }

        // The result is cached because doEndTag must not write a closing header cell when
        // doStartTag wrote no opening one.
        isSkipped = shouldBeSkipped();
        
        // if it's skipped, return directly
        if(isSkipped) {
            return Tag.SKIP_BODY;
        }

        Map attributes = new HashMap();

        if (styleClass != null) {
            attributes.put(STYLE_CLASS_ATTR_NAME, styleClass);
        }

        WriterUtil.writeOpenTag(pageContext.getOut(), TABLE_HEADER_TAG_NAME, attributes);

        return Tag.SKIP_BODY;
    }

    /**
     * <p>
     * This method is invoked at the end of this tag. It writes the end of the column header, i.e. "&lt;/th&gt;". If
     * sorting is enabled in associated TableTag, it generate a link tag for this column with the parameters specific
     * to the sorting functionality. If the current column is already sorted, then this link reverses the sort order
     * for this column. If sorting is "false", the name of the column is rendered as a plain text.
     * </p>
     * 
     * @return EVAL_PAGE.
     * @throws JspTagException if any error occurs, i.e., if getOut() fails to write it to the browser.
     */
    public int doEndTag() throws JspTagException {
        if (isSkipped) {
            return Tag.EVAL_PAGE;
        }
        // Only the exact string "false" turns sorting off. Any other value, null included, renders
        // the name as a sort link.
        if ("false".equals(tableTag.getSorting())) {
            WriterUtil.writeHtml(pageContext.getOut(), name);
        } else {
            outputLink(name);
        }

        WriterUtil.writeCloseTag(pageContext.getOut(), TABLE_HEADER_TAG_NAME);

        return Tag.EVAL_PAGE;
    }

    /**
     * <p>
     * Gets the initial sort order of the column.
     * </p>
     * 
     * @return the initial sort order of the column.
     */
    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * <p>
     * Sets the initial sort order of the column.
     * </p>
     * 
     * @param sortOrder the initial sort order of the column: could be 'ASC' or 'DES'.
     * @throws JspTagException if sortOrder is not 'ASC' or 'DES'
     */
    public void setSortOrder(String sortOrder) throws JspTagException {
        // The match is case-sensitive and accepts only "ASC" and "DES". Null and any other value
        // throw and leave the previous order in place.
        if ("ASC".equals(sortOrder) || "DES".equals(sortOrder)) {
            this.sortOrder = sortOrder;
        } else {
            throw new JspTagException("sortOrder is not SORT_ORDER_ASCENDING or SORT_ORDER_DESCENDING");
        }
    }

    /**
     * <p>
     * Gets the value of style class attribute.
     * </p>
     * 
     * @return the value of style class attribute.
     */
    public String getStyleClass() {
        return styleClass;
    }

    /**
     * <p>
     * Sets the value of style class attribute.
     * </p>
     * 
     * @param styleClass the value of style class attribute.
     * @throws JspTagException if styleClass is null or empty.
     */
    public void setStyleClass(String styleClass) throws JspTagException {
        if (styleClass == null) {
            throw new JspTagException("styleClass is null");
        }
        if (styleClass.length() == 0) {
            throw new JspTagException("styleClass is empty");
        }
        this.styleClass = styleClass;
    }

    /**
     * <p>
     * Get the page number to link to. Overrides the getTargetPage from LinkTag, which is [pageNumber + 1], this class
     * will provide the sort functionality, not the pagenumbering, that's why we could output current page no.
     * </p>
     * 
     * @param currentPage current page number.
     * @return the page number to link to.
     */
    protected int getTargetPage(int currentPage) {
        // Keeps the sort link on the page being shown instead of moving to the next one.
        return currentPage;
    }

    /**
     * <p>
     * Sets the parent of the current tag. This method is invoked by containing JSP page. If 'parent' is not of class
     * {@link TableTag} then it means that the tag has been placed outside a 'TableTag'.
     * </p>
     * 
     * @param tag the parent of the current 'ColumnTag' tag.
     */
    public void setParent(Tag tag) {
        super.setParent(tag);
        // Any enclosing TableTag counts, not only the direct parent. The field is null when there
        // is none, and doStartTag rejects that.
        tableTag = (TableTag) findAncestorWithClass(this, TableTag.class);

    }

    /**
     * <p>
     * This method gets called when the JSP page is finished. This method cleans the tag.
     * </p>
     */
    public void release() {
        name = null;
        index = -1;
        // Restores the field defaults, index -1 and order ASC, before the instance is reused.
        sortOrder = "ASC";
        styleClass = null;
        tableTag = null;
        super.release();
    }

    /**
     * <p>
     * Returns list of parameters that should be ommitted from the URL being created for link. It overrides super class
     * one, to add the sort Parameter.
     * </p>
     * 
     * @return the list of parameters that should be skipped, should not be <code>null</code>.
     */
    protected List skipParameters() {
        // The sort parameter is left out of the link's parameters so the old value does not appear
        // beside the new one that getHref appends.
        List parameters = super.skipParameters();

        parameters.add(tableTag.getSortParameter());

        return parameters;
    }

    /**
     * <p>
     * This is a helper method to compute the current sort order by the request parameters and the sortOrder set for
     * column.
     * </p>
     * <p>
     * It follows the rules below: <br>
     * a) if the parameter doesn't exists, column order used. <br>
     * b) if the parameter exists with index equal to column index, it will be reversed. <br>
     * c) if the parameter exists with index not equal to column index, column order used.
     * </p>
     * 
     * @return the current sort order by the request parameters and the sortOrder set for column.
     */
    private String getCurrentSortOrder() {
        String value = pageContext.getRequest().getParameter(tableTag.getSortParameter());
        // With no sort parameter in the request, the column's own initial order applies.
        if (value == null) {
            return sortOrder;
        }
        
        // while parsing the value
        // 1. get the sort order prefix substring
        // 2. get the sort index
        String prefix = null;
        int idx = 0;
        
        // An empty value fails in substring, and a lone prefix such as "+" fails in parseInt. In
        // either case the configured order is kept.
        try {
            // parse the value
            prefix = value.substring(0, 1);
            idx = Integer.parseInt(value.substring(1));
        } catch (Exception e) {
            // invalid format, don't change the order
            return sortOrder;
        }
        
        // Only the column named in the request is reversed: "+3" makes column 3 DES and "-3" makes
        // it ASC. Any other prefix, or any other column, keeps the configured order.
        if (index == idx) {
            if (ASCENDING_PREFIX.equals(prefix)) {
                return "DES";
            } else if (DESCENDING_PREFIX.equals(prefix)) {
                return "ASC";
            }
        }

        return sortOrder;
    }
    
    /** 
     * <p>
     * Checks whether the tag should be skipped, this depends on the rendering strategy and the group span value.
     * </p>
     * @return true if should be skipped.
     */
    private boolean shouldBeSkipped() {
        // With a group span of 0 no column is skipped, whatever the renderer.
        int groupSpan = this.tableTag.getGroupSpan();
        if (groupSpan == 0) {
            return false;
        }
        // get the rendering strategy
        String renderer = tableTag.getRenderer();
        // GroupHeader hides the first groupSpan columns. With a span of 2, columns 1 and 2 write
        // nothing.
        if (GROUP_HEADER.equals(renderer) && this.index <= groupSpan) {
            return true;
        }
        // GroupSpan hides the same columns except the group sort column. With a span of 2 and sort
        // column 2, only column 1 is skipped.
        if (GROUP_SPAN.equals(renderer)) {
            int groupSortColumn = this.tableTag.getGroupSortColumn();
            // group sort column is not skipped
            if (this.index == groupSortColumn) {
                return false;
            }
            if (this.index <= groupSpan) {
                return true;
            }
        }
        // Any other renderer name shows every column.
        return false;
    }
}
