package util

/**
 * Preallocated empty array.
 */
private val empty: Array<Any?> = arrayOf();

/**
 * Copies the elements of the given collection into an array.
 *
 * @param collection the collection to convert.
 *
 * @return a new array containing the elements of the collection.
 */
fun collectionToArray(collection: Collection<*>): Array<Any?> {
    // A size of zero returns the one shared zero-length array instead of allocating a new one each
    // time.
    val size = collection.size
    if (size == 0)
        return empty

    // The iterator is checked too, because it may yield fewer elements than size reported,
    // possibly none at all.
    val iterator = collection.iterator()
    if (!iterator.hasNext())
        return empty

    var result = arrayOfNulls<Any?>(size)
    var i = 0

    while (true) {
        result[i++] = iterator.next()

        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }

            // The array grows by about half when the iterator yields more than size promised. For
            // example, i = 10 gives (31 ushr 1) = 15.
            var newSize = (i * 3 + 1) ushr 1
            // For large i, i * 3 wraps past Int.MAX_VALUE, so the new size can come out no bigger
            // than i. It is then capped at Int.MAX_VALUE - 2, or fails when already at that cap.
            if (newSize <= i) {
                // integer overflow
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()

                newSize = Int.MAX_VALUE - 2
            }

            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Fewer elements than expected: the array is trimmed so its length equals the element
            // count.
            result = result.copyOf(i)
            return result
        }
    }
}

/**
 * Copies the elements of the given collection into a given array. If the collection is larger than the array, a new array
 * is created and returned.
 *
 * @param collection the collection to convert.
 * @param target the array to copy into; its component type is used when a larger array has to be allocated.
 *
 * @return an array containing the elements of the collection, which is either [target] if it is not too small or
 * a new array otherwise.
 */
fun collectionToArray(collection: Collection<*>, target: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (target.isNotEmpty()) {
            // With no elements, a null in slot 0 marks the end for callers that read target up to
            // the first null.
            target[0] = null
        }
        return target
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (target.isNotEmpty()) {
            target[0] = null
        }
        return target
    }

    // The reflective allocation keeps target's runtime component type rather than Any?.
    var result = if (size <= target.size)
        target
    else
        java.lang.reflect.Array.newInstance(target.javaClass.componentType, size) as Array<Any?>

    var i = 0

    while (true) {
        result[i++] = iterator.next()

        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }

            var newSize = (i * 3 + 1) ushr 1

            if (newSize <= i) {
                // integer overflow
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()

                newSize = Int.MAX_VALUE - 2
            }

            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Target is returned at its own length, so a null right after the last element marks
            // where the copied data stops.
            if (result === target) {
                target[i] = null
                return target
            }

            result = result.copyOf(i)
            return result
        }
    }
}
