/*
 * Shows a full-width, centered footer row with a short message. Tapping the row calls retry on the
 * paging items. The variant number selects the text color: 0 uses accentColor, and any other value
 * uses AccentColor from app.social.ui4.
 */
package app.social.explore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems

@Composable
fun LazyItemScope.RetryFooterItem(variant: Int, pagingItems: LazyPagingItems<*>) {
    val modifier = Modifier.fillMaxWidth().padding(16.dp)
    // Remembering the click lambda keyed on pagingItems keeps one lambda instance across
    // recompositions. A new instance is made only when a different paging object arrives.
    val clickableModifier = modifier.clickable(
        onClick = remember(pagingItems) {
            { pagingItems.retry() }
        }
    )

    // Only variant 0 picks accentColor; every other variant value falls through to AccentColor
    // from app.social.ui4.
    val color = if (variant == 0) accentColor else app.social.ui4.AccentColor

    Row(
        modifier = clickableModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "Couldn't load more. Tap to retry.",
            color = color,
            fontSize = 12.sp
        )
    }
}
