/*
 * Shows a card for the state of a reel upload: hidden while the status is Idle, a progress row
 * while InProgress, and a row with an icon, a title and a close button for Completed, Rejected and
 * Failed. ReelUploadCard chooses the row by matching the status and passes onDismiss both to its
 * timed effect and to each terminal row's close button. WorkingRow and TerminalRow only lay out
 * what they are given. The card keeps no state of its own, so it hides only once the caller passes
 * an Idle status.
 */
package app.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syterex.deshichain.SocialCreatePost.data.upload.ReelUploadStatus
import kotlinx.coroutines.delay

/**
 * Fill of the card. It is painted after the clip below, so it stays inside the rounded corners.
 */
private val CardColor = Color(0xFF141A1B)
// Hairline border of the card
private val AgendaComposerSurfaceStroke = Color(0xFF2E383A)

/**
 * These colors are public, unlike the two above, so code outside this file may use them.
 * ProgressTrack has the same value as the border stroke.
 */
val TitleColor = Color(0xFFECF3F5)
val SubtitleColor = Color(0xFF8B9A9D)
val AccentColor = Color(0xFF8CC630)
val ErrorColor = Color(0xFFFF6B6B)
val ProgressColor = Color(0xFFB8FB3C)
val ProgressTrack = Color(0xFF2E383A)

/**
 * Renders one upload status. Dismissal only ever happens by calling onDismiss, either from the
 * close button or from the timer below.
 */
@Composable
fun ReelUploadCard(
    status: ReelUploadStatus,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on status, so any new status cancels a pending 5-second wait and starts over. A
    // dismissal can therefore only fire for the status that is still showing. Only Completed and
    // Failed dismiss themselves. Rejected and InProgress stay until onDismiss is called
    // elsewhere.
    LaunchedEffect(status) {
        // LaunchedEffect compares keys with equals, so a new status equal to the old one keeps the
        // running wait rather than starting a new 5-second one.
        if (status is ReelUploadStatus.Completed || status is ReelUploadStatus.Failed) {
            delay(5_000)
            onDismiss()
        }
    }

    // Visibility turns on the status type alone. When it becomes Idle, the content keeps
    // recomposing with Idle during the exit animation, so the Idle branch below is what draws
    // while the card fades and shrinks.
    AnimatedVisibility(
        visible = status !is ReelUploadStatus.Idle,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {
        // The order matters. The shadow comes before the clip so it is not cut off, and the clip
        // comes before the border and background so both follow the 14 dp corners. The padding
        // comes last so it insets only the content. The caller's modifier is applied first,
        // outside all of these.
        val cardModifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 20.dp,
                shape = RoundedCornerShape(14.dp),
                ambientColor = Color.Black,
                spotColor = Color.Black
            )
            .clip(RoundedCornerShape(14.dp))
            .border(0.5.dp, AgendaComposerSurfaceStroke, RoundedCornerShape(14.dp))
            .background(CardColor)
            .padding(horizontal = 12.dp, vertical = 11.dp)

        Column(modifier = cardModifier) {
            when (status) {
                is ReelUploadStatus.Idle -> Unit

                is ReelUploadStatus.InProgress -> {
                    // The label is fixed and no progress amount is read from the status, so this
                    // row cannot show how far the upload has gone.
                    WorkingRow("Uploading video...")
                }

                is ReelUploadStatus.Completed -> {
                    // Success colors with no subtitle. The close button can dismiss before the
                    // 5-second timer does.
                    TerminalRow(
                        title = "Reel uploaded",
                        subtitle = null,
                        iconColor = AccentColor,
                        titleColor = AccentColor,
                        onClick = onDismiss,
                        icon = { Icon(Icons.Default.CheckCircle, contentDescription = null, modifier = Modifier.size(20.dp), tint = it) }
                    )
                }

                is ReelUploadStatus.Rejected -> {
                    // Uses the same look as Failed, but the timed effect above does not dismiss
                    // it.
                    TerminalRow(
                        title = status.reason,
                        subtitle = null,
                        iconColor = ErrorColor,
                        titleColor = ErrorColor,
                        onClick = onDismiss,
                        icon = { Icon(Icons.Default.Error, contentDescription = null, modifier = Modifier.size(20.dp), tint = it) }
                    )
                }

                is ReelUploadStatus.Failed -> {
                    // The failure message is the title and the hint is the subtitle. The timer
                    // above also dismisses this after 5 seconds.
                    TerminalRow(
                        title = status.message,
                        subtitle = "Tap to dismiss",
                        iconColor = ErrorColor,
                        titleColor = ErrorColor,
                        onClick = onDismiss,
                        icon = { Icon(Icons.Default.Error, contentDescription = null, modifier = Modifier.size(20.dp), tint = it) }
                    )
                }
            }
        }
    }
}

/**
 * The text column takes all width left after the fixed 20 dp spinner, because of its weight.
 */
@Composable
private fun WorkingRow(label: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = label,
                color = TitleColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // No progress value is passed, so this bar is indeterminate and animates continuously.
            LinearProgressIndicator(
                color = ProgressColor,
                trackColor = ProgressTrack,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp),
            )
        }

        CircularProgressIndicator(
            color = AccentColor,
            strokeWidth = 2.dp,
            modifier = Modifier.size(20.dp),
        )
    }
}

/**
 * Shared layout for the three finished states. The icon slot is handed iconColor, and each
 * caller's lambda uses it as the tint.
 */
@Composable
private fun TerminalRow(
    title: String,
    subtitle: String?,
    iconColor: Color,
    titleColor: Color,
    onClick: () -> Unit,
    icon: @Composable (Color) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The icon's size is set by the caller's lambda. Every caller in this file uses 20 dp.
        icon(iconColor)

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // The title has no line limit, so a long reason or message wraps over as many lines as
            // it needs, unlike the subtitle, which is capped at two.
            Text(
                text = title,
                color = titleColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // A null or blank subtitle adds no second line. Completed and Rejected always pass
            // null.
            if (!subtitle.isNullOrBlank()) {
                Text(
                    text = subtitle,
                    color = SubtitleColor,
                    fontSize = 11.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // Only this button calls onClick. The row itself has no click handler. Its 24 dp size sets
        // the button's size in place of IconButton's default.
        IconButton(onClick = onClick, modifier = Modifier.size(24.dp)) {
            Icon(Icons.Default.Close, contentDescription = "Dismiss", modifier = Modifier.size(16.dp), tint = SubtitleColor)
        }
    }
}
