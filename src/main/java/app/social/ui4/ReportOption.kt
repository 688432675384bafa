package app.social.ui4

import com.syterex.deshichain.R

/**
 * Equality compares only onClick, and the fixed icon and strings enter just the hash and text, so
 * equal options still hash alike.
 */
data class ReportOption(
    val onClick: () -> Unit
) {
    // Hash and text also cover the fixed icon, title and subtitle of this option.
    override fun hashCode(): Int =
        ((R.drawable.ic_flag.hashCode() * 31 + "Report post".hashCode()) * 31 +
            "We won't let them know who reported.".hashCode()) * 31 + onClick.hashCode()

    override fun toString(): String =
        "BottomSheetOption(icon=${R.drawable.ic_flag}, title=Report post, subtitle=We won't let them know who reported., onClick=$onClick)"
}
