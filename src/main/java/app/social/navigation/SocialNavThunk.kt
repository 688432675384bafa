/*
 * Runs one fixed navigation action per kind, with no input. The action either pushes a search,
 * followers, password, profile detail, auth or home route, or pops the back stack. Most kinds just
 * pop the current entry, and kind 24 pops down to a specific route.
 */
package app.social.navigation

import androidx.navigation.NavHostController

import com.syterex.deshichain.SocialNavigation.SocialContactInformationRoute
import com.syterex.deshichain.SocialNavigation.SocialExploreSearchRoute
import com.syterex.deshichain.SocialNavigation.SocialForgotPasswordRoute
import com.syterex.deshichain.SocialNavigation.SocialHomeRoute
import com.syterex.deshichain.SocialNavigation.SocialPasswordChangeOtpRoute
import com.syterex.deshichain.SocialNavigation.SocialPasswordChangeRoute
import com.syterex.deshichain.SocialNavigation.SocialPersonalDetailsRoute
import com.syterex.deshichain.SocialNavigation.SocialRegisterScreenRoute
import com.syterex.deshichain.SocialNavigation.SocialUserProfileFollowersRoute

/**
 * Each kind maps to one fixed action. Kinds not listed, negatives included, take the else branch
 * and call navigator.popBackStack(), like the listed f() kinds.
 */
class SocialNavThunk(val navigator: NavHostController, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navigator.navigate(SocialExploreSearchRoute)
            // Kinds 1 and 2 push the same followers route and differ only in its Int argument, 0
            // or 1.
            1 -> navigator.navigate(SocialUserProfileFollowersRoute(0))
            2 -> navigator.navigate(SocialUserProfileFollowersRoute(1))
            // The Boolean from popBackStack is dropped, so a pop with nothing to remove passes
            // silently.
            3 -> navigator.popBackStack()
            4 -> navigator.navigate(SocialPasswordChangeOtpRoute)
            5 -> navigator.popBackStack()
            6 -> navigator.navigate(SocialPasswordChangeRoute)
            7 -> navigator.popBackStack()
            8 -> navigator.popBackStack()
            9 -> navigator.popBackStack()
            10 -> navigator.popBackStack()
            11 -> navigator.popBackStack()
            12 -> navigator.popBackStack()
            // Kinds 13 to 16 push routes without options, so each stacks above the current entry.
            13 -> navigator.navigate(SocialPersonalDetailsRoute)
            // This route is passed through its INSTANCE field, where the other object routes are
            // passed by name.
            14 -> navigator.navigate(SocialContactInformationRoute.INSTANCE)
            15 -> navigator.navigate(SocialForgotPasswordRoute)
            16 -> navigator.navigate(SocialRegisterScreenRoute)
            // Home is the only route here opened with rootOptions.
            17 -> navigator.navigate(SocialHomeRoute, rootOptions)
            18 -> navigator.popBackStack()
            19 -> navigator.popBackStack()
            20 -> navigator.popBackStack()
            21 -> navigator.popBackStack()
            22 -> navigator.popBackStack()
            23 -> navigator.popBackStack()
            // Pops back to the SocialPasswordChangeRoute entry; when there is none, this kind does nothing.
            24 -> navigator.popBackStack(SocialPasswordChangeRoute, false, false)
            25 -> navigator.popBackStack()
            26 -> navigator.popBackStack()
            27 -> navigator.popBackStack()
            28 -> navigator.popBackStack()
            else -> navigator.popBackStack()
        }
    }
}
