/*
 * Stores the arguments of one ProfilePostList call plus two changed masks. On invoke, it hands
 * them back with the Composer from its first argument, so Compose can draw the post list again.
 * The second invoke argument is ignored. Because the fields are final, each replay uses the state
 * captured at construction.
 */
package app.social.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState;

import kb.Unit;
import app.ads.AdSurface;
import app.ads.NativeAdCache;
import yb.ColumnScopeContent;
import yb.ComposeAction;
import yb.Function2;
import yb.OneArgCallback;

public final class UserContentSectionWrapper implements Function2 {
    public final int changedFlags;
    public final int changedFlags1;
    public final boolean enabled;
    public final ColumnScopeContent emptySlot;
    public final ComposeAction footerSlot;
    public final AdSurface listState;
    public final OneArgCallback onClickA;
    public final OneArgCallback onClickB;
    public final OneArgCallback onClickC;
    public final OneArgCallback onClickD;
    public final OneArgCallback onClickE;
    public final OneArgCallback onClickF;
    public final OneArgCallback onClickG;
    public final NativeAdCache pagingState;
    public final String title;
    public final UserContentUiState uiState;
    public final String userName;
    public final Function2 itemSlot;

    /**
     * The order here must line up with the call in invoke. userName and title are both String, and
     * the seven OneArgCallback values share one type, so a swap would compile yet send text or
     * clicks to the wrong place.
     */
    public UserContentSectionWrapper(UserContentUiState uiState, String userName, NativeAdCache pagingState, AdSurface listState, boolean enabled, OneArgCallback onClickA, OneArgCallback onClickB, OneArgCallback onClickC, OneArgCallback onClickD, Function2 itemSlot, OneArgCallback onClickE, OneArgCallback onClickF, OneArgCallback onClickG, String title, ColumnScopeContent emptySlot, ComposeAction footerSlot, int changedFlags, int changedFlags1) {
        this.uiState = uiState;
        this.userName = userName;
        this.pagingState = pagingState;
        this.listState = listState;
        this.enabled = enabled;
        this.onClickA = onClickA;
        this.onClickB = onClickB;
        this.onClickC = onClickC;
        this.onClickD = onClickD;
        this.itemSlot = itemSlot;
        this.onClickE = onClickE;
        this.onClickF = onClickF;
        this.onClickG = onClickG;
        this.title = title;
        this.emptySlot = emptySlot;
        this.footerSlot = footerSlot;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is set only on the first mask. Both masks pass through updateChangedFlags before
        // ProfilePostList receives them, after the Composer.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);

        SocialOtherUserProfileScreenKt.ProfilePostList(this.uiState, this.userName, this.pagingState, this.listState, this.enabled, this.onClickA, this.onClickB, this.onClickC, this.onClickD, this.itemSlot, this.onClickE, this.onClickF, this.onClickG, this.title, this.emptySlot, this.footerSlot, composer, updatedFlags, updatedFlags1);

        return Unit.INSTANCE;
    }
}
