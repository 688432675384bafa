/*
 * Re-runs SocialReelScreenKt.reelActionItem with the kind, url, onClick, durationMs, index and
 * isActive values captured at construction. changedFlags gets bit 0 set and goes through
 * updateChangedFlags, while extraFlags is forwarded as given. For example, 8 and 2 arrive as
 * updateChangedFlags(9) and 2.
 */
package app.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import yb.a_2;
import yb.e_2;

public final class ReelContentComposable implements e_2 {
    public final int kind;
    public final String url;
    public final a_2 onClick;
    public final long durationMs;
    public final int index;
    public final boolean isActive;
    public final int changedFlags;
    public final int extraFlags;

    public ReelContentComposable(int kind, String url, a_2 onClick, long durationMs, int index, boolean isActive, int changedFlags, int extraFlags) {
        this.kind = kind;
        this.url = url;
        this.onClick = onClick;
        this.durationMs = durationMs;
        this.index = index;
        this.isActive = isActive;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The changed argument must be a non-null Integer or the unboxing above throws; its value
        // is otherwise unused.
        SocialReelScreenKt.reelActionItem(this.kind, this.url, this.onClick, this.durationMs, this.index, this.isActive, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return kb.k0.a;
    }
}
