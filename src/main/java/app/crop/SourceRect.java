/*
 * An immutable integer rectangle given by left, top, width and height. Equality and hashing
 * compare it field by field, and it has a readable text form.
 */
package app.crop;

public final class SourceRect {
    public final int height;
    public final int left;
    public final int top;
    public final int width;

    /**
     * No values are checked here. Negative or oversized values are accepted, and the crop body in
     * SaveCroppedImage clamps them against the bitmap.
     */
    public SourceRect(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SourceRect)) {
            return false;
        }
        SourceRect sourceRect = (SourceRect) obj;
        if (this.left != sourceRect.left) {
            return false;
        }
        if (this.top != sourceRect.top) {
            return false;
        }
        if (this.width != sourceRect.width) {
            return false;
        }
        return this.height == sourceRect.height;
    }

    public int hashCode() {
        // Folds left, top, width and height in that order with multiplier 31, using the same
        // fields that equals compares.
        return Integer.hashCode(this.height) + ((Integer.hashCode(this.left) * 31 + Integer.hashCode(this.top)) * 31 + Integer.hashCode(this.width)) * 31;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("SourceRect(left=").append(this.left).append(", top=").append(this.top).append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(")");
        return sb.toString();
    }
}
