/*
 * Captures every argument of one SocialOtherUserProfileContent call, together with its four
 * changed masks, so Compose can run that call again. invoke takes the Composer from its first
 * argument and ignores the second. It then refreshes the masks and calls
 * SocialOtherUserProfileContent with the stored values, in the positional order the constructor
 * received them. No field is reassigned after construction, so each replay uses exactly the values
 * captured when the wrapper was built.
 */
package app.social.ui5;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState;

import kb.Unit;
import app.ads.NativeAdCache;
import yb.ColumnScopeContent;
import yb.ComposeAction;
import yb.Function2;
import yb.OneArgCallback;

public final class ScaffoldContentWrapper implements Function2 {
    /**
     * The four masks correspond to the four mask parameters of SocialOtherUserProfileContent. Each
     * one is replayed through updateChangedFlags, and only this first mask also has bit 0 set.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;
    public final boolean isVisible;
    public final Function2 bodySlot;
    public final Function2 bottomSlot;
    public final OtherUserProfileUi listState;
    public final Modifier modifier;
    public final ComposeAction onAction1;
    public final ComposeAction onAction2;
    public final ComposeAction onAction3;
    public final ComposeAction onAction4;
    public final ComposeAction onAction5;
    public final OneArgCallback onError;
    public final ComposeAction onFollow;
    public final OneArgCallback onItemClick;
    public final ComposeAction onLoadMore;
    public final ComposeAction onNavigateBack;
    public final ComposeAction onRefresh;
    public final ComposeAction onReport;
    public final OneArgCallback onRetry;
    public final OneArgCallback onScroll;
    public final OneArgCallback onSearch;
    public final ComposeAction onShare;
    public final OneArgCallback onTabSelected;
    public final ComposeAction onUnfollow;
    public final NativeAdCache padding;
    public final UserContentUiState overlayUiState;
    public final UserContentUiState uiState;
    public final SnackbarHostState snackbarHostState;
    public final UserContentUiState previousUiState;
    public final String title;
    public final UserContentUiState nextUiState;
    public final OneArgCallback tabSlot;
    public final ColumnScopeContent topBar;

    /**
     * The parameter order must match the order in which invoke passes the fields to
     * SocialOtherUserProfileContent. Many neighbouring parameters share a type, such as the
     * ComposeAction and OneArgCallback callbacks, so swapping two of them would still compile but
     * wire up the wrong handler.
     */
    public ScaffoldContentWrapper(Modifier modifier, NativeAdCache padding, SnackbarHostState snackbarHostState, OtherUserProfileUi listState, UserContentUiState uiState, UserContentUiState previousUiState, UserContentUiState nextUiState, UserContentUiState overlayUiState, ComposeAction onNavigateBack, ComposeAction onShare, ComposeAction onReport, ComposeAction onFollow, ComposeAction onUnfollow, ComposeAction onRefresh, ComposeAction onLoadMore, OneArgCallback onTabSelected, OneArgCallback tabSlot, OneArgCallback onItemClick, Function2 bodySlot, OneArgCallback onRetry, Function2 bottomSlot, OneArgCallback onScroll, OneArgCallback onError, OneArgCallback onSearch, String title, ColumnScopeContent topBar, ComposeAction onAction1, ComposeAction onAction2, ComposeAction onAction3, ComposeAction onAction4, boolean isVisible, ComposeAction onAction5, int changedFlags, int changedFlags1, int changedFlags2, int changedFlags3) {
        this.modifier = modifier;
        this.padding = padding;
        this.snackbarHostState = snackbarHostState;
        this.listState = listState;
        this.uiState = uiState;
        this.previousUiState = previousUiState;
        this.nextUiState = nextUiState;
        this.overlayUiState = overlayUiState;
        this.onNavigateBack = onNavigateBack;
        this.onShare = onShare;
        this.onReport = onReport;
        this.onFollow = onFollow;
        this.onUnfollow = onUnfollow;
        this.onRefresh = onRefresh;
        this.onLoadMore = onLoadMore;
        this.onTabSelected = onTabSelected;
        this.tabSlot = tabSlot;
        this.onItemClick = onItemClick;
        this.bodySlot = bodySlot;
        this.onRetry = onRetry;
        this.bottomSlot = bottomSlot;
        this.onScroll = onScroll;
        this.onError = onError;
        this.onSearch = onSearch;
        this.title = title;
        this.topBar = topBar;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.isVisible = isVisible;
        this.onAction5 = onAction5;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // OR-ing in 1 sets bit 0 of the first mask only. This is the same bit
        // FollowListItemContent forwards to shouldExecute as its second argument.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);

        // The Composer is the only argument not taken from a field. The four refreshed masks go
        // last, in the same order as the stored ones.
        SocialOtherUserProfileScreenKt.SocialOtherUserProfileContent(this.modifier, this.padding, this.snackbarHostState, this.listState, this.uiState, this.previousUiState, this.nextUiState, this.overlayUiState, this.onNavigateBack, this.onShare, this.onReport, this.onFollow, this.onUnfollow, this.onRefresh, this.onLoadMore, this.onTabSelected, this.tabSlot, this.onItemClick, this.bodySlot, this.onRetry, this.bottomSlot, this.onScroll, this.onError, this.onSearch, this.title, this.topBar, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.isVisible, this.onAction5, composer, updatedFlags, updatedFlags1, updatedFlags2, updatedFlags3);

        // Returns Unit because Function2 must return an object; the real effect of the call is
        // whatever it emits into the composer.
        return Unit.INSTANCE;
    }
}
