package collections

/**
 * Shared zero-length arrays; with no slots they cannot be written to.
 */
@JvmField
val EMPTY_INTS: IntArray = IntArray(0)

@JvmField
val EMPTY_LONGS: LongArray = LongArray(0)

@JvmField
val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

/**
 * Searches the first [size] elements of a sorted [array] for [value].
 * Returns its index, or the bitwise complement of the insertion point if absent.
 */
fun binarySearch(array: IntArray, size: Int, value: Int): Int {
    var lo = 0
    // A size of 0 makes hi -1, so the loop is skipped and -1 is returned.
    var hi = size - 1
    while (lo <= hi) {
        // Unsigned shift keeps the midpoint correct even if lo + hi overflows Int.
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else if (midVal > value) {
            hi = mid - 1
        } else {
            // With duplicate values, any matching index may be returned.
            return mid
        }
    }
    // Absent values give a negative result, e.g. 5 in [1, 3, 7] ends with lo 2 and returns -3.
    return lo.inv()
}

/**
 * Searches the first [size] elements of a sorted [array] for [value].
 * Returns its index, or the bitwise complement of the insertion point if absent.
 */
fun binarySearch(array: LongArray, size: Int, value: Long): Int {
    // Same contract as the Int version.
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else if (midVal > value) {
            hi = mid - 1
        } else {
            return mid
        }
    }
    return lo.inv()
}

inline fun throwIllegalArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}

inline fun throwNoSuchElement(message: String): Nothing {
    throw NoSuchElementException(message)
}

inline fun throwIndexOutOfBounds(message: String): Nothing {
    throw IndexOutOfBoundsException(message)
}
