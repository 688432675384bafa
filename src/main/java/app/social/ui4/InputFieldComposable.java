/*
 * Restart callback that re-runs StoryScreenKt.ShowStoryScreen with the exact arguments captured at
 * construction. The constructor stores thirteen values plus two changed masks; invoke reads them
 * back, adds the Composer supplied by Compose, and forwards everything by position. Because
 * forwarding is positional, the order in invoke must keep matching both the constructor and
 * ShowStoryScreen's parameter list.
 */
package app.social.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.feed.FeedViewModel;
import app.function.ComposeAction;
import app.function.Function2;
import app.function.OneArgCallback;
import app.runtime.Unit;

public final class InputFieldComposable implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final String label;
    public final FeedViewModel viewModel;
    public final String placeholder;
    public final ComposeAction onClick;
    public final OneArgCallback onValueChange;
    public final ComposeAction onDismiss;
    public final ComposeAction onFocus;
    public final ComposeAction onClear;
    public final OneArgCallback onDone;
    public final OneArgCallback leading;
    public final OneArgCallback trailing;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Parameter names do not follow field names: the third-from-last callback is stored in
     * trailing and the second-from-last in leading. invoke passes trailing before leading, so the
     * original positions are preserved.
     */
    public InputFieldComposable(Modifier modifier, String str, boolean z, FeedViewModel feedViewModel, String str2, ComposeAction composeAction, OneArgCallback oneArgCallback, OneArgCallback oneArgCallback2, ComposeAction composeAction2, ComposeAction composeAction3, ComposeAction composeAction4, OneArgCallback oneArgCallback3, OneArgCallback oneArgCallback4, int i, int i2) {
        this.modifier = modifier;
        this.label = str;
        this.enabled = z;
        this.viewModel = feedViewModel;
        this.placeholder = str2;
        this.onClick = composeAction;
        this.onValueChange = oneArgCallback;
        this.onDone = oneArgCallback2;
        this.onDismiss = composeAction2;
        this.onFocus = composeAction3;
        this.onClear = composeAction4;
        this.trailing = oneArgCallback3;
        this.leading = oneArgCallback4;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Modifier modifier = this.modifier;
        String str = this.label;
        boolean z = this.enabled;
        FeedViewModel feedViewModel = this.viewModel;
        String str2 = this.placeholder;
        ComposeAction composeAction = this.onClick;
        OneArgCallback oneArgCallback = this.onValueChange;
        OneArgCallback oneArgCallback2 = this.onDone;
        ComposeAction composeAction2 = this.onDismiss;
        ComposeAction composeAction3 = this.onFocus;
        ComposeAction composeAction4 = this.onClear;
        OneArgCallback oneArgCallback3 = this.trailing;
        OneArgCallback oneArgCallback4 = this.leading;
        // Only the first mask has its lowest bit set before updateChangedFlags; the second is
        // normalized unchanged. For example, a stored first mask of 6 becomes 7 before
        // normalization.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        StoryScreenKt.ShowStoryScreen(modifier, str, z, feedViewModel, str2, composeAction, oneArgCallback, oneArgCallback2, composeAction2, composeAction3, composeAction4, oneArgCallback3, oneArgCallback4, (Composer) obj, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }
}
