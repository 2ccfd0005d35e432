package com.galvonor.web.tag.paging;

import com.galvonor.util.format.ObjectFormatter;
import com.galvonor.util.format.ObjectFormatterFactory;
import com.galvonor.web.tag.paging.renderer.GroupHeaderRowRenderer;
import com.galvonor.web.tag.paging.renderer.GroupSpanRowRenderer;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * <p>This tag is used to display data in a tabular format. This tag can contain formatter definitions (the
 * <formatter> tag) or reference to a list of formatter names that will be used to format each cell on the table.
 * Additionally, a style class can be defined for every row. This tag should be enclosed within a DataPagingTag
 * tag and as it is a repetitive action tag, it will iterate over the contents for as many rows as data there are defined
 * within a list (list is defined as the context of the DataPagingTag).</p>
 *
 * <p>The visibility of the scripting variable is NESTED.</p>
 *
 * <p>Example usage:</p>
 *
 * <pre>
 *       <jsp:useBean id="rowFormatterList" class="java.util.ArrayList">
 *         <% // set list with plain and pretty formatters
 *           {
 *             List list = new ArrayList(2);
 *             list.add("plain");
 *             list.add("pretty");
 *             pageContext.setAttribute("rowFormatterList", list);
 *           }
 *       %>
 *    </jsp:useBean>
 *     <jsp:useBean id="formatterNames" class="java.util.ArrayList">
 *       <% // Add "name" and "age"
 *         {
 *           List list = new ArrayList();
 *           list.add("pretty");
 *           list.add("plain");
 *           pageContext.setAttribute("formatterNames", list);
 *         }
 *     %>
 *     </jsp:useBean>
 *
 *    <%-- Create the ...--%>
 *   <page:table cellPadding="" cellSpacing="0" id="tableTag">
 *
 *     <%-- rowStyles... --%>
 *     <page:row styleClass="even">
 *       <%-- table headers... --%>
 *       <page:cell><b>Name</b></page:cell>
 *       <page:cell><b>Age</b></page:cell>
 *     </page:row>
 *
 *     <%-- And here goes the data rows --%>
 *     <page:rowData id="rowData" styleClass="odd" formatterNames="formatterNames">
 *         <page:cell>
 *           <%= rowData.getRow()[0] %>
 *         </page:cell>
 *         <page:cell>
 *           <%= rowData.getRow()[1] %>
 *         </page:cell>
 *     </page:rowData>
 * </pre>
 *
 * <p>Thread safety: This class is mutable and not thread safe.</p>
 *
 */
public class RowDataTag extends BodyTagSupport {
    /**
     * <p>The name of the group span renderer.</p>
     */
    private static final String GROUP_SPAN = "GroupSpan";

    /**
     * <p>The name of the group header renderer.</p>
     */
    private static final String GROUP_HEADER = "GroupHeader";

    /**
     * <p>The name of the cell HTML element.</p>
     */
    private static final String CELL_TAG_NAME = "td";

    /**
     * <p>The name of the row HTML element.</p>
     */
    private static final String ROW_TAG_NAME = "tr";

    /**
     * <p>The name of the style class HTML attribute.</p>
     */
    private static final String STYLE_CLASS_ATTR_NAME = "class";

    /**
     * <p>The name of the plain formatter element.</p>
     */
    private static final String PLAIN_FORMATTER_NAME = "plain";

    /**
     * <p>The name of the pretty formatter element.</p>
     */
    private static final String PRETTY_FORMATTER_NAME = "pretty";

    /**
     * <p>The name of the empty formatter element.</p>
     */
    private static final String EMPTY_FORMATTER_NAME = "empty";

    /**
     * <p>The list of formatters defined as the output for each list inside the context list tag.</p>
     *
     * @see #getFormatters()
     * @see #setFormatters(java.util.List)
     */
    private java.util.List formatters = null;

    /**
     * <p>Represents the row number.</p>
     */
    private int rowNumber = 0;

