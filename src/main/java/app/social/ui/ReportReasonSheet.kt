/*
 * Supplies the body of a report bottom sheet that lists every ReportReason as a full-width
 * tappable label, and also serves as a three-argument handler that forwards an element. The
 * composable invoke picks one of three column layouts by variant. The layouts differ only in text
 * color and in whether navigation bar insets are applied. Tapping a label passes that ReportReason
 * to onReasonSelected, which decides what happens next.
 */
package app.social.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.coroutines.CoroutineContext

import com.syterex.deshichain.SocialHome.domain.model.ReportReason

/**
 * Content of the report reason bottom sheets. Variant 0 belongs to the reels screen,
 * variant 2 to the social home screen and any other variant to the post detail screen.
 * Variant 1 is used as an undelivered element handler instead.
 */
class ReportReasonSheet(
    private val onReasonSelected: (Any?) -> Unit,
    private val variant: Int
) : (Throwable, Any?, CoroutineContext) -> Unit {

    /**
     * The ColumnScope parameter is not used; each branch builds its own Column.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Variant 1 falls into the else branch here, so composing a variant 1 instance renders the
        // post detail layout.
        when (variant) {
            // Only this layout adds navigation bar insets before the 16 dp bottom padding, keeping
            // the last reason above the system navigation bar.
            0 -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .padding(horizontal = 18.dp)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Labels appear in the enum's declaration order, spaced 24 dp apart; an empty enum
                // leaves an empty padded column.
                for (reason in ReportReason.entries) {
                    // The clickable spans the full row width, so a tap anywhere across the row
                    // selects that reason.
                    Text(
                        text = reason.label,
                        modifier = Modifier.fillMaxWidth().clickable { onReasonSelected(reason) },
                        color = primaryTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            // Same structure as the reels layout but without insets, using the home screen text
            // color.
            2 -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                for (reason in ReportReason.entries) {
                    Text(
                        text = reason.label,
                        modifier = Modifier.fillMaxWidth().clickable { onReasonSelected(reason) },
                        color = app.social.ui4.ColorText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            else -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The post detail layout also has no insets and uses the secondary text color.
                for (reason in ReportReason.entries) {
                    Text(
                        text = reason.label,
                        modifier = Modifier.fillMaxWidth().clickable { onReasonSelected(reason) },
                        color = app.ui.postdetail.secondaryTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }

    // Variant 1: hands an undelivered element to the wrapped handler.
    override fun invoke(cause: Throwable, element: Any?, context: CoroutineContext) {
        // Passes the element to onReasonSelected; cause and context are not used. The variant is
        // not checked here, so every instance accepts this call.
        onReasonSelected(element)
    }
}
