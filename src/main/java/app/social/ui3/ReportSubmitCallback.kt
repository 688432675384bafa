/*
 * Binds a post to a three-argument report handler, giving a callback that takes only reason and
 * description; every caseIndex branch, fallback included, forwards post.id first, then both
 * strings unchanged.
 */
package app.social.ui3

import com.syterex.deshichain.SocialHome.domain.model.Post

class ReportSubmitCallback(
    private val onSubmit: (String, String, String) -> Unit,
    private val post: Post,
    private val caseIndex: Int,
) : (String, String) -> Unit {

    override operator fun invoke(reason: String, description: String) {
        when (caseIndex) {
            0 -> onSubmit(post.id, reason, description)
            1 -> onSubmit(post.id, reason, description)
            2 -> onSubmit(post.id, reason, description)
            3 -> onSubmit(post.id, reason, description)
            else -> onSubmit(post.id, reason, description)
        }
    }
}