    /**
     * <p>The sort comparator to use when sorting the row data, if any.</p>
     */
    private String comparator = null;

    /**
     * <p>The style class for the row, if any.</p>
     */
    private String styleClass = null;

    /**
     * <p>This is a reference the enclosing DataPagingTag object. It is initialized when the parent is set.</p>
     */
    private DataPagingTag dataPagingTag = null;

    /**
     * Whether to display a group style for each of the beggining rows of a group.
     */
    private String groupStyle;

    /**
     * The table.
     */
    private TableTag tableTag;

    /**
     * The styles for the rows.
     */
    private String rowStyles;

    /**
     * <p>Gets the current data row being processed.</p>
     *
     * @return the current row's object
     */
    public Object getRow() {
        // The row index counts from the start of the whole data list, not from the page start. The
        // data must be a List, which doStartTag checks.
        return ((List) dataPagingTag.getData()).get(getRowNumberFromStart());
    }

    /**
     * <p>Gets the current data row being processed formated as String according to the formatters set to it.</p>
     *
     * @return the current row's object formatted as String
     */
    public String getFormattedRow() throws JspTagException {
        // A configured renderer produces the entire row; the style, formatter and body handling
        // below are then not applied by this method.
        String renderer = tableTag.getRenderer();

        if (renderer != null) {
            RowRenderer rowRenderer = null;

            // Two names select the built-in renderers, created anew for each row. Any other name
            // must be a request attribute holding a RowRenderer.
            if (GROUP_HEADER.equals(renderer)) {
                rowRenderer = new GroupHeaderRowRenderer();
            } else if (GROUP_SPAN.equals(renderer)) {
                rowRenderer = new GroupSpanRowRenderer();
            } else {
                // The renderer is looked up in request scope only.
                Object attribute = pageContext.getRequest().getAttribute(renderer);

                if (attribute == null) {
                    throw new JspTagException("The request does not contains an attribute with name '" + renderer + "'.");
                } else if (!(attribute instanceof RowRenderer)) {
                    throw new JspTagException("The attribute with name '" + renderer +
                        "' is not of type 'RowRenderer'.");
                }

                rowRenderer = (RowRenderer) attribute;
            }

            return rowRenderer.renderRow(this);
        }

        Map attributes = new HashMap();

        // The style is chosen before anything is written, since it goes on the opening row
        // element.
        String rowStyle = getStyleForCurrentRow();
        if (rowStyle != null) {
            attributes.put(STYLE_CLASS_ATTR_NAME, rowStyle);
        }

        StringWriter writer = new StringWriter();

        int index = 0;

        try {
            WriterUtil.writeOpenTag(writer, ROW_TAG_NAME, attributes);
            // The evaluated body goes inside the row ahead of the data cells. It is cleared so the
            // next row does not repeat it.
            if (bodyContent != null) {
                writer.write(bodyContent.getString());
                bodyContent.clearBody();
            }

            // One cell is written per item of the current row, in list order.
            for (Iterator i = ((List) getRow()).iterator(); i.hasNext();) {
                Object data = i.next();

                WriterUtil.writeOpenTag(writer, CELL_TAG_NAME);

                // A null item gives an empty cell, but index still advances below, so the
                // formatters stay lined up with their columns.
                if (data == null) {
                    // do nothing, empty cell
                } else if (formatters == null) {
                    // Without formatters each item is written with toString.
                    writer.write(data.toString());
                } else {
                    // Formatters are positional: formatter i formats column i. doStartTag ensures
                    // there are as many formatters as items in a row.
                    ObjectFormatter formatter = (ObjectFormatter) formatters.get(index);

                    writer.write(formatter.format(data));
                }
                index++;

                WriterUtil.writeCloseTag(writer, CELL_TAG_NAME);
            }

            WriterUtil.writeCloseTag(writer, ROW_TAG_NAME);
        } catch (JspTagException jte) {
            // ignored
        }

        return writer.toString();
    }

