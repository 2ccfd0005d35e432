package com.galvonor.util.format;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

/**
 * <p>Gives the formatters that the paging tags know by name: "plain", "pretty" and "empty".</p>
 *
 * <p>Thread safety: This class is immutable and thread safe.</p>
 */
public final class ObjectFormatterFactory {
    /**
     * <p>Utility class, not to be instantiated.</p>
     */
    private ObjectFormatterFactory() {
    }

    /**
     * <p>Gets the formatter that gives the <code>toString</code> value of an object.</p>
     *
     * @return the plain formatter
     */
    public static ObjectFormatter getPlainFormatter() {
        return obj -> obj.toString();
    }

    /**
     * <p>Gets the formatter that gives numbers with the grouping of the default locale and dates in its medium date
     * form; any other object gives its <code>toString</code> value.</p>
     *
     * @return the pretty formatter
     */
    public static ObjectFormatter getPrettyFormatter() {
        return obj -> {
            if (obj instanceof Number) {
                return NumberFormat.getInstance().format(obj);
            }
            if (obj instanceof Date) {
                return DateFormat.getDateInstance(DateFormat.MEDIUM).format(obj);
            }
            return obj.toString();
        };
    }

    /**
     * <p>Gets the formatter that gives the empty string for any object.</p>
     *
     * @return the empty formatter
     */
    public static ObjectFormatter getEmptyFormatter() {
        return obj -> "";
    }
}
