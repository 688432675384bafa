/*
 * Packs a set of unrelated three-argument bodies into one function object, choosing the body by
 * the integer kind and feeding it two captured values plus the three call arguments. Most branches
 * are composable content slots: they receive a layout scope, the Composer and a changed bitmask,
 * ask the composer whether to run, wrap the body in optional trace events, and otherwise skip to
 * the group end. Those branches draw reel comment sheets, a repost choice sheet, a pull-to-refresh
 * indicator, tag and interest chips, an explore video grid and a share sheet. Kind 11 instead adds
 * one route argument either to a path or as query values, and kinds 2, 3 and 5 forward their
 * arguments to library functions. The captured values are fixed at construction, so one instance
 * always runs the same branch.
 */
package app.social.ui

import android.text.Spannable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuUiKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.post.tagChip
import app.profile.social.ReelsViewModel as ProfileReelsViewModel
import app.reel.actions.ReelsViewModel
import app.social.explore.SocialExploreComponents
import app.social.explore.reelCommentsSheet
import app.social.ui4.ComposableSingletons
import app.social.ui4.ShareOption
import app.social.ui4.SocialHomeComponents
import app.social.ui5.ProfileReelUi
import app.social.userprofile.placeholderColor
import app.social.userprofile.secondaryTextColor
import reel.actions.ReelViewModel
import a2.h_2
import q4.f_2
import q4.t0
import u4.g_2

import com.syterex.deshichain.R

import kotlinx.serialization.KSerializer

/**
 * kind picks the branch, and any value other than 0 to 11 falls through to the profile reel
 * comments branch. first and second hold the values that branch captures and are read-only; the
 * types they must have depend entirely on kind.
 */
class ComposeContentLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?, Any?) -> Any {
    /**
     * Casts to generic types such as List<String> or function types check only the erased class,
     * so a list holding other element types passes here and fails only when one of its elements is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
    ): Any = when (kind) {
        // Kind 0 shows the reel comments sheet for the reel with the given id, backed by a
        // ReelViewModel; first must be the id string and second the view model, or these casts
        // throw ClassCastException.
        0 -> {
            val selectedReelId = first as String
            val reelsViewModel = second as ReelViewModel
            // The column scope is received only to match the content-slot signature; the body does
            // not use it.
            val columnScope = arg1 as ColumnScope
            val composer = arg2 as Composer
            // This is the changed bitmask from the caller; its bits tell the composer whether
            // inputs may have changed and whether the body must run.
            val integer = arg3 as Int

            // The first argument is false only when bit 4 is set and bit 0 is clear: integer 16
            // gives 16 and 0x11 = 16, so the composer may skip, while 17 or 0 give true and the
            // body runs.
            if (composer.shouldExecute(
                    (integer and 0x11) != 16,
                    integer and 0x1
                )
            ) {
                // Tracing calls are made only while a trace is recording, which keeps the start
                // and end calls paired around the body.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1063733190,
                        integer,
                        -1,
                        "com.example.socialapp.SocialReels.SocialReelScreen.<anonymous>.<anonymous> (SocialReelScreen.kt:453)"
                    )
                }

                // changed is passed as 0, so the sheet decides on its own whether its inputs
                // changed.
                reelCommentsSheetContent(
                    selectedReelId = selectedReelId,
                    viewModel = reelsViewModel,
                    composer = composer,
                    changed = 0
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When execution is declined, the composer keeps the output from the previous
                // composition of this group instead of redrawing it.
                composer.skipToGroupEnd()
            }

            // Composable branches return Unit so that every branch satisfies the Any result type.
            Unit
        }

        // Kind 1 shows two repost choices in a column: first is called for the quote option and
        // second for the plain repost option.
        1 -> {
            val onPickQuote = first as () -> Unit
            val onPickRepost = second as () -> Unit
            val columnScope = arg1 as ColumnScope
            val composer = arg2 as Composer
            val integer = arg3 as Int

            if (composer.shouldExecute(
                    (integer and 0x11) != 16,
                    integer and 0x1
                )
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        767714561,
                        integer,
                        -1,
                        "com.example.socialapp.SocialReels.ReelRepostBottomSheet.<anonymous> (SocialReelScreen.kt:864)"
                    )
                }

                // Navigation bar insets are applied before the 16 dp bottom padding, so the last
                // row stays above the system navigation bar with a fixed gap.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(insets = WindowInsets.navigationBars)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The trailing 432 is the changed bitmask handed to the row; both rows pass
                    // the same value.
                    reelRepostOptionRow(
                        iconRes = R.drawable.ic_repost_quote,
                        title = "Repost and share your thoughts.",
                        subtitle = "Add a comment and share this reel with your followers.",
                        onClick = onPickQuote,
                        composer,
                        432
                    )

                    // Because it is listed second, the plain repost option appears below the quote
                    // option.
                    reelRepostOptionRow(
                        iconRes = R.drawable.ic_repost_plain,
                        title = "Repost",
                        subtitle = "Share this reel quickly with others in their feeds.",
                        onClick = onPickRepost,
                        composer,
                        432
                    )
                }

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }

            Unit
        }

        // Kind 2 forwards the captured function and ContextMenuColors, together with the column
        // scope, composer and bitmask, to ContextMenuUiKt.e and returns its result unchanged.
        2 -> ContextMenuUiKt.e(
            first as (Any?) -> Any?,
            second as ContextMenuColors,
            arg1 as ColumnScope,
            arg2 as Composer,
            arg3 as Int
        )
        // Kind 3 forwards its two captured functions and the Modifier argument to
        // SelectionMagnifierKt.a; unlike the content branches, the first call argument here is a
        // Modifier and not a scope.
        3 -> SelectionMagnifierKt.a(
            first as () -> Any?,
            second as (Any?) -> Any?,
            arg1 as Modifier,
            arg2 as Composer,
            arg3 as Int
        )
        // Kind 4 draws the pull-to-refresh indicator pinned to the top center of the surrounding
        // box, reading the refreshing flag from a State.
        4 -> {
            val pullToRefreshState = first as PullToRefreshState
            // Because the State is typed State<*>, its value is cast to Boolean at read time, and
            // a non-Boolean value throws there.
            val refreshing = second as State<*>
            val boxScope = arg1 as BoxScope
            val composer = arg2 as Composer
            val integer = arg3 as Int
            // This is a copy of the incoming bitmask that can gain bits recording whether the box
            // scope changed.
            var changed = integer

            // Bits 1 and 2 are zero when the caller did not report on the scope, so the scope is
            // compared here: 4 marks it changed and 2 marks it the same.
            if ((integer and 0x6) == 0) {
                changed = integer or if (composer.changed(boxScope)) 4 else 2
            }

            // Worked values: integer 16 with an unchanged scope becomes 18, and 18 and 0x13 = 18,
            // so the composer may skip. With a changed scope it becomes 20, 20 and 0x13 = 16, and
            // the indicator is redrawn. Integer 0 with an unchanged scope becomes 2, which also
            // runs.
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -854825883,
                        changed,
                        -1,
                        "com.example.socialapp.SocialUserProfile.SocialUserProfileScreen.<anonymous> (SocialUserProfileScreen.kt:233)"
                    )
                }

                // The alignment modifier needs the box scope as its receiver, which is why the
                // scope is tracked in the bitmask above.
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = refreshing.value as Boolean,
                    modifier = with(boxScope) { Modifier.align(Alignment.TopCenter) },
                    containerColor = placeholderColor,
                    color = secondaryTextColor
                )

                // Ends the trace opened above, and only while tracing is still active.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }

            Unit
        }

        // Kind 5 is not composable: it forwards a Spannable, a four-argument function, a SpanStyle
        // and two ints to SpannableExtensions_androidKt.a. The ints are arg2 and arg3 cast from
        // Any, so any other types throw ClassCastException.
        5 -> SpannableExtensions_androidKt.a(
            first as Spannable,
            second as (Any?, Any?, Any?, Any?) -> Any?,
            arg1 as SpanStyle,
            arg2 as Int,
            arg3 as Int
        )
        // Kind 6 lays out one removable chip per selected tag inside a flow row; tapping a chip
        // reports the list with that tag removed.
        6 -> {
            val selectedTags = first as List<String>
            // The callback receives the whole updated tag list, not the removed tag.
            val onRemoveTag = second as (Any?) -> Unit
            val flowRowScope = arg1 as FlowRowScope
            val composer = arg2 as Composer
            val integer = arg3 as Int

            if (composer.shouldExecute(
                    (integer and 0x11) != 16,
                    integer and 0x1
                )
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1422888218,
                        integer,
                        -1,
                        "com.example.socialapp.SocialCreatePost.TagInputBottomSheet.<anonymous>.<anonymous>.<anonymous> (CreateThoughtPostScreen.kt:573)"
                    )
                }

                // An empty list draws no chips; otherwise the chips are laid out in list order.
                for (tag in selectedTags) {
                    // Despite the name, true means the cached click handler must be rebuilt. The
                    // non-short-circuit or makes every changed call run on every pass, since each
                    // call also stores its value for the next comparison.
                    val tagClickDoNothing =
                        composer.changed(onRemoveTag) or
                                // changedInstance compares the list by identity, so a new list
                                // object with equal contents still counts as changed.
                                composer.changedInstance(selectedTags) or
                                composer.changed(tag)

                    // Each loop pass reads the next remembered slot, so the cached handler for a
                    // chip is tied to its position in the loop.
                    val tagClickRememberValue = composer.rememberedValue()

                    // Composer.Empty means nothing has been stored yet, as on the first
                    // composition, so a handler must be created even if no input changed.
                    val tagClickAction = if (tagClickDoNothing || tagClickRememberValue == Composer.Empty) {
                        // List minus element removes only the first equal element: for
                        // ["a","b","a"], tapping a chip labelled "a" yields ["b","a"].
                        val cachedTagClickAction =
                            { onRemoveTag(selectedTags - tag) }
                        // Storing the handler lets later passes reuse the same function object
                        // while the tag, the list and the callback stay the same.
                        composer.updateRememberedValue(cachedTagClickAction)
                        cachedTagClickAction
                    } else {
                        tagClickRememberValue
                    }

                    // changed is 0, which leaves the chip to compare its own inputs.
                    tagChip(
                        text = tag,
                        onClick = tagClickAction as () -> Unit,
                        composer = composer,
                        changed = 0
                    )
                }

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }

            Unit
        }

        // Kind 7 works like kind 0 but shows the explore reel comments sheet, backed by the
        // actions ReelsViewModel.
        7 -> {
            val selectedReelId = first as String
            val reelsViewModel = second as ReelsViewModel
            val columnScope = arg1 as ColumnScope
            val composer = arg2 as Composer
            val integer = arg3 as Int

            if (composer.shouldExecute(
                    (integer and 0x11) != 16,
                    integer and 0x1
                )
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1846132500,
                        integer,
                        -1,
                        "com.example.socialapp.SocialExplore.SocialExploreReelScreen.<anonymous>.<anonymous> (SocialExploreReelScreen.kt:292)"
                    )
                }

                reelCommentsSheet(
                    selectedReelId = selectedReelId,
                    viewModel = reelsViewModel,
                    composer = composer,
                    changed = 0
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }

            Unit
        }

        // Kind 8 draws the explore video grid as a lazy list item; the list and the click callback
        // are passed through unchanged, and the item scope is not used.
        8 -> {
            val videos = first as List<*>
            // The callback takes two arguments, and ExploreVideoGrid decides what they mean.
            val onVideoClick = second as (Any?, Any?) -> Unit
            val lazyItemScope = arg1 as LazyItemScope
            val composer = arg2 as Composer
            val integer = arg3 as Int

            if (composer.shouldExecute(
                    (integer and 0x11) != 16,
                    integer and 0x1
                )
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        560153824,
                        integer,
                        -1,
                        "com.example.socialapp.SocialExplore.TrendingTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SocialExploreScreen.kt:355)"
                    )
                }

                SocialExploreComponents.ExploreVideoGrid(
                    videos = videos,
                    onVideoClick = onVideoClick,
                    composer = composer,
                    changed = 0
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }

            Unit
        }

        // Kind 9 draws one chip per entry in SocialHomeComponents.categories, not one per selected
        // interest, and marks a chip selected when its label is in the captured set.
        9 -> {
            val selectedInterests = first as Set<String>
            val onInterestClick = second as (Any?) -> Unit
            val flowRowScope = arg1 as FlowRowScope
            val composer = arg2 as Composer
            val integer = arg3 as Int

            if (composer.shouldExecute(
                    (integer and 0x11) != 16,
                    integer and 0x1
                )
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1612019314,
                        integer,
                        -1,
                        "com.example.socialapp.SocialHome.InterestsBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SocialHome.kt:2266)"
                    )
                }

                for (interest in SocialHomeComponents.categories) {
                    // Selection is matched by label, so two categories that share a label are
                    // selected or cleared together.
                    val isSelected = selectedInterests.contains(interest.label)

                    // The key leaves out the selected set, so a changed selection only updates
                    // isSelected and keeps the cached handler; the non-short-circuit or again
                    // makes both changed calls run.
                    val interestClickDoNothing = composer.changed(onInterestClick) or composer.changed(interest)
                    val interestClickRememberValue = composer.rememberedValue()

                    val interestClickAction =
                        if (interestClickDoNothing || interestClickRememberValue == Composer.Empty) {
                            // The handler is built from the constant 12, the callback and the
                            // category. It is rebuilt only when the callback or the category
                            // changes, or when nothing is stored yet.
                            val cachedInterestAction =
                                kotlinx.serialization.internal.b_2(12, onInterestClick, interest)
                            composer.updateRememberedValue(cachedInterestAction)
                            cachedInterestAction
                        } else {
                            interestClickRememberValue
                        }

                    // Both the selection flag and the handler go to the chip, with changed set to
                    // 0.
                    SocialHomeComponents.interestChip(
                        interest = interest,
                        isSelected = isSelected,
                        onClick = interestClickAction as () -> Unit,
                        composer = composer,
                        changed = 0
                    )
                }

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }

            Unit
        }

        // Kind 10 builds the share sheet: a heading, a row of share buttons from the captured
        // options, and a snackbar host at the bottom.
        10 -> {
            val snackbarHostState = first as SnackbarHostState
            val options = second as List<ShareOption>
            val columnScope = arg1 as ColumnScope
            val composer = arg2 as Composer
            val integer = arg3 as Int

            if (composer.shouldExecute(
                    (integer and 0x11) != 16,
                    integer and 0x1
                )
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        949260337,
                        integer,
                        -1,
                        "com.example.socialapp.SocialHome.ShareBottomSheet.<anonymous> (SocialHome.kt:1907)"
                    )
                }

                // The outer box fills the width and aligns its column to the top start; all the
                // spacing comes from the column's padding.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Companion.TopStart,
                    content = {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 18.dp)
                                .padding(bottom = 24.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalAlignment = Alignment.Companion.Start
                        ) {
                            // The heading uses the shared text color at 16 sp, the same color as
                            // the labels under each tile.
                            Text(
                                text = "Share to",
                                color = SocialHomeComponents.ColorText,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                            )

                            // SpaceEvenly spreads the buttons across the full width, so fewer
                            // options leave wider gaps; an empty option list leaves an empty row.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.Companion.Top,
                                content = {
                                    for (shareOption in options) {
                                        // Each option gets a column spaced at 4 dp, holding a
                                        // clickable 40 dp icon tile above a one-line label that
                                        // ends in an ellipsis when it overflows.
                                        Column(
                                            horizontalAlignment = Alignment.Companion.CenterHorizontally,
                                            verticalArrangement = Arrangement.spacedBy(4.dp),
                                            content = {
                                                val shareOptionClickDoNothing = composer.changed(shareOption)
                                                val shareOptionClickRememberValue = composer.rememberedValue()

                                                val shareOptionClickAction =
                                                    if (shareOptionClickDoNothing || shareOptionClickRememberValue == Composer.Empty) {
                                                        // The click handler is keyed only on the option, the
                                                        // only value it captures here. It is rebuilt when
                                                        // that option changes or when nothing is stored yet.
                                                        val cachedShareAction = lb.r_2(shareOption, 7)
                                                        composer.updateRememberedValue(cachedShareAction)
                                                        cachedShareAction
                                                    } else {
                                                        shareOptionClickRememberValue
                                                    }

                                                Box(
                                                    modifier = Modifier
                                                        .size(40.dp)
                                                        .background(
                                                            SocialHomeComponents.appBg,
                                                            RoundedCornerShape(8.dp)
                                                        )
                                                        .border(
                                                            1.dp,
                                                            Color(0xFF2E383A),
                                                            RoundedCornerShape(8.dp)
                                                        )
                                                        .clickable(
                                                            onClick = shareOptionClickAction as () -> Unit
                                                        ),
                                                    contentAlignment = Alignment.Companion.Center,
                                                    content = {
                                                        Image(
                                                            painter = painterResource(id = shareOption.icon),
                                                            contentDescription = shareOption.label,
                                                            modifier = Modifier.size(24.dp)
                                                        )
                                                    }
                                                )

                                                Text(
                                                    text = shareOption.label,
                                                    color = SocialHomeComponents.ColorText,
                                                    fontSize = 10.sp,
                                                    textAlign = TextAlign.Companion.Center,
                                                    overflow = TextOverflow.Companion.Ellipsis,
                                                    maxLines = 1
                                                )
                                            }
                                        )
                                    }
                                }
                            )

                            // The snackbar host sits last in the column, so messages shown through
                            // the captured state appear below the share row.
                            SnackbarHost(
                                hostState = snackbarHostState,
                                snackbar = ComposableSingletons.composableLambda9
                            )
                        }
                    }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Kind 11 is not composable. Its call arguments are an element index, a parameter name and
        // a parameter type, and the branch adds that parameter's values to the route held in
        // second.
        11 -> {
            val normalQueryParams: Map<String, List<String>> = first as Map<String, List<String>>
            val routeBuilder: h_2 = second as h_2
            val nameElementIndex: Int = arg1 as Int
            val paramName: String = arg2 as String
            val parameterType: t0 = arg3 as t0
            // The not-null assertion throws NullPointerException when the map has no entry for
            // paramName, so callers must supply every name they pass.
            val values: List<String> = normalQueryParams[paramName]!!
            // An argument goes into the path only when its type is not f_2 and the serializer
            // descriptor marks the element at nameElementIndex as required; an optional element,
            // or any f_2 type, goes into the query.
            val parameterCategory =
                if (parameterType !is f_2 &&
                    !(routeBuilder.b as KSerializer<*>).descriptor.isElementOptional(nameElementIndex)
                ) {
                    g_2.PATH
                } else {
                    g_2.QUERY
                }

            when (parameterCategory) {
                g_2.PATH -> {
                    // A path segment holds exactly one value: ["42"] passes, while an empty list
                    // or ["a","b"] throws IllegalArgumentException with the count in the message.
                    require(values.size == 1) {
                        "Expected one value for argument $paramName, found ${values.size}values instead."
                    }
                    // The value appended below is whatever lb.t.k0 returns for the one-element
                    // list.
                    val value: String = lb.t.k0(values)

                    //appends value to path: "uri/value"
                    routeBuilder.d = routeBuilder.d as String + "/" + value
                }

                // Query values are passed one at a time to routeBuilder.a under the same name, in
                // list order: ["a","b"] makes two calls, and an empty list makes none.
                g_2.QUERY -> {
                    values.forEach { value ->
                        routeBuilder.a(paramName, value)
                    }
                }
            }
            // Unit is returned after the route has been changed in place through routeBuilder.
            Unit
        }

        else -> {
            // Kind 12, and any other kind, reaches this branch, which shows the profile reel
            // comments sheet through ProfileReelUi with the profile ReelsViewModel; first must
            // still be the reel id string.
            val selectedReelId = first as String
            val reelsViewModel = second as ProfileReelsViewModel
            val columnScope = arg1 as ColumnScope
            val composer = arg2 as Composer
            val integer = arg3 as Int

            if (composer.shouldExecute(
                    (integer and 0x11) != 16,
                    integer and 0x1
                )
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        732892332,
                        integer,
                        -1,
                        "com.example.socialapp.SocialOtherUserProfile.SocialProfileReelScreen.<anonymous>.<anonymous> (SocialProfileReelScreen.kt:274)"
                    )
                }

                // As in kinds 0 and 7, the sheet receives changed 0 and handles its own skipping.
                ProfileReelUi.profileReelCommentsSheet(
                    selectedReelId = selectedReelId,
                    viewModel = reelsViewModel,
                    composer = composer,
                    changed = 0
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }

            Unit
        }
    }
}
