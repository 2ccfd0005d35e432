package com.galvonor.web.tag.paging.renderer;

import com.galvonor.util.format.ObjectFormatter;
import com.galvonor.web.tag.paging.RowDataTag;
import com.galvonor.web.tag.paging.SortListListComparator;
import com.galvonor.web.tag.paging.TableTag;

import java.util.List;

/**
 * <p>A helper class containing methods commonly used by renderer classes specified by the <code>renderer</code>
 * attribute. </p>
 *
 */
public class RowRendererHelper {
    /**
     * <p>This is a utility Class, therefore the constructor is private.</p>
     */
    private RowRendererHelper() {
    }

    /**
     * <p>This is a helper method to tell whether the current data row should be rendered as a header,
     * i.e., to add any extra header columns. A row is rendered as a header as long as the value in the beginning
     * part of this row is different from the value of the same column of the previous row, which is decided by
     * group-span. Moreover, the first row on a page will be rendered as header, since the previous row of it on
     * the very previous page is not shown on this page.</p>
     *
     * <p>rowNumberOnPage, rowNumberFromStart in the rowDataTag are leveraged here.</p>
     *
     * @param rowDataTag the parameter previously passed to the renderer's renderRow method
     * @return true: only if the current row is to render as header
     */
    static boolean isRenderedAsHeader(RowDataTag rowDataTag) {
        int groupSpan = rowDataTag.getTableTag().getGroupSpan();

        // With no group columns there is nothing to group, so no row is a header.
        if (groupSpan == 0) {
            return false;  // Return false if the groupSpan is 0.
        }

        // Return true if it is the first row on the page.
        if (rowDataTag.getRowNumberOnPage() == 0) {
            // The previous row belongs to another page, so it is not shown. This check also keeps
            // the lookup below from reading before the start of the page.
            return true;
        }

        List currentRow = (List) rowDataTag.getRow();
        // The previous row is read from the full data list by its absolute position.
        List previousRow = (List) ((List) rowDataTag.getDataPagingTag().getData())
                .get(rowDataTag.getRowNumberFromStart() - 1);

        // A row is a header when any of its first groupSpan formatted columns differs from the
        // previous row. The sort order affects only the sign, never whether the result is zero.
        return compareRows(rowDataTag, currentRow, previousRow, 0, groupSpan,
            SortListListComparator.SORT_ORDER_ASCENDING) != 0;
    }

    /**
     * <p>Compare two rows by the value of the columns.</p>
     *
     * @param   rowDataTag the rowDataTag instance, used to get formatters, group style and others.
     * @param   currentRow the current row.
     * @param   previousRow the previous row.
     * @param   fromColumn the beginning column number (inclusive).
     * @param   toColumn the ending column number (exclusive).
     * @param   sortOrder the sort order.
     * @return   the value 0 if the group column values are equal; a value less than 0 if the first difference
     * value is lexicographically less than the second column value; and a value greater than 0 if the first
     * difference value is lexicographically greater than the second column value
     */
    public static int compareRows(RowDataTag rowDataTag, List currentRow, List previousRow, int fromColumn,
        int toColumn, String sortOrder) {
        // Formatted strings are compared, not the raw objects, so two values that format
        // identically count as equal. If fromColumn >= toColumn the result is 0.
        for (int i = fromColumn; i < toColumn; i++) {
            String firstItem = getFormattedItem(rowDataTag, currentRow, i);
            String secondItem = getFormattedItem(rowDataTag, previousRow, i);

            int val = firstItem.compareTo(secondItem);

            if (val != 0) {
                // Only the first differing column decides the result. Negating it is exact because
                // String.compareTo never returns Integer.MIN_VALUE.
                return SortListListComparator.SORT_ORDER_DESCENDING.equals(sortOrder) ? (-val) : val;
            }
        }

        return 0;
    }

    /**
     * <p>Get the row commands string from the table tag attribute.</p>
     *
     * @param tableTag the table tag.
     * @return   the string array of the row commands from the table tag attribute
     */
    public static String[] getRowCommands(TableTag tableTag) {
        String rowCommands = tableTag.getRowCommands();

        String[] commands = null;

        if ((rowCommands == null) || (rowCommands.trim().length() == 0)) {
            commands = new String[0];  // Empty commands.
        } else {
            // Whitespace around commas is kept and trailing empty entries are dropped. For
            // example, "edit, delete," gives "edit" and " delete".
            commands = rowCommands.split(",");
        }

        return commands;
    }

