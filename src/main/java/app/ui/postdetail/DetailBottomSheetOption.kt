/*
 * Carries the report option of the detail bottom sheet. Its icon, title and subtitle are fixed,
 * and the click action supplied by the caller alone decides equality and hashing.
 */
package app.ui.postdetail

import com.syterex.deshichain.R

// "Report post" option of the detail bottom sheet; only the click action varies.
class DetailBottomSheetOption(
    @JvmField val onClick: () -> Unit,
) {
    val icon: Int get() = R.drawable.ic_flag
    val title: String get() = "Report post"
    val subtitle: String get() = "We won't let them know who reported."

    /**
     * Equality rests only on onClick, because every other property is a constant.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is DetailBottomSheetOption) {
                if (onClick == other.onClick) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * The constants add the same amount for every instance, so the hash varies only with onClick
     * and stays consistent with equals.
     */
    override fun hashCode(): Int {
        val i = ((R.drawable.ic_flag.hashCode() * 31 + 1363016684) * 31 - 1300329100) * 31
        return onClick.hashCode() + i
    }

    override fun toString(): String =
        "DetailBottomSheetOption(icon=2131230995, title=Report post, subtitle=We won't let them know who reported., onClick=" +
            onClick + ")"
}
