package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Collection checks shared by the app; callers name them under several packages, this is the one
 * class.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** True for a collection with at least one element. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** Same as {@link #isNotEmpty(Collection)}. */
    public static boolean hasItems(Collection<?> collection) {
        return isNotEmpty(collection);
    }

    /** A modifiable list of the given values. */
    public static List<String> asList(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}
