/*
 * Runs one of two unrelated actions, picked by the variant given at construction, on the same six
 * untyped fields. Variant 0 applies a double-tap like to a reel and returns Unit. Every other
 * variant forwards the fields and the argument to BorderLogic.a and returns its result.
 */
package app.social.ui

import androidx.compose.foundation.border.BorderLogic
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.i0
import kotlin.jvm.internal.l0

import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialReels.domain.model.Reel
import app.media.LocalMediaStore

/**
 * Variant 0 handles a double tap on a reel. Any other variant draws a border,
 * with the same fields holding the border inputs.
 */
class ReelLikeHandler(
    private val reel: Any?,
    private val onDoubleTap: Any?,
    private val pager: Any?,
    private val likeCount: Any?,
    private val viewCount: Any?,
    private val hintVisible: Any?,
    private val variant: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Each branch casts the untyped fields to the types it needs, so a field of the wrong type
        // for the chosen variant fails with a ClassCastException when invoke runs, not at
        // construction.
        when (variant) {
            0 -> {
                // The reaction is read before onDoubleTap runs, so whatever that callback changes
                // cannot affect this check.
                val alreadyLoved = ReactionType.from((reel as Reel).viewerReaction) == ReactionType.LOVE
                (onDoubleTap as () -> Unit).invoke()
                // Every double tap adds one to the like count and one to the view count, whether
                // or not the reel was already loved; a like count of 5 becomes 6.
                val likes = likeCount as MutableState<Int>
                likes.value = likes.value + 1
                val store = pager as LocalMediaStore
                if (!alreadyLoved) {
                    store.update(store.value)
                }
                val views = viewCount as MutableState<Int>
                views.value = views.value + 1
                (hintVisible as MutableState<Boolean>).value = false
                return Unit
            }
            else -> return BorderLogic.a(
                reel as BorderLogic,
                onDoubleTap as RoundRect,
                pager as i0,
                likeCount as l0,
                viewCount as Path,
                hintVisible as Brush,
                arg as DrawScope
            )
        }
    }
}
