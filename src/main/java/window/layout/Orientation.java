/*
 * Labelled constants VERTICAL and HORIZONTAL plus a companion, all assigned in the static block;
 * instances compare by identity and print their label.
 */
package window.layout;

public final class Orientation {

    public static final OrientationCompanion Companion;
    public static final Orientation VERTICAL;
    public static final Orientation HORIZONTAL;

    public final String label;

    public Orientation(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }

    static {
        // Runs once at class load, in the order written.
        Companion = new OrientationCompanion();
        VERTICAL = new Orientation("VERTICAL");
        HORIZONTAL = new Orientation("HORIZONTAL");
    }
}
