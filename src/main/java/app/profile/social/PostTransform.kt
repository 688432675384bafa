/*
 * A single function object whose kind picks the job: 0 lowers a post's reaction count without
 * going below zero, 1 raises its repost count, 2 lists text-processing activities, and any other
 * kind returns a comment's id. An argument of the wrong type throws ClassCastException.
 */
package app.profile.social

import android.content.Context
import android.content.Intent
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment

class PostTransform(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> with(arg as Post) {
            copy(
                reactionsCount = (reactionsCount - 1).coerceAtLeast(0)
            )
        }
        1 -> with(arg as Post) { copy(repostsCount = repostsCount + 1) }
        // The activities that can process selected text (the text selection menu's query).
        2 -> (arg as Context).packageManager.queryIntentActivities(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)
        else -> (arg as Comment).id
    }
}
