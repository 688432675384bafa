/*
 * Routes a three-argument call to a view model method picked by dispatchKind, casting the receiver
 * and the arguments to the types that method needs. Kinds 0 to 2 and 4 to 7 call reportPost with
 * three strings, and any higher kind launches a coroutine with them. Kind 3 runs a suspending row
 * conversion and returns its result, and all other kinds return Unit.
 */
package app.social.ui3

import androidx.lifecycle.viewModelScope
import androidx.room.RoomRawQuery
import app.feed.FeedViewModel
import app.profile.social.SocialOtherUserProfileViewModel
import app.paging.SocialViewModel
import app.social.ui.PostActionCoroutine
import app.posts.PostsViewModel
import app.profile.content.ProfileContentViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch

class PostActionReference(private val receiver: Any, private val dispatchKind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.dispatchKind) {
            0, 1, 2 -> (this.receiver as ProfileContentViewModel).reportPost(p1 as String, p2 as String, p3 as String)
            // The suspend reference is run with the continuation handed in as the third argument.
            3 -> return ((this.receiver as SocialViewModel)::convertRows as (RoomRawQuery, Int, Continuation<Any?>) -> Any?)(p1 as RoomRawQuery, (p2 as Number).toInt(), p3 as Continuation<Any?>)
            4, 5 -> (this.receiver as FeedViewModel).reportPost(p1 as String, p2 as String, p3 as String)
            6, 7 -> (this.receiver as PostsViewModel).reportPost(p1 as String, p2 as String, p3 as String)
            else -> {
                val vm = this.receiver as SocialOtherUserProfileViewModel
                // The coroutine is launched on the view model's scope, so invoke returns before
                // this work ends, while a wrong argument type still throws at once.
                vm.viewModelScope.launch(block = PostActionCoroutine(vm, p1 as String, p2 as String, p3 as String, null, 16))
            }
        }
        return Unit
    }
}
