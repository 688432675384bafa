package app.social.explore

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

/**
 * Scrolls the pager to the page for the current index, unless the items list is empty or the index
 * falls outside it. When the step is positive, the index is adjusted for earlier steps.
 */
suspend fun pagerPageScrollEffect(
    colorValue: Int,
    pagerState: PagerState,
    itemsState: State<List<*>>,
    pageState: State<Number>,
    pageStepState: MutableIntState,
) {
    if (itemsState.value.isNotEmpty()) {
        val size = itemsState.value.size
        val intValue = pageState.value.toInt()
        // A negative index, or one equal to or beyond the item count, leaves the pager where it
        // is.
        if (intValue >= 0 && intValue < size) {
            val intValue1 = pageState.value.toInt()
            val intValue2 = pageStepState.intValue
            // Every full step of items before the index shifts the target page by one.
            val i = if (intValue2 > 0) intValue1 + intValue1 / intValue2 else intValue1
            pagerState.scrollToPage(i, 0.0f)
        }
    }
}
