/*
 * Immutable pair of an icon resource id and a label whose equals, hashCode and toString all use
 * both fields, so two items with the same id and label are interchangeable as map keys or list
 * entries.
 */
package app.social.ui2;

public final class AccountCenterItem {

    public final int iconRes;
    public final String label;

    public AccountCenterItem(int iconRes, String label) {
        this.iconRes = iconRes;
        this.label = label;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AccountCenterItem) {
                AccountCenterItem that = (AccountCenterItem) other;
                return this.iconRes == that.iconRes && this.label.equals(that.label);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Label must be non-null here and in equals. Integer.hashCode returns the value itself, so
        // iconRes 5 gives label.hashCode() + 155.
        return this.label.hashCode() + (
            Integer.hashCode(this.iconRes) * 31
        );
    }

    @Override
    public String toString() {
        return "AccountCenterItem(iconRes=" + this.iconRes + ", label=" + this.label + ")";
    }
}