    /**
     * <p>Get the current row number from the list start.</p>
     *
     * @return the current row number based on the current page
     */
    public int getRowNumberFromStart() {
        // Pages are 1-based and rows on a page are 0-based. Example: page 3, page size 10 and the
        // fifth row on the page (rowNumber 4) give index 24.
        return (((dataPagingTag.getCurrentPage() - 1) * dataPagingTag.getPageSize()) + getRowNumberOnPage());
    }

    /**
     * <p>Get the current row number on the page.</p>
     *
     * @return the current row number on the page based on the current page
     */
    public int getRowNumberOnPage() {
        // The count is 0-based within the current page; doStartTag resets it to 0 and iterate
        // advances it after each row.
        return (rowNumber);
    }

    /**
     * <p>Sets the formatters to use when displaying the data.</p>
     *
     * @param formatters the list of formatters to use — may be <code>null</code>
     * @throws JspTagException if any of the formatters are null or not of type ObjectFormatter
     */
    public void setFormatters(java.util.List formatters) throws JspTagException {
        // if the List is not null
        if (formatters != null) {
            // for all elements in the List
            for (Iterator i = formatters.iterator(); i.hasNext();) {
                // Every element is checked before the field changes, so a rejected list leaves the
                // previous formatters in place. A null list is accepted and means items are
                // written with toString.
                Object obj = i.next();

                // if the object is null
                if (obj == null) {
                    throw new JspTagException("formatters contains null element");
                }

                // if the object is not null but it's of a wrong type
                if (!(obj instanceof ObjectFormatter)) {
                    throw new JspTagException("formatters contains non-ObjectFormatter element");
                }
            }
        }

        this.formatters = formatters;
    }

    /**
     * <p>Gets the formatters to use when displaying the data.</p>
     *
     * @return the list of formatters to use
     */
    public java.util.List getFormatters() {
        return (formatters);
    }

    /**
     * <p>Performs any additional processing after the tags contents have been processed but before any clean up tasks
     * can be performed. In this case it will update the current row number by 1 and re-evaluate the body if there is
     * row information left to process & less than or equal to the page size.</p>
     *
     * @return whether another iteration of the body should take place
     * @throws JspTagException if any errors occur when displaying the body previously buffers via the
     *         javax.servlet.jsp.tagext.BodyContent object
     */
    public int doAfterBody() throws JspTagException {
        // Rows go to the enclosing writer, not to this tag's body buffer.
        return (iterate(getPreviousOut()) ? BodyTag.EVAL_BODY_AGAIN : SKIP_BODY);
    }

    /**
     * <p>Sets the formatters to use based on the names of the formatters provided within the <code>javax
     * .servlet.ServletRequest</code> attribute defined by the supplied attribute name. The supplied name must
     * reference an attribute who's value is a <code>List</code> of <code>String</code> objects who each represents the
     * name of a formatter.</p>
     *
     * <p>When any errors occur a JspTagException is thrown.</p>
     *
     * @param name the name of the attribute holding the list of formatters to use
     * @throws JspTagException when any errors occur or violations happen
     */
    public void setFormatterListByName(String name) throws JspTagException {
        // check that the name is not null
        if (name == null) {
            throw new JspTagException("name is null");
        }

        // check that there is a name
        if (name.length() == 0) {
            throw new JspTagException("name is empty");
        }

        // get the object named by the id
        Object attribute = pageContext.getRequest().getAttribute(name);
        if (attribute == null) {
            throw new JspTagException("No request attribute with name " + name);
        }

        // cast the object to a List
        if (!(attribute instanceof List)) {
            throw new JspTagException("Request attribute with name " + name + " is not a List");
        }

        // Names map in order to columns and must be exactly 'plain', 'pretty' or 'empty'. The
        // field is replaced only after the whole list is parsed, so one bad name leaves the old
        // formatters unchanged.
        List names = (List) attribute;

        // instantiate the format list
        List rowFormatters = new ArrayList();

        // parse the List and assign the formatters to the format list
        for (Iterator i = names.iterator(); i.hasNext();) {
            Object obj = i.next();

            // if the object is null
            if (obj == null) {
                throw new JspTagException("The referenced list contains null element");
            }

            // if the object is not of type String
            if (!(obj instanceof String)) {
                throw new JspTagException("The referenced list contains element not of type String");
            }

            String formatterName = (String) obj;
            if (PLAIN_FORMATTER_NAME.equals(formatterName)) {
                rowFormatters.add(ObjectFormatterFactory.getPlainFormatter());
            } else if (PRETTY_FORMATTER_NAME.equals(formatterName)) {
                rowFormatters.add(ObjectFormatterFactory.getPrettyFormatter());
            } else if (EMPTY_FORMATTER_NAME.equals(formatterName)) {
                rowFormatters.add(ObjectFormatterFactory.getEmptyFormatter());
            } else {
                throw new JspTagException("The referenced list contains invalid formatter name: " + formatterName);
            }
        }

        // assign the formatter list
        formatters = rowFormatters;
    }

