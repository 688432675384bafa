/*
 * Draws a stateless Compose screen for leaving the account. It has a top bar with a back icon, a
 * card that offers a temporary pause behind a gradient pill button, and a section that explains
 * permanent deletion and ends with an underlined red link. The screen holds no state of its own.
 * Each of the three tappable elements calls one caller-supplied lambda, so navigation and the
 * actual deactivation or deletion stay with the caller. The file-private colors below are shared
 * by every part of the layout.
 */
package app.social.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syterex.deshichain.R

/**
 * These are ARGB hex literals whose leading FF alpha makes every color fully opaque, and they are
 * private so only this screen uses them.
 */
private val screenBackground = Color(0xFF0B0F10)
private val cardBackground = Color(0xFF202729)
private val borderColor = Color(0xFF2E383A)
private val primaryTextColor = Color(0xFFECF3F5)
private val gradientStart = Color(0xFF8CC630)
private val gradientEnd = Color(0xFFD0FEA2)
private val dangerColor = Color(0xFFFF383C)

/**
 * The composable takes no state and returns nothing; its behaviour is limited to the three click
 * callbacks.
 */
@Composable
fun SocialDeActiveScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onDeactivateTemporarilyClick: () -> Unit,
    onStartDeletionClick: () -> Unit,
) {
    // The caller's modifier is applied only to this outer column, so any size or padding the
    // caller passes affects the whole screen, while the inner children build their modifiers from
    // scratch.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(screenBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top App Bar
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(screenBackground)
                .border(1.dp, cardBackground, shape = RoundedCornerShape(0.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Only the 24dp icon is clickable, not the whole bar, so the back target stays small.
            // The tint recolors the drawable to match the title text.
            Image(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "Back",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onBackClick),
                colorFilter = ColorFilter.tint(primaryTextColor),
            )
            // This 16dp gap separates the back icon from the title; the row itself starts its
            // children at the left edge.
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = "Deactivation & deletion",
                color = primaryTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        }

        // spacedBy(16.dp) puts exactly 16dp between the pause card and the deletion section, with
        // no gap before the first child or after the last.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Card 1: Need a break? (temporary deactivation)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(cardBackground)
                    .border(1.dp, borderColor, RoundedCornerShape(16.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // This inner group spaces the header row and its description 8dp apart, tighter
                // than the 16dp between this group and the button below it.
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null contentDescription makes accessibility services skip this purely
                        // decorative pause icon; the title next to it carries the meaning.
                        Image(
                            painter = painterResource(id = R.drawable.ic_pause),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            colorFilter = ColorFilter.tint(primaryTextColor),
                        )
                        Text(
                            text = "Need a break?",
                            color = primaryTextColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                    // The description uses secondaryTextColor, with a fixed 18sp line height so
                    // the wrapped lines keep even spacing at the 12sp font size.
                    Text(
                        text = "You can pause your account for a few days or weeks. Your profile becomes invisible and you can come back any time.",
                        color = secondaryTextColor,
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                    )
                }
                // Gradient button
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp)
                        .clip(RoundedCornerShape(99.dp))
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(gradientStart, gradientEnd),
                            ),
                        )
                        .border(1.dp, gradientStart, RoundedCornerShape(99.dp))
                        .clickable(onClick = onDeactivateTemporarilyClick),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The enclosing row clips to a 99dp corner radius, which exceeds half of its
                    // 32dp height, so the corners clamp into a full pill. Because clickable comes
                    // after clip in that chain, the press ripple stays inside the pill. The label
                    // uses the dark screen color so it contrasts with the light-green gradient.
                    Text(
                        text = "Deactivate temporarily",
                        color = screenBackground,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }

            // Delete account permanently
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // This heading uses the same size and weight as the pause card's title, but it
                // sits directly on the screen background rather than inside a card.
                Text(
                    text = "Delete account permanently",
                    color = primaryTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )
                // The paragraph is a single Text built from three styled spans, so it wraps as one
                // block. Each span sets its own 12sp size because this Text sets no fontSize.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = secondaryTextColor,
                                fontSize = 12.sp,
                            ),
                        ) {
                            // The backslash escapes the dollar sign so Kotlin prints it literally
                            // instead of treating it as a string template.
                            append("This deletes your profile, posts, \$DESHI wallet balance, and badge history. ")
                        }
                        withStyle(
                            SpanStyle(
                                color = dangerColor,
                                fontSize = 12.sp,
                            ),
                        ) {
                            // Only this phrase takes the danger color, which singles out the
                            // waiting period inside the sentence. The surrounding spans supply the
                            // joining spaces.
                            append("There's a 30-day cooling-off")
                        }
                        withStyle(
                            SpanStyle(
                                color = secondaryTextColor,
                                fontSize = 12.sp,
                            ),
                        ) {
                            append(" before everything is erased forever.")
                        }
                    },
                    lineHeight = 18.sp,
                )
                // The clickable modifier covers the whole Text bounds, so tapping anywhere on the
                // label calls onStartDeletionClick. The red color and underline come from the span
                // style, not from Text parameters.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = dangerColor,
                                fontSize = 12.sp,
                                textDecoration = TextDecoration.Underline,
                            ),
                        ) {
                            // The string holds only this one span; the annotated builder is used
                            // so the underline decoration can be applied through SpanStyle.
                            append("Start deletion process")
                        }
                    },
                    modifier = Modifier.clickable(onClick = onStartDeletionClick),
                )
            }
        }
    }
}
