/*
 * Renders one text-taking composable chosen by variant, passing the Composer, the updated flags
 * and the stored text in that order. The thirteen targets cover reel comment and caption text,
 * profile and explore empty rows, the loading and upload WorkingRow composables, the maintenance
 * and update-required dialogs, the empty search state and a personal-details field. Every branch
 * ORs bit 0 into changedFlags before updateChangedFlags and returns kb.k0.a.
 */
package app.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.components.LoadingDialogs;
import app.components.MaintenanceDialog;
import app.components.ReelUploadCardKt;
import app.components.UpdateRequiredDialog;
import app.social.explore.SocialExploreComponents;
import app.social.explore.SocialExploreReelScreenKt;
import app.social.explore.SocialExploreSearchKt;
import app.social.ui2.SocialPersonDetailsScreenKt;
import app.social.ui3.SocialUserProfileScreenKt;
import app.social.ui5.ProfileReelUi;
import app.social.ui5.SocialOtherUserProfileScreenKt;
import yb.e_2;

public final class StringComposable implements e_2 {
    // Selects which composable this instance renders.
    public final int variant;
    /**
     * Passed as the last argument to every target composable.
     */
    public final String text;
    public final int changedFlags;

    public StringComposable(String text, int changedFlags, int variant) {
        this.variant = variant;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        // The changed Integer is only checked: intValue() or getClass() on it throws if it is
        // null, and its value never reaches a target.
        Integer num = (Integer) changed;
        switch (variant) {
            case 0:
                num.intValue();
                // Variants 0 and 8 both render comment text with URLs, 0 from SocialReelScreenKt
                // and 8 from SocialExploreReelScreenKt. The default uses the profile version.
                SocialReelScreenKt.reelCommentTextWithUrls(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.text);
                return kb.k0.a;
            case 1:
                num.intValue();
                SocialReelScreenKt.reelCaptionText(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.text);
                return kb.k0.a;
            case 2:
                // This branch checks with getClass() rather than intValue(); both fail the same
                // way on null.
                num.getClass();
                SocialPersonDetailsScreenKt.PersonalDetailFieldWithTrailing(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.text);
                return kb.k0.a;
            case 3:
                num.intValue();
                SocialUserProfileScreenKt.emptyRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.text);
                return kb.k0.a;
            case 4:
                num.intValue();
                // Cases 4 and 5 compute the flags into a local first, with the same value as the
                // inline form; for example, changedFlags 6 gives updateChangedFlags(7).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LoadingDialogs.WorkingRow(composer, updateChangedFlags, this.text);
                return kb.k0.a;
            case 5:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MaintenanceDialog.show(composer, updateChangedFlags2, this.text);
                return kb.k0.a;
            case 6:
                num.intValue();
                ReelUploadCardKt.WorkingRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.text);
                return kb.k0.a;
            case 7:
                num.intValue();
                UpdateRequiredDialog.show(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.text);
                return kb.k0.a;
            case 8:
                num.intValue();
                SocialExploreReelScreenKt.commentTextWithUrls(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.text);
                return kb.k0.a;
            case 9:
                num.intValue();
                SocialExploreComponents.EmptyRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.text);
                return kb.k0.a;
            case 10:
                num.intValue();
                SocialExploreSearchKt.EmptySearchState(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.text);
                return kb.k0.a;
            case 11:
                num.intValue();
                SocialOtherUserProfileScreenKt.EmptyRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.text);
                return kb.k0.a;
            // Reached for 12 and any other unlisted variant, negatives included.
            default:
                num.intValue();
                ProfileReelUi.profileCommentTextWithUrls(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.text);
                return kb.k0.a;
        }
    }
}
