/*
 * Replays one OtherProfileTabContent call. The constructor stores its twenty-two arguments and
 * three changed masks. invoke, given a Composer as its first argument, passes the stored arguments
 * back unchanged, with only the masks refreshed. The second invoke argument is never read. Because
 * every field is final, each replay draws with the states and callbacks captured when the wrapper
 * was built.
 */
package app.social.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState;

import kb.Unit;
import app.ads.NativeAdCache;
import yb.ColumnScopeContent;
import yb.ComposeAction;
import yb.Function2;
import yb.OneArgCallback;

public final class UserContentScreenWrapper implements Function2 {

    public final int index;
    public final NativeAdCache padding;
    public final boolean enabled;
    public final UserContentUiState uiState;
    public final UserContentUiState previousUiState;
    public final UserContentUiState nextUiState;
    public final UserContentUiState headerState;
    public final OneArgCallback onBackClick;
    public final OneArgCallback onRefresh;
    public final OneArgCallback onLoadMore;
    public final Function2 contentSlot;
    public final OneArgCallback onTabSelected;
    public final Function2 tabSlot;
    public final OneArgCallback onRetry;
    public final OneArgCallback onScroll;
    public final OneArgCallback onError;
    public final String title;
    public final ColumnScopeContent bottomBar;
    public final ComposeAction onAction1;
    public final ComposeAction onAction2;
    public final ComposeAction onAction3;
    public final ComposeAction onAction4;
    /**
     * There are three masks here, against four in ScaffoldContentWrapper, matching the three mask
     * parameters that OtherProfileTabContent takes.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * The constructor and the call in invoke must list the fields in the same order. The four
     * ComposeAction values and the seven OneArgCallback values could be swapped among themselves
     * without a compile error, silently misrouting callbacks.
     */
    public UserContentScreenWrapper(int index, NativeAdCache padding, boolean enabled, UserContentUiState uiState, UserContentUiState previousUiState, UserContentUiState nextUiState, UserContentUiState headerState, OneArgCallback onBackClick, OneArgCallback onRefresh, OneArgCallback onLoadMore, Function2 contentSlot, OneArgCallback onTabSelected, Function2 tabSlot, OneArgCallback onRetry, OneArgCallback onScroll, OneArgCallback onError, String title, ColumnScopeContent bottomBar, ComposeAction onAction1, ComposeAction onAction2, ComposeAction onAction3, ComposeAction onAction4, int changedFlags, int changedFlags1, int changedFlags2) {
        this.index = index;
        this.padding = padding;
        this.enabled = enabled;
        this.uiState = uiState;
        this.previousUiState = previousUiState;
        this.nextUiState = nextUiState;
        this.headerState = headerState;
        this.onBackClick = onBackClick;
        this.onRefresh = onRefresh;
        this.onLoadMore = onLoadMore;
        this.contentSlot = contentSlot;
        this.onTabSelected = onTabSelected;
        this.tabSlot = tabSlot;
        this.onRetry = onRetry;
        this.onScroll = onScroll;
        this.onError = onError;
        this.title = title;
        this.bottomBar = bottomBar;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first mask has bit 0 set before all three go through updateChangedFlags, the
        // same treatment the other wrappers give their first mask.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);

        // The Composer is inserted after the twenty-two stored arguments and before the three
        // refreshed masks.
        SocialOtherUserProfileScreenKt.OtherProfileTabContent(this.index, this.padding, this.enabled, this.uiState, this.previousUiState, this.nextUiState, this.headerState, this.onBackClick, this.onRefresh, this.onLoadMore, this.contentSlot, this.onTabSelected, this.tabSlot, this.onRetry, this.onScroll, this.onError, this.title, this.bottomBar, this.onAction1, this.onAction2, this.onAction3, this.onAction4, composer, updatedFlags, updatedFlags1, updatedFlags2);

        return Unit.INSTANCE;
    }
}