    /**
     * <p>Render the normal columns that are not group-span columns. The formatter (if any) will be leveraged.
     * It also adds buttons according to the rowCommands in table tag. The commandHandler function in table tag
     * with the corresponding command and index is the handler of the onclick event of the button.</p>
     *
     * @param   rowDataTag the parameter previously passed to the renderer's renderRow method
     * @return   the final HTML string of the normal columns that are not group-span columns
     */
    static String getFormattedNonGroupColumns(RowDataTag rowDataTag) {
        StringBuffer nonGroupColumns = new StringBuffer();

        String[] commands = RowRendererHelper.getRowCommands(rowDataTag.getTableTag());
        List row = (List) rowDataTag.getRow();
        // Columns before groupSpan are skipped because they are rendered in the group header cell.
        int groupSpan = rowDataTag.getTableTag().getGroupSpan();

        // Render and append all the non-group columns to non-group columns.
        for (int i = groupSpan; i < row.size(); i++) {
            nonGroupColumns.append("<td>").append(escapeHtml(getFormattedItem(rowDataTag, row, i))).append("</td>");
        }

        // Buttons pass the absolute row number, not the position on the page.
        int index = rowDataTag.getRowNumberFromStart();

        // Add all the command buttons.
        for (int i = 0; i < commands.length; i++) {
            // For example, handler "onRow", command "edit" and row 12 give
            // onclick="onRow('edit',12)" with value="edit".
            nonGroupColumns.append("<td>").append("<input type=\"button\" onclick=\"").
            append(rowDataTag.getTableTag().getCommandHandler()).append("('").
            append(commands[i]).append("',").append(index).append(")\" value=\"").
            append(commands[i]).append("\"").append("/>").append("</td>");
        }

        return nonGroupColumns.toString();
    }

    /**
     * <p>Render the open row tag string. It includes the 'class' attribute of the 'tr' tag.</p>
     *
     * @param   rowDataTag the parameter previously passed to the renderer's renderRow method
     * @return   the final HTML string of the open row tag
     */
    static String getFormattedOpenRow(RowDataTag rowDataTag) {
        StringBuffer openRow = new StringBuffer();

        openRow.append("<tr");

        String rowStyle = rowDataTag.getStyleForCurrentRow();

        // With no row style, the class attribute is left out entirely.
        if (rowStyle != null) {
            openRow.append(" class=\"").append(rowStyle).append("\"");
        }

        openRow.append(">");

        return openRow.toString();
    }

    /**
     * <p>Render the header string including the group header column and the header style. The given column span
     * type (which can be "rowspan" or "colspan") and the column number are used to render the column span
     * attribute. The header style is the group style read from the row data tag.</p>
     *
     * @param   rowDataTag the parameter previously passed to the renderer's renderRow method
     * @param   spanType the type of span, it can be either "rowspan" or "colspan"
     * @param   spanNum the number of the column span, regardless of the span type
     * @return   the final HTML string of the header column
     */
    static String getFormattedHeader(RowDataTag rowDataTag, String spanType, int spanNum) {
        StringBuffer head = new StringBuffer();

        String groupStyle = rowDataTag.getGroupStyle();

        // Render the table start tag along with the attributes.
        head.append("<td ").append(spanType).append("=\"").append(spanNum).append("\">").append("<table");

        if (groupStyle != null) {
            head.append(" class=\"").append(groupStyle).append("\"");
        }

        // The td and the nested table are left open; the caller closes them with "</table></td>".
        head.append(">");

        return head.toString();
    }

    /**
     * <p>Gets the final formatted string using formatter. If formatters are null or not long enough, just returns
     * the defaultly formatted (by calling toString) string.</p>
     *
     * @param rowDataTag the rowDataTag instance, used to get main formatters.
     * @param row the row in which the columns belong to.
     * @param index the index of the column.
     * @return the final formatted column string.
     */
    static String getFormattedItem(RowDataTag rowDataTag, List row, int index) {
        List formatters = rowDataTag.getFormatters();

        // Formatters are matched by column index. Columns past the end of the list fall back to
        // toString, so with 2 formatters, column 3 uses toString.
        if ((formatters != null) && (index < formatters.size())) {
            return ((ObjectFormatter) formatters.get(index)).format(row.get(index));
        } else {
            return row.get(index).toString();
        }
    }

    /**
     * <p>Encodes the HTML special characters of the given text so that it is shown as plain text.</p>
     *
     * @param text the text to encode.
     * @return the encoded text, or null if text is null.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }

        StringBuffer sb = new StringBuffer(text.length());

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);

            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }

        return sb.toString();
    }
}
