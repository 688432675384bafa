/*
 * Acts on a result by kind: kind 0 marks the config verified and logged in when the Boolean is
 * true, and kind 1 records a saved draft; both then open home. Other kinds clear pendingRoute and
 * open the verify route.
 */
package app.social.navigation

import com.syterex.deshichain.SocialNavigation.SocialAccountVerifyRoute
import com.syterex.deshichain.SocialNavigation.SocialHomeRoute

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.post.ThoughtPostDraft
import app.social.AppConfig

class VerifyResultHandler(val kind: Int, val appConfig: AppConfig, val navigator: NavHostController) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val accepted = o as Boolean
                // A false result leaves both flags as they were but still goes home.
                if (accepted) {
                    appConfig.isVerified = true
                    appConfig.isLoggedIn = true
                }
                navigator.navigate(SocialHomeRoute, SocialNavTransitions(21) as NavOptionsBuilder.() -> Unit)
            }
            1 -> {
                // The cast only checks the type; the draft itself is not read.
                o as ThoughtPostDraft
                appConfig.postDraftSaved = true
                navigator.navigate(SocialHomeRoute, SocialNavTransitions(21) as NavOptionsBuilder.() -> Unit)
            }
            else -> {
                val accepted = o as Boolean
                appConfig.pendingRoute = null
                navigator.navigate(SocialAccountVerifyRoute(accepted), SocialNavTransitions(27) as NavOptionsBuilder.() -> Unit)
            }
        }
    }
}
