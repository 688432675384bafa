package app.bootstrap;

import android.util.Log;

import com.syterex.deshichain.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Callback for an app update check result; the kind selects which check it answers. */
public final class UpdateResultHandler implements Function1<AppUpdateInfo, Unit> {
    /**
     * 0 answers the check that acts on DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS; any other value takes
     * the default branch.
     */
    public final int kind;
    public final MainActivity activity;

    public UpdateResultHandler(MainActivity activity, int kind) { this.activity = activity; this.kind = kind; }

    @Override
    public final Unit invoke(AppUpdateInfo info) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0: {
                MainActivity.Companion.getClass();
                // Other statuses are ignored in this branch.
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) activity.startUpdateFlow(info);
                return unit;
            }
            default: {
                MainActivity.Companion.getClass();
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    AppUpdateOptions options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build();
                    // When an immediate update is not allowed, the code falls through. The status
                    // is still UPDATE_AVAILABLE, so the Play Store is opened instead.
                    if (info.isUpdateTypeAllowed(options)) {
                        Log.d("MainActivity_Update", "Update available. Starting immediate update flow...");
                        activity.startUpdateFlow(info);
                        return unit;
                    }
                }
                // Reached when the status is not UPDATE_AVAILABLE, or when it is but there is no update intent.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    Log.d("MainActivity_Update", "Update available but immediate update not allowed. Opening Play Store...");
                    activity.openPlayStore();
                } else {
                    Log.d("MainActivity_Update", "App is up to date");
                }
                return unit;
            }
        }
    }
}
