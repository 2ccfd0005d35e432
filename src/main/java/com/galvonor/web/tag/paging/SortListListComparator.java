package com.galvonor.web.tag.paging;

import java.util.Comparator;
import java.util.List;

/**
 * <p>A comparator for lists, it compares the string representation of the object. Each of the objects
 * is examined, and a column that it will extract is specified by an <code>index</code> property.</p>
 *
 */
public class SortListListComparator implements Comparator {
    /**
     * <p>A string constant to denote the sort order. It is used by methods setSortOrder and
     * getSortOrder. </p>
     */
    public static final String SORT_ORDER_ASCENDING = "ASC";

    /**
     * <p>A string constant to denote the sort order. It is used by methods setSortOrder and
     * getSortOrder. </p>
     */
    public static final String SORT_ORDER_DESCENDING = "DES";

    /**
     * <p>The column index in the list objects. This can not be less than zero.</p>
     */
    private int index = -1;

    /**
     * <p>The sort order, defaults to null. It can be either null, SORT_ORDER_ASCENDING, or
     * SORT_ORDER_DESCENDING. The value of the constant is stored as this value. If the value is null,
     * it will use SORT_ORDER_ASCENDING.</p>
     */
    private String sortOrder = null;

    /**
     * <p>Constructor. Does nothing. </p>
     */
    public SortListListComparator() {
    }

    /**
     * <p>Compare two objects. Both o1 and o2 should be non-null, they should be of type List, and their
     * <code>index</code> column should not be greater or equal to the number of elements they have.
     * this is an expected behavior. The string representation of the two objects are compared, and the order will
     * depend on sort order.</p>
     *
     * @param o1 the first object to compare.
     * @param o2 the second object to compare.
     * @return a negative value, zero or a positive value, negated for descending order.
     * @throws IllegalArgumentException if any of the two objects are not expected to happen.
     */
    public int compare(Object o1, Object o2) {
        // Both rows are checked before either is read, so a null, a non-List or a row too short
        // for index fails with an IllegalArgumentException that names the argument.
        checkList(o1, "param1");
        checkList(o2, "param2");

        // Cells are compared by their toString text, so numbers sort as strings: "10" comes before
        // "9". A null cell throws NullPointerException here.
        String s1 = ((List) o1).get(index).toString();
        String s2 = ((List) o2).get(index).toString();

        int val = s1.compareTo(s2);

        // Any sortOrder other than SORT_ORDER_DESCENDING, including the initial null, sorts
        // ascending. String.compareTo returns a char or length difference, never
        // Integer.MIN_VALUE, so negating it always flips the sign.
        return SORT_ORDER_DESCENDING.equals(sortOrder) ? -val : val;
    }

    /**
     * <p>Getter of the <code>index</code> property.</p>
     *
     * @return the index.
     */
    public int getIndex() {
        return index;
    }

    /**
     * <p>Setter of the <code>index</code> property. If the index is less than zero, it will throw
     * IllegalArgumentException.</p>
     *
     * @param index the index to set.
     * @throws IllegalArgumentException if index is less
     *             than zero.
     */
    public void setIndex(int index) {
        // Only the lower bound is checked here; the upper bound depends on each row and is checked
        // by checkList during compare.
        if (index < 0) {
            throw new IllegalArgumentException("index is less than 0: " + index);
        }
        this.index = index;
    }

    /**
     * <p>Getter of the <code>sortOrder</code> property. It can be either SORT_ORDER_ASCENDING, or
     * SORT_ORDER_DESCENDING, or null.</p>
     *
     * @return the sort order.
     */
    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * <p>Setter of the <code>sortOrder</code> property. It must be either <code>SORT_ORDER_ASCENDING</code>
     * or <code>SORT_ORDER_DESCENDING</code>. If it is none of these, IllegalArgumentException will
     * be thrown.</p>
     *
     * @param sortOrder the sortOrder to set.
     * @throws IllegalArgumentException if sortOrder is none of the expected value.
     */
    public void setSortOrder(String sortOrder) {
        // Putting the constant first makes null fall into the else branch. Once a value is set,
        // null cannot be restored through this setter.
        if (SORT_ORDER_ASCENDING.equals(sortOrder) || SORT_ORDER_DESCENDING.equals(sortOrder)) {
            this.sortOrder = sortOrder;
        } else {
            throw new IllegalArgumentException("sortOrder is not SORT_ORDER_ASCENDING or SORT_ORDER_DESCENDING");
        }
    }

    /**
     * <p>A helper method to check if the <code>o</code> object is valid. It should be non-null, of type
     * <code>List</code> and its length should be more than the index.</p>
     *
     * @param o the object to check.
     * @param desc the description, will be used if IllegalArgumentException is thrown.
     * @throws IllegalArgumentException if it is invalid.
     */
    private void checkList(Object o, String desc) {
        if (o == null) {
            throw new IllegalArgumentException(desc + " is null");
        } else if (!(o instanceof List)) {
            throw new IllegalArgumentException(desc + " is not of type List");
        } else if (index >= ((List) o).size()) {
            throw new IllegalArgumentException(desc + " does not have an element at index: " + index);
        } else {
            return;
        }
    }
}
