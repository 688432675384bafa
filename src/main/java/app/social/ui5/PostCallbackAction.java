/*
 * A zero-argument action bound to one callback and one post; each invocation calls the callback
 * once and returns Unit.
 */
package app.social.ui5;

import com.syterex.deshichain.SocialHome.domain.model.Post;

import kb.Unit;
import yb.ComposeAction;
import yb.OneArgCallback;

public final class PostCallbackAction implements ComposeAction {
    public final int mode;
    public final OneArgCallback callback;
    public final Post post;

    public PostCallbackAction(OneArgCallback callback, Post post, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        // Mode 0 passes the post itself, any other mode passes its id.
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.post);
                return Unit.INSTANCE;
            // Any mode other than 0, such as 1, calls post.getId() again on every invocation
            // instead of caching the id.
            default:
                String id = this.post.getId();
                this.callback.invoke(id);
                return Unit.INSTANCE;
        }
    }
}
