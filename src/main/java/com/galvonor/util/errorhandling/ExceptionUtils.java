package com.galvonor.util.errorhandling;

/**
 * <p>Helpers to check arguments.</p>
 *
 * <p>Thread safety: This class is immutable and thread safe.</p>
 */
public final class ExceptionUtils {
    /**
     * <p>Utility class, not to be instantiated.</p>
     */
    private ExceptionUtils() {
    }

    /**
     * <p>Checks that the given value is not null.</p>
     *
     * @param value the value to check
     * @param name the name of the value; the callers pass null
     * @param methodName the name of the checking method; the callers pass null
     * @param message the message of the exception thrown
     * @throws NullPointerException with the given message if value is null
     */
    public static void checkNull(Object value, String name, String methodName, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
