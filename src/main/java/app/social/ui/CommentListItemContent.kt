/*
 * Renders one row of a paged comment list inside a lazy list, and kind picks one of four row
 * styles. For the item at index p2, it reads the comment from pagingComments and compares it with
 * selectedComment. A missing comment, or one matching the selection, gets no row; any other
 * comment gets a row composable followed by a 1dp divider in that style's colour. Every branch
 * follows the same order: fold the index's change state into the flags, let the composer decide
 * whether to run or skip, open tracing, emit balanced replace groups, then close tracing.
 */
package app.social.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.social.explore.inputBackground
import app.social.ui5.ProfileReelCommentRow
import app.social.ui5.colorChipBackground
import app.ui.postdetail.DetailCommentItem
import app.ui.postdetail.borderColor
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment

/**
 * Implements the four-argument item lambda shape: p1 is the item scope, p2 the item index, p3 the
 * composer and p4 the incoming change flags. kind is fixed at construction, so one instance always
 * renders the same style.
 */
class CommentListItemContent(
    val pagingComments: LazyPagingItems<Comment>,
    val selectedComment: State<Comment?>,
    val kind: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // Copied so that the bits from p3.changed(p2) can be added without touching p4.
        var changed = p4
        when (kind) {
            0 -> {
                // The composer is asked whether p2 differs from the last composition only when the
                // caller left the bits under 0x30 unset. Otherwise the caller's bits are kept as
                // given.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (p3.changed(p2)) 32 else 16)
                }
                // Decides from the flags whether the body runs. When it does not, skipToGroupEnd
                // in the else branch keeps this item's previous output.
                if (p3.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            621666242, changed, -1,
                            "com.syterex.deshichain.SocialReels.ReelCommentsSheetContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SocialReelScreen.kt:1358)"
                        )
                    }
                    // Returns null for an index whose page is not loaded yet. Reading through the
                    // paging items also notifies the paging library of the access, which can start
                    // further loads.
                    val comment = pagingComments[p2]
                    val selected = selectedComment.value
                    // A comment counts as selected if its id or its content equals the
                    // selection's. For example, with a selection of id 7 and content hi, both a
                    // comment with id 7 and a different comment reading hi are hidden.
                    val isPinned = selected != null && (comment?.id == selected.id || comment?.content == selected.content)

                    // This kind uses one group for both the null case and the selected case, while
                    // the other kinds first open a separate group for null.
                    if (comment != null && !isPinned) {
                        p3.startReplaceGroup(160491733)
                        reelCommentRow(comment, p3, 0)
                        HorizontalDivider(thickness = 1.dp, color = trackColor)
                    } else {
                        p3.startReplaceGroup(101335456)
                    }
                    // Closes whichever group was opened above. Each startReplaceGroup must be
                    // matched by exactly one endReplaceGroup, or the composer's group structure is
                    // left unbalanced.
                    p3.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p3.skipToGroupEnd()
                }
            }
            1 -> {
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (p3.changed(p2)) 32 else 16)
                }
                if (p3.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1140814843, changed, -1,
                            "com.syterex.deshichain.SocialExplore.ExploreReelCommentsSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SocialExploreReelScreen.kt:401)"
                        )
                    }
                    val comment = pagingComments[p2]
                    // A null comment still opens and closes its own group, so both outcomes keep
                    // the same nesting depth.
                    if (comment == null) {
                        p3.startReplaceGroup(61287405)
                    } else {
                        p3.startReplaceGroup(61287406)
                        val selected = selectedComment.value
                        // comment is already known to be non-null here, so this is the same
                        // id-or-content rule as kind 0 without safe calls.
                        val isPinned = selected != null && (comment.id == selected.id || comment.content == selected.content)

                        if (!isPinned) {
                            p3.startReplaceGroup(545577769)
                            app.social.explore.reelCommentRow(comment, p3, 0)
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = inputBackground
                            )
                        } else {
                            p3.startReplaceGroup(527820163)
                        }
                        p3.endReplaceGroup()
                    }
                    p3.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p3.skipToGroupEnd()
                }
            }
            2 -> {
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (p3.changed(p2)) 32 else 16)
                }
                if (p3.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            526847229, changed, -1,
                            "com.syterex.deshichain.SocialOtherUserProfile.ProfileReelCommentsSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SocialProfileReelScreen.kt:375)"
                        )
                    }
                    val comment = pagingComments[p2]
                    if (comment == null) {
                        p3.startReplaceGroup(1495361525)
                    } else {
                        p3.startReplaceGroup(1495361526)
                        val selected = selectedComment.value
                        val isPinned = selected != null && (comment.id == selected.id || comment.content == selected.content)
                        if (!isPinned) {
                            p3.startReplaceGroup(-1063966799)
                            ProfileReelCommentRow(comment, p3, 0)
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = colorChipBackground
                            )
                        } else {
                            p3.startReplaceGroup(-1080862357)
                        }
                        p3.endReplaceGroup()
                    }
                    p3.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p3.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (p3.changed(p2)) 32 else 16)
                }
                if (p3.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1196071854, changed, -1,
                            "com.syterex.deshichain.SocialPostDetailScreen.DetailPostScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DetailPostScreen.kt:331)"
                        )
                    }
                    val comment: Comment? = pagingComments[p2]
                    if (comment == null) {
                        p3.startReplaceGroup(-1127824191)
                    } else {
                        p3.startReplaceGroup(-1127824190)
                        // Only the id is compared here, so a comment that merely shares the
                        // selection's content still gets a row. With no selection, the right side
                        // is null.
                        if (comment.id != selectedComment.value?.id) {
                            p3.startReplaceGroup(-1981497541)
                            // Passes the author's image, name, verified flag and the comment text
                            // as separate values instead of the Comment itself.
                            DetailCommentItem(
                                comment.author.profileImage,
                                comment.author.name,
                                comment.author.isVerified,
                                comment.content,
                                p3,
                                0
                            )
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = borderColor
                            )
                        } else {
                            p3.startReplaceGroup(-1997951318)
                        }
                        p3.endReplaceGroup()
                    }
                    p3.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p3.skipToGroupEnd()
                }
            }
        }
    }

}
