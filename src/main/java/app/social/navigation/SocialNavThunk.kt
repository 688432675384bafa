package app.social.navigation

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
 * and call navigator.f(), like the listed f() kinds.
 */
class SocialNavThunk(val navigator: q4.j0, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> q4.p_2.e(navigator, SocialExploreSearchRoute)
            // Kinds 1 and 2 reach the same route and differ only in the 0 or 1 passed.
            1 -> q4.p_2.e(navigator, SocialUserProfileFollowersRoute(0))
            2 -> q4.p_2.e(navigator, SocialUserProfileFollowersRoute(1))
            3 -> navigator.f()
            4 -> q4.p_2.e(navigator, SocialPasswordChangeOtpRoute)
            5 -> navigator.f()
            6 -> q4.p_2.e(navigator, SocialPasswordChangeRoute)
            7 -> navigator.f()
            8 -> navigator.f()
            9 -> navigator.f()
            10 -> navigator.f()
            11 -> navigator.f()
            12 -> navigator.f()
            13 -> q4.p_2.e(navigator, SocialPersonalDetailsRoute)
            14 -> q4.p_2.e(navigator, SocialContactInformationRoute)
            15 -> q4.p_2.e(navigator, SocialForgotPasswordRoute)
            16 -> q4.p_2.e(navigator, SocialRegisterScreenRoute)
            // Kind 17 is the only one here that passes a RouteArgsFactoryC.
            17 -> navigator.d(SocialHomeRoute, RouteArgsFactoryC(2))
            18 -> navigator.f()
            19 -> navigator.f()
            20 -> navigator.f()
            21 -> navigator.f()
            22 -> navigator.f()
            23 -> navigator.f()
            24 -> {
                val impl = navigator.b
                // b() runs only when q returns true for the SocialPasswordChangeRoute entry;
                // otherwise this kind does nothing.
                if (impl.q(impl.f(SocialPasswordChangeRoute), false, false)) impl.b()
            }
            25 -> navigator.f()
            26 -> navigator.f()
            27 -> navigator.f()
            28 -> navigator.f()
            else -> navigator.f()
        }
    }
}
