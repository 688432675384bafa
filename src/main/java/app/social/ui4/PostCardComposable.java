/*
 * Restart callback that re-invokes SocialHomeComponents.FeedPostCard with a captured post, twelve
 * callbacks, an expanded flag and three changed masks. invoke forwards them by position in
 * constructor order and inserts the Composer supplied by Compose just before the masks. Any change
 * to FeedPostCard's parameters must therefore be mirrored in both the constructor and invoke.
 */
package app.social.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syterex.deshichain.SocialHome.domain.model.Post;

import app.function.ComposeAction;
import app.function.Function2;
import app.function.OneArgCallback;
import app.runtime.Unit;

public final class PostCardComposable implements Function2 {
    public final Post post;
    public final boolean expanded;
    public final ComposeAction onLike;
    public final ComposeAction onComment;
    public final ComposeAction onShare;
    public final OneArgCallback onMore;
    public final ComposeAction onProfileClick;
    public final ComposeAction onMediaClick;
    public final Function2 content;
    public final ComposeAction onFollow;
    public final ComposeAction onHide;
    public final ComposeAction onReport;
    public final ComposeAction onSave;
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * The boolean comes after all the callbacks and just before the three masks, even though the
     * expanded field is declared near the top of the class.
     */
    public PostCardComposable(Post post, ComposeAction composeAction, ComposeAction composeAction2, ComposeAction composeAction3, OneArgCallback oneArgCallback, ComposeAction composeAction4, ComposeAction composeAction5, Function2 function2, ComposeAction composeAction6, ComposeAction composeAction7, ComposeAction composeAction8, ComposeAction composeAction9, boolean z, int i, int i2, int i3) {
        this.post = post;
        this.onLike = composeAction;
        this.onComment = composeAction2;
        this.onShare = composeAction3;
        this.onMore = oneArgCallback;
        this.onProfileClick = composeAction4;
        this.onMediaClick = composeAction5;
        this.content = function2;
        this.onFollow = composeAction6;
        this.onHide = composeAction7;
        this.onReport = composeAction8;
        this.onSave = composeAction9;
        this.expanded = z;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.changedFlags3 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Post post = this.post;
        ComposeAction composeAction = this.onLike;
        ComposeAction composeAction2 = this.onComment;
        ComposeAction composeAction3 = this.onShare;
        OneArgCallback oneArgCallback = this.onMore;
        ComposeAction composeAction4 = this.onProfileClick;
        ComposeAction composeAction5 = this.onMediaClick;
        Function2 function2 = this.content;
        ComposeAction composeAction6 = this.onFollow;
        ComposeAction composeAction7 = this.onHide;
        ComposeAction composeAction8 = this.onReport;
        ComposeAction composeAction9 = this.onSave;
        boolean z = this.expanded;
        // The first mask gets its lowest bit set before updateChangedFlags, the second is only
        // normalized, and the third is passed exactly as stored with no normalization at all.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        SocialHomeComponents.FeedPostCard(post, composeAction, composeAction2, composeAction3, oneArgCallback, composeAction4, composeAction5, function2, composeAction6, composeAction7, composeAction8, composeAction9, z, (Composer) obj, iUpdateChangedFlags, iUpdateChangedFlags2, this.changedFlags3);
        return Unit.INSTANCE;
    }
}
