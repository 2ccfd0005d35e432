package com.galvonor.web.tag.paging;

import com.galvonor.web.tag.paging.renderer.RowRendererHelper;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * The tag <em>ColumnHeader</em>.
 * </p>
 * 
 * This tag is responsible for rendering the table row for providing the column headers. The header for each column is
 * provided by the 'ColumnTag'. The 'RowTag', 'SubRowTag' and 'RowDataTag' provide the column headers for the row or
 * sub-rows using the commands specified in 'rendererCommands' attribute in table tag.
 * 
 * This tag has the attribute 'styleClass'. It specifies the CSS class for the table row. Its value is optional. By
 * default it is null, meaning no 'class' attribute to be included in output.
 * 
 */
public class ColumnHeaderTag extends TagSupport {

    /**
     * <p>
     * Represents the name of HTML table row tag.
     * </p>
     */
    private static final String ROW_TAG_NAME = "tr";

    /**
     * <p>
     * Represents the name of 'class' attribute in HTML.
     * </p>
     */
    private static final String STYLE_CLASS_ATTR_NAME = "class";

    /**
     * <p>
     * Represents the value of the CSS class for the table row, its default is no set value. It can be null or a
     * non-empty string.
     * </p>
     */
    private String styleClass = null;

    /**
     * <p>
     * Represents the table tag which is its parent tag and is used to access the parent columns. Will be set in
     * setParent() method, and is <code>null</code> if this tag is not enclosed inside a TableTag. It will only be set
     * to null in release() method after which it can be set again in setParent() method.
     * </p>
     */
    private TableTag tableTag;

    /**
     * <p>
     * Empty constructor.
     * </p>
     */
    public ColumnHeaderTag() {
    }

    /**
     * <p>
     * This method is a part of JSP Tag interface contract. It is invoked at the beginning of the tag. It writes the
     * start of the table row element, i.e. "&lt;tr &gt;".
     * 
     * @throws JspTagException if any error occurs, i.e., if getOut() fails to write it to the browser.
     */
    public int doStartTag() throws JspTagException {

        // The attribute map stays empty when no style class is set, so no class attribute is
        // written.
        Map attributes = new HashMap();

        if (styleClass != null) {
            attributes.put(STYLE_CLASS_ATTR_NAME, styleClass);
        }

        WriterUtil.writeOpenTag(pageContext.getOut(), ROW_TAG_NAME, attributes);

        // The body is included so that nested column tags write their header cells inside this row
        // before doEndTag adds the command headers.
        return Tag.EVAL_BODY_INCLUDE;
    }

    /**
     * <p>
     * This method is a part of JSP Tag interface contract. It is invoked at the end of the tag. It writes a header cell
     * for each row command and the end of the table row element, i.e. "&lt;/tr&gt;".
     * 
     * @throws JspTagException if any error occurs, i.e., if getOut() fails to write it to the browser.
     */
    public int doEndTag() throws JspTagException {

        // The enclosing TableTag is required only here. By this point doStartTag has already
        // written the opening row tag.
        if (tableTag == null) {
            throw new JspTagException("ColumnHeaderTag should be enclosed inside a TableTag.");
        }

        String[] rowCommands = RowRendererHelper.getRowCommands(tableTag);

        // One header cell is written per row command, in the order RowRendererHelper returns them.
        // The command text goes into the cell as is.
        for (int idx = 0; idx < rowCommands.length; ++idx) {
            WriterUtil.writeHtml(pageContext.getOut(), "<th>" + rowCommands[idx]
                    + "</th>");
        }

        WriterUtil.writeCloseTag(pageContext.getOut(), ROW_TAG_NAME);

        return Tag.EVAL_PAGE;
    }

    /**
     * <p>
     * Gets the value of style class attribute.
     * </p>
     * 
     * @return the value of the style class attribute.
     */
    public String getStyleClass() {
        return styleClass;
    }

    /**
     * <p>
     * Sets the value of style class attribute.
     * </p>
     * 
     * @param styleClass the value of the style class attribute.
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
     * This method gets called when the JSP page is finished. This method cleans the tag.
     * </p>
     */
    public void release() {
    	// Resets both fields so that a reused instance keeps neither the previous class nor the
    	// previous table.
    	styleClass = null;
    	tableTag = null;
        super.release();
    }

    /**
     * <p>
     * Sets the parent of the current tag. This method is invoked by containing JSP page. If 'parent' is not of class
     * {@link TableTag} then it means that the tag has been placed outside a 'TableTag'.
     * </p>
     * 
     * @param tag the parent tag of the current 'ColumnHeaderTag'.
     */
    public void setParent(Tag tag) {
        super.setParent(tag);
        // findAncestorWithClass searches every enclosing tag, so TableTag need not be the direct
        // parent. The result is null when there is none, and doEndTag then throws.
        tableTag = (TableTag) findAncestorWithClass(this, TableTag.class);
    }
}
