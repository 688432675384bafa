/*
 * Click action for one follow-list entry that passes the captured entry to onEntryClick. Every
 * variant id takes the same branch, so the id does not change what happens.
 */
package app.social.ui3;

import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListEntry;

/**
 * Follow entry action.
 */
public final class FollowEntryAction implements yb.a_2 {

    private final int variantId;
    private final yb.c_2 onEntryClick;
    private final FollowListEntry entry;

    public FollowEntryAction(yb.c_2 onEntryClick, FollowListEntry entry, int variantId) {
        this.variantId = variantId;
        this.onEntryClick = onEntryClick;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        switch (this.variantId) {
            case 0:
            default:
                onEntryClick.invoke(entry);
                return kb.k0.a;
        }
    }
}
