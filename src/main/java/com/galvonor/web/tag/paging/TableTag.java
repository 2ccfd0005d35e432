package com.galvonor.web.tag.paging;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>A JSP tag for rendering an HTML table.</p>
 *
 *
 */
public class TableTag extends TagSupport {
    /**
     * <p>Default value for the <code>sortParameter</code> attribute.</p>
     */
    public static final String DEFAULT_SORT_PARAMETER = "sort";

    /**
     * <p>The name of the HTML tag to generate. "table".</p>
     */
    private static final String TABLE_TAG_NAME = "table";

    /**
     * <p>An attribute for the styleClass attribute. "class".</p>
     */
    private static final String STYLE_CLASS_ATTR_NAME = "class";

    /**
     * <p>The name of the parameter to use for sorting. "sort" by default.</p>
     */
    private String sortParameter = DEFAULT_SORT_PARAMETER;

    /**
     * <p>A CSS class used for this tag. null by default.</p>
     */
    private String styleClass = null;

    /**
     * <p>Describes the number of columns that the group span has. By default it is 0.</p>
     */
    private int groupSpan = 0;

    /**
     * <p>Name of the renderer used to render a row. By default it is null.</p>
     */
    private String renderer = null;

    /**
     * <p>Name of the javascript function that handles the row command button clicks. By default it is null.</p>
     */
    private String commandHandler = null;

    /**
     * <p>The list of all of the row commands that should be displayed for a given row. It is a comma separated list.
     * By default it is null.</p>
     */
    private String rowCommands = null;

    /**
     * <p>Indicates if a link generating functionality for sorting the column in the table header should be included.
     * By default it is null.</p>
     */
    private String sorting = null;

    /**
     * <p>The group sort column specifies the column which is involved in multiple-sorting using group header.
     * By default it is 1.</p>
     */
    private int groupSortColumn = 1;

    /**
     * <p>Constructor. Left only for the consistency.</p>
     */
    public TableTag() {
    }

