/*
 * Renders the "Tell us more" part of a report sheet: a heading, a multiline description field with
 * a hint shown while it is empty, and a pill-shaped Submit button, in one of three styles chosen
 * by kind. The typed text lives in the caller-owned description MutableState, so it survives
 * recomposition and the caller can read or reset it. Every keystroke writes back into that state,
 * either through a direct assignment or through StateSetter. Submit hands the same state object
 * and onSubmit to a remembered TrimmedStringCallback, so the field and the button read one shared
 * value. The three branches share one structure and differ in color sources, inset handling, hint
 * size and the number given to each helper.
 */
package app.social.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.social.ui4.StateSetter

/**
 * Content of the report description bottom sheet.
 * [kind] 0 is the reels screen, 1 the home feed, anything else the post detail screen.
 */
class ReportSheetContent(
    val kind: Int,
    val description: MutableState<String>,
    val onSubmit: (String) -> Unit,
) {
    /**
     * As an operator, an instance can be called like a function from inside a column's scope; each
     * branch emits exactly one full-width Column, so the caller gets a single child.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Only 0 and 1 are matched exactly, so any other value, for example 5 or -1, takes the
        // else style and passes 2 to TrimmedStringCallback.
        when (kind) {
            // Kind 0 is the only branch that draws its own colors from names resolved in this
            // package rather than qualified ui4 or postdetail colors.
            0 -> {
                // Order matters: fillMaxWidth sets the width, then the navigation bar inset is
                // added, then the 18dp side and 16dp bottom padding sit inside it, so the button
                // clears the system bar by the inset plus 16dp.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.navigationBars)
                        .padding(horizontal = 18.dp)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Same heading text and 16sp size in all three branches; only the color source
                    // changes.
                    Text(
                        text = "Tell us more",
                        color = primaryTextColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                    )
                    // clip comes before background so the fill is rounded, border is drawn over
                    // the fill, and padding comes last so the 12dp gap sits inside the border;
                    // heightIn lets the box grow past 96dp for long text.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 96.dp)
                            .clip(RoundedCornerShape(size = 8.dp))
                            .background(color = trackColor)
                            .border(
                                width = 1.dp,
                                color = dividerColor,
                                shape = RoundedCornerShape(size = 8.dp),
                            )
                            .padding(all = 12.dp),
                    ) {
                        // Box stacks its children, so the hint and the text field occupy the same
                        // spot and the later field draws over it; the hint disappears on the first
                        // character, including a space.
                        if (description.value.length == 0) {
                            Text(
                                text = "Add more details (optional)",
                                color = secondaryTextColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                            )
                        }
                        // No keyboardActions are passed, so pressing Done does not call onSubmit
                        // from here; submission only happens through the Submit row.
                        BasicTextField(
                            value = description.value,
                            onValueChange = { description.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(color = primaryTextColor, fontSize = 12.sp),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                            cursorBrush = SolidColor(value = linkColor),
                        )
                    }
                    // clip precedes clickable, so the ripple follows the pill shape, and padding
                    // follows clickable, so the 12dp padding is part of the touch area; a 99dp
                    // radius keeps the ends round for any height up to 198dp.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(size = 99.dp))
                            .background(color = linkColor)
                            .clickable(onClick = remember(onSubmit) { TrimmedStringCallback(0, description, onSubmit) })
                            .padding(all = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // This branch's button has no border, unlike the other two.
                        Text(
                            text = "Submit",
                            color = overlayColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                }
            }

            // Unlike kind 0, this Column applies no navigation-bar inset, so any bottom spacing
            // beyond 16dp must come from the host sheet.
            1 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "Tell us more",
                        color = app.social.ui4.ColorText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                    )
                    // Same box layout as kind 0, with fill and border colors taken from
                    // app.social.ui4.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 96.dp)
                            .clip(RoundedCornerShape(size = 8.dp))
                            .background(color = app.social.ui4.ColorBrand)
                            .border(
                                width = 1.dp,
                                color = app.social.ui4.BackgroundColor,
                                shape = RoundedCornerShape(size = 8.dp),
                            )
                            .padding(all = 12.dp),
                    ) {
                        // The hint only checks length, so whitespace-only text hides it.
                        if (description.value.length == 0) {
                            Text(
                                text = "Add more details (optional)",
                                color = app.social.ui4.ColorMuted,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                            )
                        }
                        // remember has no key, so the StateSetter built on the first composition
                        // is reused for as long as this branch stays on screen; the cast lets the
                        // String state be handed over as MutableState<Any?>.
                        BasicTextField(
                            value = description.value,
                            onValueChange = remember { StateSetter(3, description as MutableState<Any?>) },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(color = app.social.ui4.ColorText, fontSize = 12.sp),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                            cursorBrush = SolidColor(value = app.social.ui4.AccentColor),
                        )
                    }
                    // The border is drawn after the background and before clickable and padding,
                    // so it outlines the whole pill and is inside the tap area.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(size = 99.dp))
                            .background(color = app.social.ui4.AccentColor)
                            .border(
                                width = 1.dp,
                                color = app.social.ui4.ColorBrand,
                                shape = RoundedCornerShape(size = 99.dp),
                            )
                            .clickable(onClick = remember(onSubmit) { TrimmedStringCallback(1, description, onSubmit) })
                            .padding(all = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "Submit",
                            color = app.social.ui4.sheetContainerColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                }
            }

            else -> {
                // Post detail style: colors come from app.ui.postdetail and, like kind 1, no
                // navigation-bar inset is applied.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "Tell us more",
                        color = app.ui.postdetail.secondaryTextColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 96.dp)
                            .clip(RoundedCornerShape(size = 8.dp))
                            .background(color = app.ui.postdetail.borderColor)
                            .border(
                                width = 1.dp,
                                color = app.ui.postdetail.inputBorderColor,
                                shape = RoundedCornerShape(size = 8.dp),
                            )
                            .padding(all = 12.dp),
                    ) {
                        // The hint here is 14sp while the typed text below stays 12sp, so the text
                        // changes size when the first character replaces the hint.
                        if (description.value.length == 0) {
                            Text(
                                text = "Add more details (optional)",
                                color = app.ui.postdetail.mutedTextColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                            )
                        }
                        // Same pattern as kind 1, with a different number given to StateSetter;
                        // the cast relies on description holding a String.
                        BasicTextField(
                            value = description.value,
                            onValueChange = remember { StateSetter(12, description as MutableState<Any?>) },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(color = app.ui.postdetail.secondaryTextColor, fontSize = 12.sp),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                            cursorBrush = SolidColor(value = app.ui.postdetail.accentColor),
                        )
                    }
                    // The border reuses the input box's fill color, so on a matching background
                    // the outline may not show.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(size = 99.dp))
                            .background(color = app.ui.postdetail.accentColor)
                            .border(
                                width = 1.dp,
                                color = app.ui.postdetail.borderColor,
                                shape = RoundedCornerShape(size = 99.dp),
                            )
                            .clickable(onClick = remember(onSubmit) { TrimmedStringCallback(2, description, onSubmit) })
                            .padding(all = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The button label takes the screen background color so it reads against
                        // the accent fill.
                        Text(
                            text = "Submit",
                            color = app.ui.postdetail.backgroundColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                }
            }
        }
    }
}