    /**
     * <p>Performs any initialization tasks prior to the tags contents being processed. This implementation will ensure
     * that it's enclosed in a DataPagingTag tag & will check that all and any elements in the formatters list are not
     * null & strictly of type ObjectFormatter. It will assign any data extracted from the parent
     * DataPagingTag tag to the current tags internal instances. It will also expose a reference to this tag as a
     * variable under the name given by the id of this tag. It also verifies the size of the collection being
     * iterated.</p>
     *
     * @return SKIP_BODY if there are null rows to process or EVAL_BODY_BUFFERED, signifying the body should be
     *         evaluated; the body is forced to be buffered if there is no attached formatters
     * @throws JspTagException if this tag is not enclosed inside a DataPagingTag
     * @throws JspTagException if this tag's formatters list contains a null or non-ObjectFormatter element
     * @throws JspTagException if the size of this tag's formatters list contains a different size to the size of the
     *         list in the DataPagingTag
     */
    public int doStartTag() throws JspTagException {
        // make sure this tag is a child of the DataPagingTag tag
        if (dataPagingTag == null) {
            // Both ancestors are found in setParent and are null when this tag is not nested in
            // them.
            throw new JspTagException("RowDataTag is not enclosed inside a DataPagingTag");
        }

        if (tableTag == null) {
            throw new JspTagException("RowDataTag is not enclosed inside a TableTag");
        }

        // make sure the parent collection has data to use
        Collection data = dataPagingTag.getData();
        // -1 marks that no row has been seen yet; with empty data the width checks below are
        // skipped.
        int size = -1;

        if (!(data instanceof List)) {
            throw new JspTagException("The collection data is not a list of lists");
        }

        // Every row must be a List, and all rows must have the width of the first. Example: rows
        // of 3, 3 and 2 items fail at the third row.
        for (Iterator i = data.iterator(); i.hasNext();) {
            Object obj = i.next();

            if (!(obj instanceof List)) {
                throw new JspTagException("The collection data is not a list of lists");
            }

            if (size == -1) {
                size = ((List) obj).size();
            } else {
                if (((List) obj).size() != size) {
                    throw new JspTagException("The inner lists have different sizes");
                }
            }
        }

        // The group span may not exceed the row width; GroupSortComparator checks the same bound
        // on each row it compares.
        if ((size != -1) && (getTableTag().getGroupSpan() > size)) {
            throw new JspTagException("The groupSpan is bigger than the data size.");
        }

        // if the comparator is not null
        if (comparator != null) {
            // get the object named by the id
            Object attribute = pageContext.getRequest().getAttribute(comparator);

            // The comparator attribute is checked here even when no sort is requested, so a
            // missing or wrong attribute fails early. sortData then relies on it being a
            // Comparator.
            if (attribute == null) {
                throw new JspTagException("No request attribute with comparator name " + comparator);
            }

            // cast the object
            if (!(attribute instanceof Comparator)) {
                throw new JspTagException("Request attribute with comparator name " + comparator +
                    " is not a Comparator");
            }
        }

        // make sure the formatters size match the size if valid
        if ((formatters != null) && (size != -1) && (formatters.size() != size)) {
            // One formatter per column is required when both formatters and data exist.
            throw new JspTagException("Size of formatters is different from the inner list");
        }

        // set the current row number to 0
        rowNumber = 0;

        // if the id of this tag is defined
        String id = getId();
        // The tag is exposed before sorting and before the first row, so the body can reach the
        // row through the id. Sorting follows, so the first row written is already in sorted
        // order.
        if (id != null) {
            // expose a reference to this tag using the id of this tag as
            // the variable name (in page scope)
            pageContext.setAttribute(id, this);
        }

        // sort if necessary
        sortData();

        // skip if there is no data to display
        return (getRowNumberFromStart() < data.size() ? BodyTag.EVAL_BODY_BUFFERED : SKIP_BODY);
    }

