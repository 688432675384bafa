/*
 * Turns a single tapped item into a profile navigation. A selector fixed at construction decides
 * whether the item is a Reel (0), a FollowListEntry (1 and 3) or an Author (2 and any other
 * value). Each branch sends the author or entry id and username to navigateToProfile, together
 * with the current profile id read from profileState at call time. Only the Reel branch checks its
 * fields first, and the others pass them straight through.
 */
package app.social.navigation

import androidx.navigation.NavHostController

import androidx.compose.runtime.State
import com.syterex.deshichain.SocialHome.domain.model.Author
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListEntry
import com.syterex.deshichain.SocialReels.domain.model.Reel
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity

class ProfileNavigationHandler(
        val navController: NavHostController,
        val profileState: State<SocialProfileEntity?>,
        val selector: Int,
    ) : (Any?) -> Unit {

        override fun invoke(value: Any?) {
            when (selector) {
                0 -> {
                    // A value of another type, or null, makes this cast throw, and the same holds
                    // for the cast in every other branch.
                    val reel = value as Reel
                    val authorId = reel.authorId
                    val authorUsername = reel.authorUsername
                    // Navigation happens only when both author fields are non-null and isBlank
                    // returns false for the username. Otherwise the tap does nothing.
                    if (authorId != null && authorUsername != null && !authorUsername.isBlank()) {
                        // This is read only after the checks pass, and it may still be null if no
                        // profile has loaded yet.
                        val currentUserId = profileState.value?.id
                        navigateToProfile(navController, currentUserId, authorId, authorUsername)
                    }
                }
                1 -> {
                    val following = value as FollowListEntry
                    val currentUserId = profileState.value?.id
                    navigateToProfile(navController, currentUserId, following.id, following.username)
                }
                2 -> {
                    val author = value as Author
                    val currentUserId = profileState.value?.id
                    navigateToProfile(navController, currentUserId, author.id, author.username)
                }
                3 -> {
                    val entry = value as FollowListEntry
                    val currentUserId = profileState.value?.id
                    navigateToProfile(navController, currentUserId, entry.id, entry.username)
                }
                else -> {
                    val author = value as Author
                    val currentUserId = profileState.value?.id
                    navigateToProfile(navController, currentUserId, author.id, author.username)
                }
            }
        }
    }
