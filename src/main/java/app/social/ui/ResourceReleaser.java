/*
 * Releases a resource held by one captured object when a Compose DisposableEffect leaves the
 * composition. The variant code decides what kind of object it is and what releasing it means.
 */
package app.social.ui;

import androidx.activity.compose.ActivityResultLauncherHolder;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.DisposableEffectResult;

import app.feed.FeedViewModel;
import app.reel.actions.ReelFeedViewModel;
import kotlinx.coroutines.Job;
import permission.PermissionState;
import permission.PermissionsHolder;
import reel.actions.ReelViewModel;

public final class ResourceReleaser implements DisposableEffectResult {
    public final int variant;
    /**
     * Holds any of several types, whatever its name suggests. Each branch casts it, so a
     * mismatched variant throws ClassCastException on dispose.
     */
    public final Object reelsVm;

    public ResourceReleaser(Object obj, int i) {
        this.variant = i;
        this.reelsVm = obj;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.variant) {
            case 0:
                ReelViewModel reelViewModel2 = (ReelViewModel) this.reelsVm;
                // A null job is allowed. The job is cancelled before the field is nulled, so a
                // running job does not outlive its only reference; currentReelId is reset to null
                // along with it.
                Job job = reelViewModel2.job;
                if (job != null) {
                    job.cancel(null);
                }
                reelViewModel2.job = null;
                reelViewModel2.currentReelId = null;
                return;
            case 1:
                ActivityResultLauncher activityLauncher = ((ActivityResultLauncherHolder) this.reelsVm).getLauncher();
                // A launcher that was never set causes an IllegalStateException rather than being
                // skipped.
                if (activityLauncher == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                activityLauncher.unregister();
                return;
            case 2:
                ((f.c_2) this.reelsVm).remove();
                return;
            case 3:
                ((f.i_2) this.reelsVm).remove();
                return;
            case 4:
                ((ReelFeedViewModel) this.reelsVm).resetState();
                return;
            case 5:
                ((FeedViewModel) this.reelsVm).clearUnreadCount();
                return;
            // Only the holder's reference is cleared; the state object itself is not otherwise
            // touched.
            case 6:
                ((PermissionsHolder) this.reelsVm).state = null;
                return;
            default:
                ((PermissionState) this.reelsVm).getClass();
                return;
        }
    }
}
