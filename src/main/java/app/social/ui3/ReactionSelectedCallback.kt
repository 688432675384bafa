/*
 * Wraps a post-level reaction handler as a single-argument callback: invoking it with a reaction
 * type calls onSelect with the bound post's id and that type, whatever caseIndex holds.
 */
package app.social.ui3

import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialHome.domain.model.ReactionType

class ReactionSelectedCallback(
    private val onSelect: (String, ReactionType) -> Unit,
    private val post: Post,
    private val caseIndex: Int,
) : (ReactionType) -> Unit {

    override operator fun invoke(type: ReactionType) {
        when (caseIndex) {
            0 -> onSelect(post.id, type)
            1 -> onSelect(post.id, type)
            2 -> onSelect(post.id, type)
            3 -> onSelect(post.id, type)
            else -> onSelect(post.id, type)
        }
    }
}