    /**
     * <p>Sets the parent for this handler object.</p>
     *
     * @param tag the tag to set as the parent of the current object
     */
    public void setParent(Tag tag) {
        // super.setParent must run first, since the ancestor searches start from this tag's
        // parent. Either result may be null; doStartTag rejects that.
        super.setParent(tag);
        dataPagingTag = (DataPagingTag) findAncestorWithClass(this, DataPagingTag.class);
        tableTag = (TableTag) findAncestorWithClass(this, TableTag.class);
    }

    /**
     * <p>Resets this tag handler to it's initial state. The formatter list is set to null & the row pointer is set back
     * to 0.</p>
     */
    public void release() {
        // Each field returns to its initial value so a reused handler carries nothing from a
        // previous use.
        formatters = null;
        rowNumber = 0;
        comparator = null;
        styleClass = null;
        dataPagingTag = null;
        tableTag = null;
        groupStyle = null;
        rowStyles = null;
        super.release();
    }

    /**
     * <p>Retrieves the sort comparator to use when sorting the row data, if any.</p>
     *
     * @return the sort comparator to use when sorting the row data, if any
     */
    public String getComparator() {
        return comparator;
    }

    /**
     * <p>Sets the sort comparator to use when sorting the row data, if any.</p>
     *
     * @param comparator the sort comparator to use when sorting the row data, if any
     * @throws JspTagException if the comparator is null or empty
     */
    public void setComparator(String comparator) throws JspTagException {
        // Null and empty names are refused, so a comparator set here always names a request
        // attribute to look up.
        if (comparator == null) {
            throw new JspTagException("comparator is null");
        }
        if (comparator.length() == 0) {
            throw new JspTagException("comparator is empty");
        }

        this.comparator = comparator;
    }

    /**
     * <p>Retrieves the style class for the row, if any.</p>
     *
     * @return the style class for the row, if any
     */
    public String getStyleClass() {
        return styleClass;
    }

    /**
     * <p>Sets the style class for the row, if any.</p>
     *
     * @param styleClass the style class for the row, if any
     * @throws JspTagException if the styleClass is null or empty
     */
    public void setStyleClass(String styleClass) throws JspTagException {
        // Null and empty values are refused; a set styleClass overrides rowStyles for every row.
        if (styleClass == null) {
            throw new JspTagException("styleClass is null");
        }
        if (styleClass.length() == 0) {
            throw new JspTagException("styleClass is empty");
        }

        this.styleClass = styleClass;
    }

