package com.galvonor.web.tag.paging.renderer;

import com.galvonor.web.tag.paging.RowDataTag;
import com.galvonor.web.tag.paging.RowRenderer;

import java.util.List;

/**
 * <p>A RowRenderer implementation. It renders the table row with a group header. This group will apply to a range of
 * group-span rows and will be reflected on the top of a value corresponding to a group-span column.</p>
 */
public class GroupHeaderRowRenderer implements RowRenderer {
    /**
     * <p>Creates an instance of <code>GroupHeaderRowRenderer</code>. Empty constructor. </p>
     */
    public GroupHeaderRowRenderer() {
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

        // The normal row below is rendered whether or not a group header is.
        if (RowRendererHelper.isRenderedAsHeader(rowDataTag)) {
            List row = (List) rowDataTag.getRow();
            int groupSpan = rowDataTag.getTableTag().getGroupSpan();

            // Number of non-group columns, including the command button columns, and at least one.
            int colspan = Math.max(1,
                row.size() - groupSpan + RowRendererHelper.getRowCommands(rowDataTag.getTableTag()).length);

            // Render the group of group-span columns as the header of a group. 
            head.append("<tr>");
            head.append(RowRendererHelper.getFormattedHeader(rowDataTag, "colspan", colspan));

            for (int i = 0; i < groupSpan; i++) {
                // Starts a new inner row every colspan values; with groupSpan 5 and colspan 2 the
                // values fill rows of 2, 2 and 1 cells.
                if ((i % colspan) == 0) {  // Another row is build depending on the value of colspan.
                    // The first inner row has no row open before it to close.
                    if (i != 0) {
                        head.append("</tr>");
                    }

                    head.append("<tr>");
                }

                // Cell values are escaped so item text cannot inject markup into the table.
                head.append("<td>").append(escapeHtml(RowRendererHelper.getFormattedItem(rowDataTag, row, i)))
                    .append("</td>");
            }

            // Closes the last row opened in the loop, or, when groupSpan is 0, the row opened
            // before the header.
            head.append("</tr>");
            head.append("</table>").append("</td>").append("</tr>");  // Finish the group header.
        } 

        // Render the normal rows.
        head.append(RowRendererHelper.getFormattedOpenRow(rowDataTag));
        head.append(RowRendererHelper.getFormattedNonGroupColumns(rowDataTag));
        head.append("</tr>");

        return head.toString();
    }

    /**
     * <p>Encodes the HTML special characters of the given text so that it is shown as plain text.</p>
     *
     * @param text the text to encode.
     * @return the encoded text, or null if text is null.
     */
    private static String escapeHtml(String text) {
        // A null passed through here is appended by StringBuffer as the text "null".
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
