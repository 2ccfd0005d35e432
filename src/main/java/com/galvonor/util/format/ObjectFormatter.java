package com.galvonor.util.format;

/**
 * <p>Formats an object as the text shown for it on a page.</p>
 */
public interface ObjectFormatter {
    /**
     * <p>Formats the given object.</p>
     *
     * @param obj the object to format
     * @return the text for the object
     */
    String format(Object obj);
}
