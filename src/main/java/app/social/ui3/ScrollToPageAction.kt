package app.social.ui3

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollToPageAction(
    private val pagerState: PagerState,
    private val page: Int,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until the scroll animation ends, and passes page through unchanged whatever
     * caseIndex holds.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Every call site scrolls the same way; the index only tells them apart.
        when (caseIndex) {
            0 -> pagerState.animateScrollToPage(page)
            1 -> pagerState.animateScrollToPage(page)
            else -> pagerState.animateScrollToPage(page)
        }
    }
}
