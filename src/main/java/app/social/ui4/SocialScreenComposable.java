/*
 * Restart callback for SocialHomeScreen. The constructor captures three view models, three flags,
 * two ints, nine callbacks, a four-argument content function and two changed masks, and invoke
 * replays them in the same order with the Composer supplied by Compose. Fields are assigned
 * strictly by position, so the field named state holds the auth view model and the one named
 * listState holds the profile view model. Any change to SocialHomeScreen's parameter list needs
 * matching edits in the constructor, the fields and the call in invoke.
 */
package app.social.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.auth.signin.SocialAuthViewModel;
import app.feed.FeedViewModel;
import app.function.ComposeAction;
import app.function.Function2;
import app.function.Function4;
import app.function.OneArgCallback;
import app.profile.content.SocialProfileViewModel;
import app.runtime.Unit;

public final class SocialScreenComposable implements Function2 {
    public final Modifier modifier;
    public final SocialAuthViewModel state;
    public final FeedViewModel viewModel;
    public final SocialProfileViewModel listState;
    public final boolean enabled;
    public final boolean loading;
    public final boolean refreshing;
    public final int count;
    public final int index;
    public final OneArgCallback onRefresh;
    public final OneArgCallback onLoadMore;
    public final ComposeAction onBack;
    public final ComposeAction onItemClick;
    public final ComposeAction onAction;
    public final OneArgCallback header;
    public final OneArgCallback footer;
    public final OneArgCallback empty;
    public final ComposeAction onSettings;
    public final Function4 content;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Argument order is the modifier, the three view models, three booleans, two ints, the
     * callbacks, the content function and finally the two masks.
     */
    public SocialScreenComposable(Modifier modifier, SocialAuthViewModel socialAuthViewModel, FeedViewModel feedViewModel, SocialProfileViewModel socialProfileViewModel, boolean z, boolean z2, boolean z3, int i, int i2, OneArgCallback oneArgCallback, OneArgCallback oneArgCallback2, ComposeAction composeAction, ComposeAction composeAction2, ComposeAction composeAction3, OneArgCallback oneArgCallback3, OneArgCallback oneArgCallback4, OneArgCallback oneArgCallback5, ComposeAction composeAction4, Function4 function4, int i3, int i4) {
        this.modifier = modifier;
        this.state = socialAuthViewModel;
        this.viewModel = feedViewModel;
        this.listState = socialProfileViewModel;
        this.enabled = z;
        this.loading = z2;
        this.refreshing = z3;
        this.count = i;
        this.index = i2;
        this.onRefresh = oneArgCallback;
        this.onLoadMore = oneArgCallback2;
        this.onBack = composeAction;
        this.onItemClick = composeAction2;
        this.onAction = composeAction3;
        this.header = oneArgCallback3;
        this.footer = oneArgCallback4;
        this.empty = oneArgCallback5;
        this.onSettings = composeAction4;
        this.content = function4;
        this.changedFlags = i3;
        this.changedFlags2 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Modifier modifier = this.modifier;
        SocialAuthViewModel socialAuthViewModel = this.state;
        FeedViewModel feedViewModel = this.viewModel;
        SocialProfileViewModel socialProfileViewModel = this.listState;
        boolean z = this.enabled;
        boolean z2 = this.loading;
        boolean z3 = this.refreshing;
        int i = this.count;
        int i2 = this.index;
        OneArgCallback oneArgCallback = this.onRefresh;
        OneArgCallback oneArgCallback2 = this.onLoadMore;
        ComposeAction composeAction = this.onBack;
        ComposeAction composeAction2 = this.onItemClick;
        ComposeAction composeAction3 = this.onAction;
        OneArgCallback oneArgCallback3 = this.header;
        OneArgCallback oneArgCallback4 = this.footer;
        OneArgCallback oneArgCallback5 = this.empty;
        ComposeAction composeAction4 = this.onSettings;
        Function4 function4 = this.content;
        // The lowest bit is set on the first mask before normalizing, while the second mask is
        // normalized as stored. For a stored first mask of 0, the value passed on is
        // updateChangedFlags(1).
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        SocialHomeComponents.SocialHomeScreen(modifier, socialAuthViewModel, feedViewModel, socialProfileViewModel, z, z2, z3, i, i2, oneArgCallback, oneArgCallback2, composeAction, composeAction2, composeAction3, oneArgCallback3, oneArgCallback4, oneArgCallback5, composeAction4, function4, (Composer) obj, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }
}
