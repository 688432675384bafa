package app.social.ui4

import com.syterex.deshichain.R

/**
 * Equality compares only onClick, and the fixed icon and strings enter just the hash and text, so
 * the hash stays consistent.
 */
data class RepostOption(
    val onClick: () -> Unit
) {
    // Hash and text also cover the fixed icon, title and subtitle of this option.
    override fun hashCode(): Int =
        ((R.drawable.ic_repost_plain.hashCode() * 31 + "Repost".hashCode()) * 31 +
            "Share Sam's post quickly with others in their feeds.".hashCode()) * 31 + onClick.hashCode()

    override fun toString(): String =
        "RepostOption(icon=${R.drawable.ic_repost_plain}, title=Repost, subtitle=Share Sam's post quickly with others in their feeds., onClick=$onClick)"
}
