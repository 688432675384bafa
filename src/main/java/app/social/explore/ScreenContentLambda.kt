/*
 * Supplies composable content for list rows and navigation destinations from three untyped slots,
 * which are cast by kind on every call. Kinds 0 and 1 treat arg as an index into the list in
 * first. Kind 2 ignores arg. Any other kind expects arg to be a NavBackStackEntry. If a slot holds
 * the wrong type, a ClassCastException is thrown during composition.
 */
package app.social.explore

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.syterex.deshichain.SocialExplore.domain.model.NearbyCreator
import com.syterex.deshichain.SocialNavigation.SocialCreateReelPostRoute
import com.syterex.deshichain.SocialNavigation.SocialRecordReelRoute
import app.social.AppConfig
import app.social.ui4.SuggestedPersonRow
import app.social.ui4.SuggestedPerson
import app.social.navigation.SocialNavThunk
import app.social.navigation.VerifyResultHandler
import app.post.CreateReelPostScreen
import app.post.CreateThoughtPostScreen
import app.profile.content.SocialProfileViewModel
import reel.actions.ReelViewModel

/** Item and destination content of the social screens; [kind] picks which body runs. */
class ScreenContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : @Composable (Any?, Any?) -> Unit {
    /**
     * The order is swapped here: the follow callback goes to second and the followed-id set to
     * third, which matches the casts in kind 1.
     */
    constructor(first: List<SuggestedPerson>, third: Set<String>, second: (SuggestedPerson) -> Unit) :
        this(first, second, third, 1)

    /**
     * Casts to List, Set and function types cannot check type arguments at runtime, so a wrong
     * element type only fails later, when the element is used.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: Any?, arg: Any?) {
        when (kind) {
            // arg must be a valid index into the list; an out-of-range index throws
            // IndexOutOfBoundsException.
            0 -> NearbyCreatorItem(
                (first as List<NearbyCreator>)[arg as Int],
                second as (Any?) -> Unit,
                third as (Any?) -> Unit
            )
            1 -> {
                val people = first as List<SuggestedPerson>
                val followedIds = third as Set<String>
                val onFollow = second as (SuggestedPerson) -> Unit
                val person = people[arg as Int]
                // Membership is decided by personId alone; for example, a person with id "a" and
                // followedIds {"a","b"} shows as followed.
                val isFollowing = person.personId in followedIds
                // The row's callback captures this person, so it needs no argument and always
                // follows the row it belongs to.
                SuggestedPersonRow(
                    person = person,
                    isFollowing = isFollowing,
                    onFollow = { onFollow(person) }
                )
            }
            2 -> {
                val viewModel = first as SocialProfileViewModel
                val navController = second as NavHostController
                val config = third as AppConfig
                // Each callback is remembered with its inputs as keys, so it is rebuilt only when
                // navController or config changes.
                CreateThoughtPostScreen(
                    profileViewModel = viewModel,
                    onBack = remember(navController) { SocialNavThunk(navController, 26) },
                    onPosted = remember(config, navController) { VerifyResultHandler(1, config, navController) }
                )
            }
            else -> {
                val navController = first as NavHostController
                val reelViewModel = second as ReelViewModel
                val config = third as AppConfig
                // toRoute turns the entry's arguments into the typed route, and the route's
                // videoUri arrives percent-encoded.
                val route = (arg as NavBackStackEntry).toRoute<SocialCreateReelPostRoute>()
                // The encoded string is decoded and then parsed, for example "%2F" becomes "/".
                // This runs again only when the route's videoUri string changes.
                val videoUri = remember(route.videoUri) { Uri.parse(Uri.decode(route.videoUri)) }
                // onPost refreshes warmUp and clears activeReelIds, and it sets homeNavigated
                // before navigating home with rootOptions.
                CreateReelPostScreen(
                    videoUri = videoUri,
                    onBack = remember(navController) { SocialNavThunk(navController, 27) },
                    // Picking another video goes back to the recorder, which replaces this route.
                    onPickVideo = remember(navController, route) {
                        { navController.navigate(SocialRecordReelRoute) { popUpTo(route) { inclusive = true } } }
                    },
                    onPost = remember(reelViewModel, config, navController) {
                        { reelViewModel.warmUp.refresh(); reelViewModel.activeReelIds.clear(); config.homeNavigated = true; navController.navigate(com.syterex.deshichain.SocialNavigation.SocialHomeRoute, app.social.navigation.rootOptions) }
                    }
                )
            }
        }
    }
}
