package com.galvonor.web.tag.paging.renderer;

import com.galvonor.web.tag.paging.RowDataTag;
import com.galvonor.web.tag.paging.RowRenderer;
import com.galvonor.web.tag.paging.SortListListComparator;

import java.util.List;

/**
 * <p>A RowRenderer implementation. It renders the table row with a head group column. This group column will
 * apply to a range of group-span rows and will make the top values corresponding to a group-span column to be
 * vertically aligned.</p>
 */
public class GroupSpanRowRenderer implements RowRenderer {
    /**
     * <p>Creates an instance of <code>GroupSpanRowRenderer</code>. Empty constructor. </p>
     */
    public GroupSpanRowRenderer() {
    }

    /**
     * <p>This method will render a row. </p>
     *
     * @return the final rendered row.
     * @throws IllegalArgumentException if rowDataTag is null.
     */
    public String renderRow(RowDataTag rowDataTag) {
        if (rowDataTag == null) {
            throw new IllegalArgumentException("The argument 'rowDataTag' should not be null.");
        }

        StringBuffer head = new StringBuffer();

        head.append(RowRendererHelper.getFormattedOpenRow(rowDataTag));

        // Only the first row of a group opens the group cell. Its rowspan covers the following
        // rows of the same group, which skip this block.
        if (RowRendererHelper.isRenderedAsHeader(rowDataTag)) {
            // Render the group of group-span columns as the head group column. 
            head.append(RowRendererHelper.getFormattedHeader(rowDataTag, "rowspan", findSameGroupNumbers(rowDataTag)));

            // Group columns 0 to groupSpan-1 each become one row of the nested table opened by
            // getFormattedHeader, so their values stack vertically.
            List row = (List) rowDataTag.getRow();
            int groupSpan = rowDataTag.getTableTag().getGroupSpan();

            for (int i = 0; i < groupSpan; i++) {
                head.append("<tr>").append("<td>").append(escapeHtml(RowRendererHelper.getFormattedItem(rowDataTag, row, i))).
                append("</td>").append("</tr>");
            }

            // This closes the nested table and the td opened by getFormattedHeader; the two must
            // stay paired.
            head.append("</table>").append("</td>");  // Finish the group header.
        } 

        // The non-group columns and the closing tr are written for every row, whether or not it is
        // a header.
        head.append(RowRendererHelper.getFormattedNonGroupColumns(rowDataTag));
        head.append("</tr>");

        return head.toString();
    }

    /**
     * <p>Find the same group numbers over a range. This is used to find out how big the group column will be in the
     * multiple-sorting table. It first extract the current row for rowDataTag, and compares the value of each row
     * after that with it, and stops when reaches the end of the entire data list or the end of the current page, or
     * it finds a row that doesn't share the same group numbers. </p>
     *
     * @param rowDataTag the rowDataTag instance.
     * @return the group column length.
     */
    private int findSameGroupNumbers(RowDataTag rowDataTag) {
        List current = (List) rowDataTag.getRow();
        List data = (List) rowDataTag.getDataPagingTag().getData();

        // This is the absolute position in the full data list, not the position on the page.
        int currentNumFromStart = rowDataTag.getRowNumberFromStart();
        // The search starts at the next row, and the result includes the current row. For example,
        // current row 10 with rows 11 and 12 matching and row 13 differing ends with index 13,
        // giving rowspan 3. With no match the rowspan is 1.
        int index = currentNumFromStart + 1;  // index can go beyond the size of data.

        // The bounds are tested before data.get, so index never reads past the data or the page.
        while (!reachPageOrDataEnd(rowDataTag, data, currentNumFromStart, index)) {
            List row = (List) data.get(index);

            // Only the first groupSpan formatted columns are compared. Only equality matters here,
            // so the sort order has no effect.
            if (RowRendererHelper.compareRows(rowDataTag, current, row, 0,
                    rowDataTag.getTableTag().getGroupSpan(), SortListListComparator.SORT_ORDER_ASCENDING) == 0) {
                index++;
            } else {
                break;
            }
        }

        return index - currentNumFromStart;
    }

     /**
     * <p>Return whether the next row number exceeds the current page or the whole data set. If the next row
     * number doesn't exceed the current page or the whole data set, then the loop should continue.</p>
     *
     * @return true if looping should stop because it has reached the end of the table or of the page.
     */
    private boolean reachPageOrDataEnd(RowDataTag rowDataTag, List data, int currentNumFromStart, int index) {
        // This maps the absolute index to its position on the page. For example, row 10 at page
        // position 2 with index 13 gives 5; with pageSize 5 the loop stops, so the rowspan never
        // crosses the page.
        int indexOnPage = index - currentNumFromStart + rowDataTag.getRowNumberOnPage();
        return (index >= data.size()) || (indexOnPage >= rowDataTag.getDataPagingTag().getPageSize());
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

            // These five characters are special in HTML text and in quoted attribute values.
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