    /**
     * <p>Performs any processing once all of the tags contents have been processes. If the body contents have yet to be
     * processed, ie this method is called from a doStartTag -&gt; doEndTag chain, then the current rows value is
     * processed. Else if this method is called from a doStartTag -&gt; doAfterBody -&gt; doEndTag chain, then no action
     * happens besides performing clean up tasks.</p>
     *
     * @return EVAL_PAGE, causing this page to continue evaluation
     * @throws JspTagException if any errors occur when displaying the body previously buffers via the
     *         javax.servlet.jsp.tagext.BodyContent object
     */
    public int doEndTag() throws JspTagException {
        // check if the body contents have yet to be processed, and that there is a row to process
        if ((bodyContent == null) && (getRowNumberFromStart() < dataPagingTag.getData().size())) {
            // set the out to the client output & write out the current rows value
            JspWriter out = pageContext.getOut();
            // Without a body, all rows of the current page are written straight to the page
            // writer; iterate does the work, so the loop body is empty. The loop is not entered
            // when the page has no row.
            while (iterate(out)) {
                // do nothing
            }
        }

        return Tag.EVAL_PAGE;
    }

    /**
     * <p>Sorts the row data, if sort is requested. The sort parameter in the request defines if sorting is requested:
     * <ul> <li>starting with '+' - sort in ascending order</li> <li>starting with '-' - sort in descending order</li>
     * </ul> After the plus/minus sign there is expected the index of the column to perform the sort upon. The request
     * parameter is determined using the sortParameter in the TableTag - if set to "sort" then the parameter will be
     * "sort". If the {@link #comparator} is specified, it's used as comparator to the sorting. Otherwise, the sorting
     * will be performed using the default comparator ({@link SortListListComparator} or
     * {@link GroupSortComparator}, depending on the group span of the table tag).</p>
     *
     * @throws JspTagException if an error occurs sorting.
     */
    private void sortData() throws JspTagException {
        // The sort parameter's name comes from the table tag; without that parameter the data
        // keeps its current order.
        ServletRequest request = pageContext.getRequest();
        // get the parameter
        String value = request.getParameter(tableTag.getSortParameter());

        if (value == null) {
            // no sort
            return;
        }

        // the comparator
        Comparator sorter = null;

        // The default depends on grouping: a group span above 0 selects GroupSortComparator.
        if (comparator == null) {
            // use the default comparator - either SortListListComparator or GroupSortComparator
            sorter = (tableTag.getGroupSpan() > 0) ? new GroupSortComparator() : new SortListListComparator();
        } else {
            // or take the comparator from the request
            try {
                // doStartTag has already checked that this attribute is a non-null Comparator.
                sorter = (Comparator) request.getAttribute(comparator);
            } catch (ClassCastException cce) {
                throw new JspTagException("The attribute '" + comparator + "' should be type of Comparator.", cce);
            }
        }

        // now, if the comparator is SortListListComparator, then adjust its settings
        if (sorter instanceof SortListListComparator) {
            // The parameter is a sign followed by a 1-based column: '+3' sorts column index 2
            // ascending, and '-1' sorts index 0 descending. A custom comparator that does not
            // extend SortListListComparator skips this block and ignores the parameter's content.
            try {
                SortListListComparator listSorter = (SortListListComparator) sorter;

                // parse the parameter
                String prefix = value.substring(0, 1);
                // This converts the 1-based column to a 0-based index; the index is not
                // range-checked here.
                int index = Integer.parseInt(value.substring(1)) - 1;

                // For GroupSortComparator the row data tag must be set before sorting, as compare
                // reads the table tag through it. The same order becomes the group order only when
                // the column lies inside the group span; otherwise the group column stays
                // ascending.
                if ("+".equals(prefix)) {
                    listSorter.setSortOrder("ASC");
                } else if ("-".equals(prefix)) {
                    listSorter.setSortOrder("DES");
                } else {
                    throw new JspTagException("Invalid prefix in sort parameter: " + prefix);
                }

                // set the current tag to the comparator if it is group comparator
                if (sorter instanceof GroupSortComparator) {
                    ((GroupSortComparator) sorter).setRowDataTag(this);

                    // and if the index in group, set the sort order for the group comparator
                    if (index < getTableTag().getGroupSpan()) {
                        ((GroupSortComparator) sorter).setGroupSortOrder(listSorter.getSortOrder());
                    }
                }

                // set the index
                listSorter.setIndex(index);
            } catch (JspTagException jte) {
                // JspTagException is rethrown unchanged to keep its message. Any other failure,
                // such as an empty value, a lone sign or a non-number, becomes the generic
                // message.
                throw jte;
            } catch (Exception e) {
                throw new JspTagException("Invalid sort parameter: " + value);
            }

        }

        // The sort works in place on the DataPagingTag's list, so getRow and all later row output
        // see the sorted order. Exceptions from the comparator, such as IllegalArgumentException
        // from GroupSortComparator, are wrapped in JspTagException.
        try {
            // sort with the selected comparator
            Collections.sort((List) dataPagingTag.getData(), sorter);
        } catch (Exception e) {
            throw new JspTagException("Fails to sort the data: " + sorter + e.getMessage() + e.getClass() +
                e.getStackTrace());
        }
    }

