/*
 * Bundles a route, a label and a drawable resource id for one navigation entry.
 */
package app.social.navigation

import androidx.annotation.DrawableRes

data class SocialNavItem(
    val route: Any,
    val label: String,
    @param:DrawableRes val iconRes: Int,
)
