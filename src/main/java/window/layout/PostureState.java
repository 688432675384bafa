/*
 * Labelled constants FLAT and HALF_OPENED, created once when the class loads, which compare by
 * identity and return their label from toString.
 */
package window.layout;

public final class PostureState {

    public static final PostureStateCompanion Companion = new PostureStateCompanion();
    public static final PostureState FLAT = new PostureState("FLAT");
    public static final PostureState HALF_OPENED = new PostureState("HALF_OPENED");

    public final String label;

    public PostureState(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
