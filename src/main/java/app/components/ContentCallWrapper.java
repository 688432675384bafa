/*
 * Re-invokes NativeAddApp.NativeAdCard with the ad cache, title, AdSurface, index, modifier and
 * content captured at construction. This lets the call be replayed later with a Composer supplied
 * by whoever invokes it.
 */
package app.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ads.AdSurface;
import app.ads.NativeAdCache;

public final class ContentCallWrapper implements yb.e_2 {
    public final int index;
    public final int changed;
    public final AdSurface callback;
    public final int classId;
    public final NativeAdCache state;
    public final String title;
    public final Modifier modifier;
    public final yb.e_2 content;

    public ContentCallWrapper(NativeAdCache nativeAdCache, String title, AdSurface feedType2, int index, Modifier modifier, yb.e_2 content, int changed, int classId) {
        this.classId = classId;
        this.state = nativeAdCache;
        this.title = title;
        this.callback = feedType2;
        this.index = index;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.classId;
        int changedValue = this.changed;
        int indexValue = this.index;
        // Both branches make the same call, so the result does not depend on classId.
        switch (i) {
            case 0:
                // changedArg is ignored. The stored flags get bit 0 set and pass through
                // updateChangedFlags, so the replay uses the original call's flags rather than the
                // invoker's.
                NativeAddApp.NativeAdCard(this.state, this.title, this.callback, indexValue, this.modifier, this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedValue | 1));
                break;
            default:
                NativeAddApp.NativeAdCard(this.state, this.title, this.callback, indexValue, this.modifier, this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedValue | 1));
                break;
        }
        return kb.k0.a;
    }
}