    /**
     * <p>Performs an iteration - outputs the rows values into to the out writer.</p>
     *
     * @param out the JspWriter instance to output the data of the current row
     * @return whether another iteration of the body should take place
     * @throws JspTagException error when writing to the writer.
     */
    private boolean iterate(JspWriter out) throws JspTagException {
        // The current row is written first, then the counter advances. The loop stops after the
        // last data row or after pageSize rows. Example: with 25 rows, page size 10 and page 3,
        // indexes 20 to 24 are written, and the test fails when rowNumber reaches 5.
        try {
            out.println(getFormattedRow());
        } catch (IOException ioe) {
            throw new JspTagException(ioe.getMessage());
        }

        // increase the counter
        rowNumber++;

        // iterate while the row is not greater than totalRows and max
        // rows per page
        return ((getRowNumberFromStart() < dataPagingTag.getData().size()) &&
        (rowNumber < dataPagingTag.getPageSize()));
    }

    /**
     * Gets whether to display a group style for each of the beggining rows of a group.
     * @return whether to display a group style for each row of a group.
     */
    public String getGroupStyle() {
        return groupStyle;
    }

    /**
     * Sets whether to display a group style for each of the beggining rows of a group.
     * @param groupStyle the group styles
     */
    public void setGroupStyle(String groupStyle) {
        this.groupStyle = groupStyle;
    }

    /**
     * Retrieves the table tag that we are under.
     * @return the table tag.
     */
    public TableTag getTableTag() {
        return tableTag;
    }

    /**
     * Retrieves the data paging tag.
     * @return the data paging tag.
     */
    public DataPagingTag getDataPagingTag() {
        return dataPagingTag;
    }

    /**
     * Retrieves the rowStyles.
     * @return the rowStyles
     */
    public String getRowStyles() {
        return rowStyles;
    }

    /**
     * <p>Sets the rowStyles.</p>
     *
     * @param rowStyles the rowStyles to set
     */
    public void setRowStyles(String rowStyles) {
        this.rowStyles = rowStyles;
    }

    /**
     * Gets the style for the current row, if any.
     * @return the style for the current row, if any.
     */
    public String getStyleForCurrentRow() {
        // if a style class is specified, then use it. Else, return the row style.
        if (styleClass != null) {
            // A styleClass applies to every row and overrides rowStyles.
            return styleClass;
        } else {
            if (rowStyles == null) {
                return null;
            } else {
                // rowStyles is a comma-separated list cycled by position on the page, and its
                // entries are not trimmed. Example: 'odd,even' gives odd for rows 0 and 2 and even
                // for row 1. The cycle restarts on each page.
                String[] styles = rowStyles.split(",");
                return styles[getRowNumberOnPage() % styles.length];
            }

        }
    }

    public void setFormatterNames(String name) throws JspTagException {
        // This is the attribute name alias for setFormatterListByName.
        setFormatterListByName(name);
    }

}
