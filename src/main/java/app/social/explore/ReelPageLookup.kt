/*
 * Maps a page index or a Density to a value read from the shared State, with caseIndex choosing
 * the mapping. Cases 0 and 3 report whether a page lies inside the list, case 2 turns a fraction
 * into a horizontal pixel offset, and the remaining cases give the media URL of the reel at that
 * page.
 */
package app.social.explore

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.social.ui5.ProfileReelUi
import com.syterex.deshichain.SocialReels.domain.model.Reel

class ReelPageLookup(
    val reelsState: State<*>,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        val p = it
        when (caseIndex) {
            0 -> {
                var page = p as Int
                val pattern = ExploreConstants.urlPattern
                val size = (reelsState.value as List<*>).size
                return page < size
            }
            1 -> {
                val index = p as Int
                val pattern = ExploreConstants.urlPattern
                val items = reelsState.value as List<*>
                // getOrNull returns null past the end, so an out-of-range page yields a null URL
                // instead of an exception.
                val reel = items.getOrNull(index) as Reel?
                return reel?.mediaUrl
            }
            2 -> {
                var slideOffset = p as Density
                val f = (reelsState.value as Number).toFloat()
                // f of 1 gives 0 dp, f of 0 gives -275 dp, and f of 0.5 gives -137.5 dp, which at
                // density 2 rounds to -275 px; y always stays 0.
                val slideAmount = ((1f - f) * -275).dp
                val slideXPx = with(slideOffset) { slideAmount.roundToPx() }
                return IntOffset(slideXPx, 0)
            }
            3 -> {
                val index = p as Int
                val pattern = ProfileReelUi.urlOrHashtagPattern
                val size = (reelsState.value as List<*>).size
                return index < size
            }
            else -> {
                val index = p as Int
                val pattern = ProfileReelUi.urlOrHashtagPattern
                val items = reelsState.value as List<*>
                val reel = items.getOrNull(index) as Reel?
                return reel?.mediaUrl
            }
        }
    }
}
