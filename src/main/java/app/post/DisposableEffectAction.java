/*
 * Cleanup that runs when a DisposableEffect leaves composition, chosen by kind. It stops a video
 * recording, removes a lifecycle observer from a back stack entry or an owner, completes the
 * navigator's pending transitions, or removes a LiveData observer. The two Object fields hold the
 * effect's subject and value, and their runtime types must match the kind or the casts throw.
 */
package app.post;

import androidx.camera.video.Recording;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;

import java.util.Iterator;
import java.util.List;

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
            // The take is flagged discarded before the recording is stopped, so the Finalize that
            // follows already sees the flag.
            case 0:
                ((DiscardFlag) this.$this_DisposableEffect).setValue(true);
                MutableState mutableState = (MutableState) this.$value;
                Recording recording = (Recording) mutableState.getValue();
                // A null Recording means none is active, so only the state is cleared.
                if (recording != null) {
                    recording.stop();
                }
                // Clearing the state afterwards means later reads see no recording instead of one
                // that has already stopped.
                mutableState.setValue(null);
                return;
            case 1:
                ((NavBackStackEntry) this.$this_DisposableEffect).getLifecycle().removeObserver((LifecycleObserver) this.$value);
                return;
            case 2:
                // Every entry in the current list is reported complete, so none stays
                // mid-transition after the effect ends. An empty list does nothing.
                Iterator it = ((List) ((State) this.$this_DisposableEffect).getValue()).iterator();
                while (it.hasNext()) {
                    ((ComposeNavigator) this.$value).onTransitionComplete((NavBackStackEntry) it.next());
                }
                return;
            case 3:
                ((LifecycleOwner) this.$this_DisposableEffect).getLifecycle().removeObserver((LifecycleObserver) this.$value);
                return;
            // Any kind above 3 lands here and needs a LiveData paired with an Observer.
            default:
                ((LiveData) this.$this_DisposableEffect).removeObserver((Observer) this.$value);
                return;
        }
    }
}
