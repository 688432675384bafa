/*
 * Dispatches a two-argument callback by a selector fixed at construction. Selector 4 reads its
 * arguments as a reel id and a liked flag, and opens the reel route for the signed-in user. Every
 * other selector, including any outside 0..4, reads them as a user id and username and passes them
 * to navigateToProfile with the current profile's id. The profile is read from profileState on
 * each call, so the id is the latest loaded value rather than the one present at construction.
 */
package app.social.navigation

import androidx.navigation.NavHostController

import androidx.compose.runtime.State
import com.syterex.deshichain.SocialNavigation.SocialProfileReelRoute
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity

class ProfileActionHandler(
        val navController: NavHostController,
        val profileState: State<SocialProfileEntity?>,
        val selector: Int,
    ) : (Any?, Any?) -> Unit {

        override fun invoke(p1: Any?, p2: Any?) {
            when (selector) {
                0 -> {
                    // These casts are not checked against the selector, so a null or non-String
                    // argument throws here instead of being ignored.
                    val userId = p1 as String
                    val username = p2 as String
                    // This is null when no profile is loaded, and it is passed on unchanged,
                    // unlike in selector 4.
                    val currentUserId = profileState.value?.id
                    navigateToProfile(navController, currentUserId, userId, username)
                }
                1 -> {
                    val userId = p1 as String
                    val username = p2 as String
                    val currentUserId = profileState.value?.id
                    navigateToProfile(navController, currentUserId, userId, username)
                }
                2 -> {
                    val userId = p1 as String
                    val username = p2 as String
                    val currentUserId = profileState.value?.id
                    navigateToProfile(navController, currentUserId, userId, username)
                }
                3 -> {
                    val userId = p1 as String
                    val username = p2 as String
                    val currentUserId = profileState.value?.id
                    navigateToProfile(navController, currentUserId, userId, username)
                }
                4 -> {
                    val reelId = p1 as String
                    val likedByCurrentUser = p2 as Boolean
                    val currentUserId = profileState.value?.id
                    // Without a loaded profile the call is dropped, because SocialProfileReelRoute
                    // takes the current user's id as its first value.
                    if (currentUserId != null) {
                        navController.navigate(
                            SocialProfileReelRoute(currentUserId, reelId, likedByCurrentUser),
                        )
                    }
                }
                else -> {
                    val userId = p1 as String
                    val username = p2 as String
                    val currentUserId = profileState.value?.id
                    navigateToProfile(navController, currentUserId, userId, username)
                }
            }
        }
    }
