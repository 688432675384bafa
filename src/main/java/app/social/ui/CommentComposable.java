/*
 * Renders one Comment through one of three comment-row composables chosen by variant: 0 uses
 * SocialReelScreenKt.reelCommentRow, 1 uses SocialExploreReelScreenKt.reelCommentRow, and any
 * other value uses ProfileReelUi.profileReelCommentRow. The comment is passed through unchanged.
 */
package app.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.social.explore.SocialExploreReelScreenKt;
import app.social.ui5.ProfileReelUi;
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment;
import yb.e_2;

public final class CommentComposable implements e_2 {
    // Selects which composable this instance renders.
    public final int variant;
    public final Comment comment;
    /**
     * Compose changed-flags captured at construction. Each call ORs in bit 0 before
     * updateChangedFlags, so 4 goes in as 5.
     */
    public final int changedFlags;

    public CommentComposable(Comment comment, int changedFlags, int variant) {
        this.variant = variant;
        this.comment = comment;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // The changed argument is cast and unboxed above only as a check. A null or non-Integer
        // throws before any row is drawn.
        switch (variant) {
            case 0:
                SocialReelScreenKt.reelCommentRow(this.comment, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kb.k0.a;
            case 1:
                SocialExploreReelScreenKt.reelCommentRow(this.comment, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kb.k0.a;
            default:
                ProfileReelUi.profileReelCommentRow(this.comment, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kb.k0.a;
        }
    }
}
