/*
 * Two labelled constants, FOLD and HINGE, created at class load, which compare by identity and
 * print as their label.
 */
package window.layout;

public final class FoldType {

    public static final FoldTypeCompanion Companion = new FoldTypeCompanion();
    public static final FoldType FOLD = new FoldType("FOLD");
    public static final FoldType HINGE = new FoldType("HINGE");

    public final String label;

    public FoldType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
