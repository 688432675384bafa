package app.post;

import androidx.camera.video.Recording;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0;
import androidx.lifecycle.x;

import java.util.Iterator;
import java.util.List;

import q4.k;

/**
 * Cleanup run when a DisposableEffect leaves composition. The kind decides what the two fields
 * hold and which cleanup runs.
 */
public final class DisposableEffectAction implements DisposableEffectResult {
    public final int kind;
    public final Object $this_DisposableEffect;
    public final Object $value;

    public DisposableEffectAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.$this_DisposableEffect = obj;
        this.$value = obj2;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.kind) {
            // The guard is flagged disposed before the recording is stopped, so anything checking
            // it already sees it disposed.
            case 0:
                ((RecordingGuard) this.$this_DisposableEffect).disposed = true;
                MutableState mutableState = (MutableState) this.$value;
                Recording recording = (Recording) mutableState.getValue();
                if (recording != null) {
                    recording.stop();
                }
                // Cleared even when nothing was recording, so no stopped Recording stays in state.
                mutableState.setValue(null);
                return;
            case 1:
                ((k) this.$this_DisposableEffect).y.j.removeObserver((r4.l_2) this.$value);
                return;
            case 2:
                // The list is read at dispose time, not when the effect started.
                Iterator it = ((List) ((State) this.$this_DisposableEffect).getValue()).iterator();
                while (it.hasNext()) {
                    ((r4.j_2) this.$value).b().c((k) it.next());
                }
                return;
            case 3:
                ((d0) this.$this_DisposableEffect).getLifecycle().removeObserver((androidx.core.view.j_2) this.$value);
                return;
            // Every kind above 3 ends up here.
            default:
                ((x) this.$this_DisposableEffect).removeObserver((b0_2) this.$value);
                return;
        }
    }
}
