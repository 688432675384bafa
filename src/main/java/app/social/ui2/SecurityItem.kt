/*
 * Holds a settings row's label, icon resource and click action.
 */
package app.social.ui2

import com.syterex.deshichain.R

data class SecurityItem(
    val label: String = "Change password",
    val iconRes: Int = R.drawable.ic_passwordkey,
    val onClick: () -> Unit
)
