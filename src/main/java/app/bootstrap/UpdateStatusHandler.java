/*
 * Receives Play Core install states for an in-app update and turns each into a MainActivity
 * destination plus a log line under one tag. Downloading reports a percentage, downloaded and
 * failed states get their own destinations, and installed and canceled both return to
 * StartupNotice. Installing and any unlisted status only log, leaving the current destination as
 * it is.
 */
package app.bootstrap;

import android.util.Log;

import com.syterex.deshichain.MainActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import app.components.Downloading;
import app.components.FailedResult;
import app.components.StartupNotice;
import app.components.UpdateDownloadedState;

public final class UpdateStatusHandler implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public UpdateStatusHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        switch (state.installStatus()) {
            case InstallStatus.DOWNLOADING:
                long bytesDownloaded = state.bytesDownloaded();
                long totalBytes = state.totalBytesToDownload();
                // Multiplying before dividing keeps precision in long math: 250 of 1000 bytes
                // gives 25000 / 1000 = 25, whereas 250 / 1000 * 100 would give 0. A total of 0 or
                // less yields 0 instead of a division by zero.
                int progress = totalBytes > 0 ? (int) ((100 * bytesDownloaded) / totalBytes) : 0;
                this.activity.setDestination(new Downloading(progress));
                Log.d("MainActivity_Update", "Downloading: " + progress + "%");
                break;
            case InstallStatus.INSTALLING:
                Log.d("MainActivity_Update", "Installing update...");
                break;
            case InstallStatus.INSTALLED:
                Log.d("MainActivity_Update", "Update installed");
                this.activity.setDestination(StartupNotice.INSTANCE);
                break;
            case InstallStatus.FAILED:
                this.activity.setDestination(new FailedResult("Download failed. Please try again."));
                // The error code goes only to the log; the user sees the fixed message.
                Log.e("MainActivity_Update", "Update failed: " + state.installErrorCode());
                break;
            case InstallStatus.CANCELED:
                this.activity.setDestination(StartupNotice.INSTANCE);
                Log.d("MainActivity_Update", "Update canceled by user");
                break;
            case InstallStatus.DOWNLOADED:
                this.activity.setDestination(UpdateDownloadedState.INSTANCE);
                Log.d("MainActivity_Update", "Update downloaded successfully");
                break;
            default:
                // Statuses outside the six cases, such as PENDING, only log their numeric value.
                Log.d("MainActivity_Update", "Update status: " + state.installStatus());
                break;
        }
    }
}
