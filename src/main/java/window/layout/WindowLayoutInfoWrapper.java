/*
 * Value wrapper around a list of display features. equals and hashCode both delegate to that list,
 * and toString hands the list to t.r0 with a comma separator and a fixed prefix and suffix.
 */
package window.layout;

import java.util.List;

import app.runner.t;

public final class WindowLayoutInfoWrapper {

    /**
     * Must be non-null, because equals, hashCode and toString all dereference it.
     */
    public final Object displayFeatures;

    public WindowLayoutInfoWrapper(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact class, so null and any other type compare unequal.
        if (other == null || !WindowLayoutInfoWrapper.class.equals(other.getClass())) {
            return false;
        }
        WindowLayoutInfoWrapper that = (WindowLayoutInfoWrapper) other;
        return this.displayFeatures.equals(that.displayFeatures);
    }

    @Override
    public int hashCode() {
        return this.displayFeatures.hashCode();
    }

    @Override
    public String toString() {
        return t.r0(
            (Iterable) this.displayFeatures, ", ", "WindowLayoutInfo{ DisplayFeatures[", "] }", null, 56
        );
    }
}
