/*
 * A value pairing a label with an icon resource. equals and hashCode use both fields, with
 * hashCode computed as 31 * label.hashCode() + iconRes. label must be non-null, or equals and
 * hashCode throw.
 */
package app.components;

public final class ProfileTab {
    public final int iconRes;
    public final String label;

    public ProfileTab(String label, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProfileTab) && this.label.equals(((ProfileTab) obj).label) && this.iconRes == ((ProfileTab) obj).iconRes;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.iconRes) + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ProfileTab(label=" + this.label + ", iconRes=" + this.iconRes + ")";
    }
}
