package com.galvonor.web.tag.paging;

import com.galvonor.web.tag.paging.renderer.RowRendererHelper;

import java.util.List;

/**
 * <p>
 * This class represents a comparator for TableTag. To be specific, it represents a comparator for List of the list
 * items.
 * </p>
 * <p>
 * It extends the super class {@link SortListListComparator} to give the custom implementation to the compare(Object,
 * Object) method. To sort the table data, one should compare the required values of the list and return the result.
 * </p>
 * <pre>
 * Example-1:
 *      source : [a,b,c]
 *      target : [d,e,f]
 *      index: 0
 *      Result: a is compared with d and the result is returned.
 *
 * Example-2:
 *     source : [a,b,c]
 *     target : [d,e,f]
 *     index: 1
 *     Result: b is compared with e and the result is returned.
 * </pre>
 * <p>
 * If the table has no group span, the super class comparison is used directly. Otherwise the rows are first compared
 * on the group sort column, using <code>groupSortOrder</code>. If they are equal, the grouping columns are compared
 * (all columns if the <code>index</code> of the super class is less than the group span). If they are still equal and
 * the <code>index</code> is not less than the group span, the comparison of the super class
 * <code>SortListListComparator</code> decides.
 * </p>
 *
 */
public class GroupSortComparator extends SortListListComparator {

    /**
     * <p>
     * Represents the RowDataTag associated with this comparator. Must not <code>null</code>.
     * </p>
     */
    private RowDataTag rowDataTag = null;

    /**
     * <p>
     * Represents the sort order to be used to sort a List of List items. Must not <code>null</code>. Possible value are
     * 'ASC' and 'DES'. Default value is 'ASC'.
     * </p>
     */
    private String groupSortOrder = "ASC";

    /**
     * <p>
     * Empty constructor.
     * </p>
     */
    public GroupSortComparator() {
    }

    /**
     * <p>
     * This method contains the custom comparison logic between two given List items.
     * </p>
     * @param param1 List item 1 to compare
     * @param param2 List item 2 to compare
     * @return Int Response value of the comparison
     *
     * @exception IllegalArgumentException if param1 is null or not of type List.
     * @exception IllegalArgumentException if param2 is null or not of type List.
     * @exception IllegalArgumentException if size of param1 or param2 is less than group span.
     */
    public int compare(Object param1, Object param2) {
        // check the arguement
        checkList(param1, "param1");
        // Both arguments are checked before the group span is read. checkList reads the table tag
        // through rowDataTag, so setRowDataTag must have been called before any compare.
        checkList(param2, "param2");

        // get the group span
        int groupSpan = rowDataTag.getTableTag().getGroupSpan();

        // A group span of 0 means no grouping, so the plain column comparison of the super class
        // applies.
        if (groupSpan == 0) {
            // compare the table data directly
            return super.compare(param1, param2);
        } else {
            // cast the param to List.
            List list1 = (List) param1;
            List list2 = (List) param2;
            // check the size match of source and target
            if (list1.size() != list2.size()) {
                // Rows of different widths are rejected before any column is compared. This makes
                // the column range below, taken from list1, valid for list2 as well.
                throw new IllegalArgumentException("The Lists represent by 'param1' and 'param2' should have the "
                        + "same number of items.");
            }
            // if group span is set, compare the grouping key
            int result = RowRendererHelper.compareRows( this.rowDataTag, list1, list2,
                    rowDataTag.getTableTag().getGroupSortColumn() - 1,
                    rowDataTag.getTableTag().getGroupSortColumn(),
                    groupSortOrder);

            // The call above compares only the group sort column, in groupSortOrder. That column
            // is 1-based, so a group sort column of 2 gives the range 1 to 2, i.e. the item at
            // index 1. Any difference there decides the order before anything else.
            if (result != 0) {
                // compare result not 0, return it
                return result;
            }
            // compare result is 0, we have to continue comparing
            // lastIndex: 0 based and exclusive
            int lastIndex = getIndex() < groupSpan ? list1.size() : groupSpan;
            // compare the row data
            result = RowRendererHelper.compareRows(this.rowDataTag, list1, list2, 0, lastIndex,
                        groupSortOrder);

            // With a sort index inside the group span, all columns were compared in
            // groupSortOrder; otherwise only the first groupSpan columns were. Example: groupSpan
            // 2 and rows of 4 items: index 1 compares items 0 to 3, and index 3 compares items 0
            // and 1.
            if (result != 0) {
                // compare result not 0, return it
                return result;
            } else {
                // compare result is 0,
                // check whether need to render row data
                if (getIndex() < groupSpan) {
                    // no need to show
                    return 0;
                }
            }
        }

        // This is reached only when the table is grouped, the sort index lies outside the group
        // span and the grouping columns are equal. The super class then orders by its own index
        // and sort order.
        return super.compare(param1, param2);

    }

    /**
     * <p>
     * Getter for rowDataTag.
     * </p>
     *
     * @return a rowDataTag.
     */
    public RowDataTag getRowDataTag() {
        return rowDataTag;
    }

    /**
     * <p>
     * Setter for rowDataTag.
     * </p>
     *
     * @param rowDataTag the rowDataTag to be set
     */
    public void setRowDataTag(RowDataTag rowDataTag) {
        this.rowDataTag = rowDataTag;
    }

    /**
     * <p>
     * Getter for groupSortOrder.
     * </p>
     *
     * @return a groupSortOrder.
     */
    public String getGroupSortOrder() {
        return groupSortOrder;
    }

    /**
     * <p>
     * Setter for groupSortOrder.
     * </p>
     *
     * @param groupSortOrder the groupSortOrder to set
     *
     * @exception IllegalArgumentException if groupSortOrder is not 'ASC' or 'DES'.
     */
    public void setGroupSortOrder(String groupSortOrder) {
        // The match is exact and case-sensitive; null fails both tests and is rejected.
        if (!"ASC".equals(groupSortOrder)
                && !"DES".equals(groupSortOrder)) {
            throw new IllegalArgumentException("The 'groupSortOrder' value is invalid, it should only be either "
                    + "'ASC' or 'DES'.");
        }
        this.groupSortOrder = groupSortOrder;
    }

    /**
     * <p>
     * This method is a utility method. It accepts an Object instance and its name. If the Object instance is null then
     * the method throws IllegalArgumentException sating that 'name' is null. If it is not an instance of List, then the
     * method throws IllegalArgumentException sating that 'name' is not of type List. If the size is of this Object is
     * less then the groupSpan configured in the table tag, then throws IllegalArgumentExcpetion.
     * </p>
     *
     * @param param the Object instance to check for null or its instance
     * @param name the name of the Object instance to use in exception message
     *
     * @exception IllegalArgumentException if param is null or not of type List.
     * @exception IllegalArgumentException if the size is less than the group span set.
     */
    private void checkList(Object param, String name) {
        if (param == null) {
            throw new IllegalArgumentException(name + " is null");
        }
        if (!(param instanceof List)) {
            throw new IllegalArgumentException(name + " is not of type List");
        }
        // Each row must hold at least groupSpan items. With a group span of 0 any size passes,
        // including empty lists.
        if (((List) param).size() < rowDataTag.getTableTag().getGroupSpan()) {
            // group span invalid
            throw new IllegalArgumentException("The Lists '" + name + "' should have at least " +
                    rowDataTag.getTableTag().getGroupSpan() + "items.");
        }
    }
}