    /**
     * <p>Renders an open tag for the table tag and then returns EVAL_BODY_INCLUDE.</p>
     *
     * @return EVAL_BODY_INCLUDE
     * @throws JspTagException if there is an error writing to the writer.
     */
    public int doStartTag() throws JspTagException {
        // A new map is built on every call. It holds at most the class attribute, so the output is
        // "<table>" or "<table class=\"...\">".
        Map map = new HashMap();

        // styleClass is null only when it was never set or after release, because its setter
        // rejects null and empty values.
        if (styleClass != null) {
            map.put(STYLE_CLASS_ATTR_NAME, styleClass);
        }

        // WriterUtil wraps any IOException in a JspTagException.
        WriterUtil.writeOpenTag(pageContext.getOut(), TABLE_TAG_NAME, map);

        // EVAL_BODY_INCLUDE lets the body write its rows between this open tag and the close tag
        // written in doEndTag.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * <p>This method will render a close tag to the PageContext's writer.</p>
     *
     * @return EVAL_PAGE constant
     * @throws JspTagException if there is an error writing to the writer.
     */
    public int doEndTag() throws JspTagException {
        // This close tag pairs with the open tag written unconditionally in doStartTag.
        WriterUtil.writeCloseTag(pageContext.getOut(), TABLE_TAG_NAME);
        return EVAL_PAGE;
    }

    /**
     * <p>This method is used by the servlet container and other classes to set the sortParameter attribute of the
     * tag. The value of this property is used by the sorting framework to identify the column to be sorted. The value
     * is the name of a request parameter and it should not be null, and it should not be empty. The default value is
     * "sort".</p>
     *
     * @param sortParameter set the sort parameter identifier.
     * @throws JspTagException if sortParameter is invalid.
     */
    public void setSortParameter(String sortParameter) throws JspTagException {
        // Only null and "" are rejected. Unlike renderer and the other string attributes, this
        // value is not trimmed, so " " is accepted.
        if (sortParameter == null) {
            throw new JspTagException("sortParameter is null");
        } else if (sortParameter.length() == 0) {
            throw new JspTagException("sortParameter is empty");
        }

        this.sortParameter = sortParameter;
    }

    /**
     * <p>Getter of the sortParameter property.</p>
     *
     * @return the sort parameter.
     */
    public String getSortParameter() {
        return sortParameter;
    }

    /**
     * <p>Getter of the styleClass property.</p>
     *
     * @return the style class.
     */
    public String getStyleClass() {
        return styleClass;
    }

    /**
     * <p>Setter of the styleClass property.</p>
     *
     * @param styleClass the style class.
     * @throws JspTagException if styleClass is null or empty.
     */
    public void setStyleClass(String styleClass) throws JspTagException {
        if (styleClass == null) {
            throw new JspTagException("styleClass is null");
        } else if (styleClass.length() == 0) {
            throw new JspTagException("styleClass is empty");
        }

        this.styleClass = styleClass;
    }

    /**
     * <p>Resets all properties of this tag to default values.</p>
     *
     */
    public void release() {
        // Keep these values the same as the field initializers so a released instance matches a
        // freshly constructed one. Any new field must be reset here too.
        sortParameter = DEFAULT_SORT_PARAMETER;

        styleClass = null;

        groupSpan = 0;
        renderer = null;
        commandHandler = null;
        rowCommands = null;
        sorting = null;
        groupSortColumn = 1;

        // TagSupport.release clears its own state, such as the parent tag and id.
        super.release();
    }

    /**
     * <p>Getter for property 'groupSpan'.</p>
     *
     * @return Value for property 'groupSpan'.
     */
    public int getGroupSpan() {
        return groupSpan;
    }

    /**
     * <p>Setter for property 'groupSpan'.</p>
     *
     * @param groupSpan
     *            Value to set for property 'groupSpan'. It should not be negative.
     * @throws JspTagException
     *             If groupSpan is negative.
     */
    public void setGroupSpan(int groupSpan) throws JspTagException {
        // 0 is allowed and means no group columns. isRenderedAsHeader returns false for it.
        if (groupSpan < 0) {
            throw new JspTagException("The argument 'groupspan' should not be negative.");
        }

        this.groupSpan = groupSpan;
    }

    /**
     * <p>Getter for property 'renderer'.</p>
     *
     * @return Value for property 'renderer'.
     */
    public String getRenderer() {
        return renderer;
    }

    /**
     * <p>Setter for property 'renderer'.</p>
     *
     * @param renderer
     *            Value to set for property 'renderer'.
     */
    public void setRenderer(String renderer) throws JspTagException {
        // null is accepted and clears the value. Only blank or whitespace-only strings are
        // rejected, so "  " fails.
        if ((renderer != null) && (renderer.trim().length() == 0)) {
            throw new JspTagException("The argument 'renderer' should not be empty.");
        }

        this.renderer = renderer;
    }

    /**
     * <p>Getter for property 'commandHandler'.</p>
     *
     * @return Value for property 'commandHandler'.
     */
    public String getCommandHandler() {
        return commandHandler;
    }

    /**
     * <p>Setter for property 'commandHandler'.</p>
     *
     * @param commandHandler
     *            Value to set for property 'commandHandler'.
     */
    public void setCommandHandler(String commandHandler) throws JspTagException {
        // Same rule as renderer: null is accepted, and a blank or whitespace-only value is
        // rejected.
        if ((commandHandler != null) && (commandHandler.trim().length() == 0)) {
            throw new JspTagException("The argument 'commandHandler' should not be empty.");
        }

        this.commandHandler = commandHandler;
    }

    /**
     * <p>Getter for property 'rowCommands'.</p>
     *
     * @return Value for property 'rowCommands'.
     */
    public String getRowCommands() {
        return rowCommands;
    }

    /**
     * <p>Setter for property 'rowCommands'.</p>
     *
     * @param rowCommands
     *            Value to set for property 'rowCommands'.
     */
    public void setRowCommands(String rowCommands) throws JspTagException {
        // null is accepted, and getRowCommands turns it into no buttons. A blank or
        // whitespace-only list is rejected here.
        if ((rowCommands != null) && (rowCommands.trim().length() == 0)) {
            throw new JspTagException("The argument 'rowCommands' should not be empty.");
        }

        this.rowCommands = rowCommands;
    }

    /**
     * <p>Getter for property 'sorting'.</p>
     *
     * @return Value for property 'sorting'.
     */
    public String getSorting() {
        return sorting;
    }

    /**
     * <p>Setter for property 'sorting'.</p>
     *
     * @param sorting
     *            Value to set for property 'sorting'.
     */
    public void setSorting(String sorting) throws JspTagException {
        // The match is exact and case-sensitive, so "TRUE" and "yes" are rejected. null is
        // accepted.
        if ((sorting != null) && !("true".equals(sorting)) && !("false".equals(sorting))) {
            throw new JspTagException("The argument 'sorting' should be either 'true', 'false' or null.");
        }

        this.sorting = sorting;
    }

    /**
     * <p>Getter for property 'groupSortColumn'.</p>
     *
     * @return Value for property 'groupSortColumn'.
     */
    public int getGroupSortColumn() {
        return groupSortColumn;
    }

    /**
     * <p>Setter for property 'groupSortColumn'.</p>
     *
     * @param groupSortColumn
     *            Value to set for property 'groupSortColumn'. It should be positive.
     * @throws JspTagException
     *             If groupSortColumn is less or equal to 0.
     */
    public void setGroupSortColumn(int groupSortColumn) throws JspTagException {
        // 0 and negative values are rejected, so the smallest value is the default, 1.
        if (groupSortColumn <= 0) {
            throw new JspTagException("The argument 'groupSortColumn' should be positive.");
        }

        this.groupSortColumn = groupSortColumn;
    }
}
