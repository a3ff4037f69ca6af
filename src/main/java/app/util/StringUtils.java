package app.util;

/**
 * Text checks shared by the app; callers name them under several packages, this is the one class.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for a string of at least one character. */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /** True for a string holding something other than white space. */
    public static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /** Same as {@link #hasText(String)}. */
    public static boolean hasValue(String value) {
        return hasText(value);
    }

    /** Same as {@link #hasText(String)}. */
    public static boolean isNotBlank(String value) {
        return hasText(value);
    }
}
