/*
 * Pairs an icon with a label for one interest choice; its hash and text put the label first.
 */
package app.social.ui4

import androidx.compose.ui.graphics.vector.ImageVector

data class InterestOption(val icon: ImageVector, val label: String) {
    override fun hashCode(): Int = label.hashCode() * 31 + icon.hashCode()

    override fun toString(): String = "InterestOption(label=$label, icon=$icon)"
}
