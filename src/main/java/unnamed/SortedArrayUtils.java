package unnamed;

/**
 * Static utility functions that operate on arrays.
 */
class SortedArrayUtils {
    /**
     * Shared zero-length arrays, so empty results need no new allocation.
     */
    static final long[] EMPTY_LONGS = new long[0];
    static final int[] EMPTY_INTS = new int[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    // This is Arrays.binarySearch(), but doesn't do any argument validation.
    static int binarySearchInts(int[] array, int size, int value) {
        // Only the first size elements are searched, and they must be ascending. A miss returns
        // ~insertionPoint: searching 4 in [1,3,5] gives ~2 = -3.
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    // This is Arrays.binarySearch(), but doesn't do any argument validation.
    static int binarySearchLongs(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    public static boolean equalsObjects(final Object a, final Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Given a requested number of bytes, return an ideal number of bytes to
     * actually allocate.
     *
     * @param size Number of bytes that will be used.
     *
     * @return Number of bytes actually allocated.
     */
    public static int idealByteArraySize(int size) {
        // Picks the smallest 2^i - 12 that holds size, for i from 4 up. For example, 20 gives 20
        // and 21 gives 52.
        for (int i = 4; i < 32; i++) {
            if (size <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }

        return size;
    }

    /**
     * Given a requested number of <code>int</code>s, return an ideal number of
     * array elements to actually allocate.
     *
     * @param size Number of elements that will be used.
     *
     * @return Number of elements actually allocated.
     */
    public static int idealIntArraySize(int size) {
        // 6 ints need 24 bytes, which rounds to 52 and gives 13 elements.
        return idealByteArraySize(size * 4) / 4;
    }

    /**
     * Given a requested number of elements of type <code>long</code>, return an ideal number of
     * elements to allocate the array.
     *
     * @param size Number of elements that will be used.
     *
     * @return Number of elements actually allocated.
     */
    public static int idealLongArraySize(int size) {
        // Integer division floors: 3 longs need 24 bytes, which rounds to 52 and gives 6 elements.
        return idealByteArraySize(size * 8) / 8 ;
    }
}
