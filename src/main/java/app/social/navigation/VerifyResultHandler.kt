package app.social.navigation

import com.syterex.deshichain.SocialNavigation.SocialAccountVerifyRoute
import com.syterex.deshichain.SocialNavigation.SocialHomeRoute

import app.post.ThoughtPostDraft
import app.social.AppConfig

class VerifyResultHandler(val kind: Int, val appConfig: AppConfig, val navigator: q4.j0) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val accepted = o as Boolean
                // Both flags are set only on acceptance, while the home navigation below runs
                // either way.
                if (accepted) {
                    appConfig.isVerified = true
                    appConfig.isLoggedIn = true
                }
                navigator.d(SocialHomeRoute, RouteArgsFactoryC(5))
            }
            1 -> {
                // The draft is only type-checked, and the saved flag is set before navigating.
                o as ThoughtPostDraft
                appConfig.postDraftSaved = true
                navigator.d(SocialHomeRoute, RouteArgsFactoryC(3))
            }
            else -> {
                val accepted = o as Boolean
                // This is cleared whatever the result, and accepted is forwarded to the route.
                appConfig.pendingAccount = null
                navigator.d(SocialAccountVerifyRoute(accepted), SocialNavTransitions(27))
            }
        }
    }
}
