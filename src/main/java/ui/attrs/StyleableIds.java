/*
 * Holds one shared table of twelve integer attribute ids in a fixed order; the array is mutable,
 * so writing to it changes it for every reader.
 */
package ui.attrs;

public abstract class StyleableIds {
    public static final int[] styleableAttrs = new int[]{
        16842948, 16842987, 16842993, 2130968737,
        2130968738, 2130968739, 2130968740, 2130968741,
        2130968790, 2130968887, 2130968923, 2130968939
    };
}
