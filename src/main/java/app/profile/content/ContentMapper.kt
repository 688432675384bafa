package app.profile.content

import app.ads.IndexMath
import app.social.ui4.PostType
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialReels.domain.model.Reel

/**
 * Maps a value according to [kind] using [id]: it stamps a counter onto a post or reel,
 * labels a feed index as ad or post, or reports an index that is out of range.
 */
internal class ContentMapper(private val id: Int, private val kind: Int) : (Any?) -> Any? {
    /**
     * Kind 5 and any unlisted kind treat p as a Reel; a wrong type throws ClassCastException.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> (p as Post).copy(reactionsCount = id, viewerReaction = null)
        1 -> (p as Post).copy(repostsCount = id)
        2 -> {
            // Casting first makes a non-Int argument fail with ClassCastException before the index
            // error.
            p as Int
            throw IndexOutOfBoundsException("Collection doesn't contain element at index $id.")
        }
        3, 4 -> if (IndexMath.isAdSlot(p as Int, id)) "ad" else "post"
        6 -> if (IndexMath.isAdSlot(p as Int, id)) PostType.AD else PostType.POST
        else -> (p as Reel).copy(repostsCount = id)
    }
}
