package com.galvonor.web.tag.paging;

/**
 * <p>A RowRenderer is responsible for the rendering of a row. In this case the row does not necessary refers to a row
 * in a paginable table. The row may be any group of column values if the groupHeaders or groupStyle is used.</p>
 *
 */
public interface RowRenderer {
    /**
     * <p>Retrieves the generated row string.</p>
     *
     * @param tag the rowDataTag that we are under.
     * @return the generated row string.
     */
    public abstract String renderRow(RowDataTag tag);
}
