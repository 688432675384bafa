package app.ads;

// Index arithmetic for a sequence in which one extra slot follows every {@code gap} items.
public abstract class IndexMath {
    public static final String AD_UNIT_ID;
    public static final String TEXT_SECONDARY;
    public static final long[] INTERVALS;

    static {
        AD_UNIT_ID = "";
        TEXT_SECONDARY = "";
        INTERVALS = new long[]{5000L, 15000L, 45000L};
    }

    // Number of extra slots at or before {@code index}, minus one; 0 when gap is not positive.
    public static final int adSlotIndex(int index, int gap) {
        if (gap <= 0) return 0;
        return (index + 1) / (gap + 1) - 1;
    }

    // {@code index} less the extra slots at or before it.
    public static final int itemIndex(int index, int gap) {
        if (gap <= 0) return index;
        return index - (index + 1) / (gap + 1);
    }

    // True when {@code index} falls on an extra slot.
    public static final boolean isAdSlot(int index, int gap) {
        return gap > 0 && (index + 1) % (gap + 1) == 0;
    }

    // Total length of {@code count} items with an extra slot between every {@code gap} of them.
    public static final int totalWithExtras(int count, int gap) {
        if (count <= 0) return 0;
        if (gap <= 0) return count;
        return (count - 1) / gap + count;
    }
}
