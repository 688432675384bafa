/*
 * An immutable value holding a zoom factor and x and y offsets. Its equality, hash and text form
 * are all built from those three fields.
 */
package app.crop;

public final class CropTransform {
    public final float offsetX;
    public final float offsetY;
    public final float zoom;

    public CropTransform(float zoom, float offsetX, float offsetY) {
        this.zoom = zoom;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropTransform)) {
            return false;
        }
        CropTransform cropTransform = (CropTransform) obj;
        // Float.compare is used instead of ==, so NaN equals NaN, while 0.0f and -0.0f count as
        // different.
        if (Float.compare(this.zoom, cropTransform.zoom) != 0) {
            return false;
        }
        if (Float.compare(this.offsetX, cropTransform.offsetX) != 0) {
            return false;
        }
        return Float.compare(this.offsetY, cropTransform.offsetY) == 0;
    }

    public int hashCode() {
        // Computes ((zoom*31)+offsetX)*31+offsetY from Float.hashCode values. It matches equals,
        // because both treat floats by their bit patterns.
        return Float.hashCode(this.offsetY) + (Float.hashCode(this.zoom) * 31 + Float.hashCode(this.offsetX)) * 31;
    }

    public String toString() {
        return "CropTransform(zoom=" + this.zoom + ", offsetX=" + this.offsetX + ", offsetY=" + this.offsetY + ")";
    }
}
