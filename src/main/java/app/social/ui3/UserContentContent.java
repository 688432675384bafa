/*
 * Re-runs profileTabContent with the tab index, ad cache, ownership flag, four content states,
 * callbacks, view model and strings captured at construction. invoke takes the composer from its
 * first argument and turns the two stored change words into fresh ones through updateChangedFlags.
 * It then passes every captured value on in the order the function expects. The fields never
 * change after construction, so each re-run draws from the same states and callbacks.
 */
package app.social.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ads.NativeAdCache;
import app.profile.content.ProfileContentViewModel;
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState;

/**
 * Recomposition callback that re-invokes the profile tab content
 * with the captured arguments.
 */
public final class UserContentContent implements yb.e_2 {
    private final int tabIndex;
    private final NativeAdCache viewModel;
    private final boolean isOwnProfile;
    /**
     * postsState through repliesState share one type and are passed in declaration order, so a
     * swap would still compile.
     */
    private final UserContentUiState postsState;
    private final UserContentUiState mediaState;
    private final UserContentUiState likesState;
    private final UserContentUiState repliesState;
    private final String username;
    private final yb.c_2 onPostClick;
    private final yb.c_2 onMediaClick;
    private final yb.c_2 onUserClick;
    private final yb.f_2 onLoadMore;
    private final yb.g_2 onItemAction;
    private final ProfileContentViewModel listener;
    private final String title;
    private final int changedFlags;
    private final int changedFlags1;

    public UserContentContent(
            int tabIndex, NativeAdCache viewModel, boolean isOwnProfile,
            UserContentUiState postsState, UserContentUiState mediaState,
            UserContentUiState likesState, UserContentUiState repliesState,
            String username,
            yb.c_2 onPostClick, yb.c_2 onMediaClick,
            yb.c_2 onUserClick,
            yb.f_2 onLoadMore,
            yb.g_2 onItemAction,
            ProfileContentViewModel listener,
            String title,
            int changedFlags, int changedFlags1
    ) {
        this.tabIndex = tabIndex;
        this.viewModel = viewModel;
        this.isOwnProfile = isOwnProfile;
        this.postsState = postsState;
        this.mediaState = mediaState;
        this.likesState = likesState;
        this.repliesState = repliesState;
        this.username = username;
        this.onPostClick = onPostClick;
        this.onMediaClick = onMediaClick;
        this.onUserClick = onUserClick;
        this.onLoadMore = onLoadMore;
        this.onItemAction = onItemAction;
        this.listener = listener;
        this.title = title;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public Object invoke(Object input, Object extra) {
        Composer composer = (Composer) input;
        ((Integer) extra).intValue();
        // Only the first change word gets the lowest bit set, which forces the re-run; the second
        // is updated without it.
        int chain = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int chainVal = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        // The order follows profileTabContent's parameters, with the composer and both change
        // words last.
        SocialUserProfileScreenKt.profileTabContent(
                tabIndex, viewModel, isOwnProfile, postsState, mediaState,
                likesState, repliesState, username,
                onPostClick, onMediaClick, onUserClick, onLoadMore, onItemAction,
                listener, title,
                composer, chain, chainVal
        );
        return kb.k0.a;
    }
}
