/*
 * Passes the captured post to primaryAction when isPrimary is true and to secondaryAction
 * otherwise. Every variant id, 0 or any other, takes this one branch.
 */
package app.social.ui3;

import com.syterex.deshichain.SocialHome.domain.model.Post;

/**
 * Passes the post to the primary or the secondary action, depending on the flag.
 */
public final class PostActionInvoker implements yb.a_2 {

    private final int variantId;
    private final boolean isPrimary;
    private final yb.c_2 primaryAction;
    private final Post post;
    private final yb.c_2 secondaryAction;

    public PostActionInvoker(boolean isPrimary, yb.c_2 primaryAction, Post post,
                             yb.c_2 secondaryAction, int variantId) {
        this.variantId = variantId;
        this.isPrimary = isPrimary;
        this.primaryAction = primaryAction;
        this.post = post;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke() {
        switch (this.variantId) {
            case 0:
            default:
                // The choice is fixed at construction, so a different flag needs a new instance;
                // e.g. isPrimary false always goes to secondaryAction.
                boolean usePrimary = this.isPrimary;
                Post post = this.post;
                (usePrimary ? this.primaryAction : this.secondaryAction).invoke(post);
                return kb.k0.a;
        }
    }
}
