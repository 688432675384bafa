package app.social.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.syterex.deshichain.SocialNavigation.SocialOtherUserProfileRoute
import com.syterex.deshichain.SocialNavigation.SocialProfileRoute

/**
 * Opens the profile of the user a tap names: the own profile tab when [userId] is the signed-in
 * user's id (as the bottom bar opens it), otherwise the other user's profile by [username].
 * [currentUserId] is null while the own profile has not loaded; every user counts as another then.
 */
fun navigateToProfile(navController: NavHostController, currentUserId: String?, userId: String, username: String) {
    if (currentUserId != null && userId == currentUserId) {
        navController.navigate(SocialProfileRoute) {
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    } else {
        navController.navigate(SocialOtherUserProfileRoute(username))
    }
}
