/*
 * Carries the repost option of the detail bottom sheet. Its icon, title and subtitle appear only
 * in hashCode and toString, so equality and hashing depend on onClick alone.
 */
package app.ui.postdetail

import com.syterex.deshichain.R

// "Repost" option of the detail bottom sheet; only the click action varies.
class DetailRepostOption(
    @JvmField val onClick: () -> Unit,
) {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is DetailRepostOption) {
                if (onClick == other.onClick) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * The constants shift the hash equally for every instance, which keeps it consistent with
     * equals.
     */
    override fun hashCode(): Int {
        val i = ((R.drawable.ic_repost_plain.hashCode() * 31 - 1850654349) * 31 - 1292435214) * 31
        return onClick.hashCode() + i
    }

    override fun toString(): String =
        "DetailRepostOption(icon=2131231041, title=Repost, subtitle=Share this post quickly with others in their feeds., onClick=" +
            onClick + ")"
}
