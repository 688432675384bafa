package app.bootstrap;

import android.app.PendingIntent;
import android.util.Log;

import com.syterex.deshichain.MainActivity;

import kb.k0;

/** Callback for an app update check result; the kind selects which check it answers. */
public final class UpdateResultHandler implements yb.c_2 {
    /**
     * 0 answers the check that acts on status 3; any other value takes the default branch.
     */
    public final int kind;
    public final MainActivity activity;

    public UpdateResultHandler(MainActivity activity, int kind) { this.activity = activity; this.kind = kind; }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        k0 unit = k0.a;
        MainActivity activity = this.activity;
        n9.a_2 info = (n9.a_2) o;
        switch (kind) {
            case 0: {
                MainActivity.Companion.getClass();
                // Statuses other than 3 are ignored in this branch.
                if (info.a == 3) activity.startUpdateFlow(info);
                return unit;
            }
            default: {
                MainActivity.Companion.getClass();
                if (info.a == 2) {
                    // Required-property check of the update options; both flags are always set here.
                    byte flags = (byte) ((byte) (0 | 1) | 2);
                    if (flags != 3) {
                        StringBuilder missing = new StringBuilder();
                        if ((flags & 1) == 0) missing.append(" appUpdateType");
                        if ((flags & 2) == 0) missing.append(" allowAssetPackDeletion");
                        throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                    }
                    // With no intent, the code falls through. The status is still 2, so the Play
                    // Store is opened instead.
                    PendingIntent updateIntent = info.b;
                    if (updateIntent != null) {
                        Log.d("MainActivity_Update", "Update available. Starting immediate update flow...");
                        activity.startUpdateFlow(info);
                        return unit;
                    }
                }
                // Reached when the status is not 2, or when it is 2 but there is no update intent.
                if (info.a == 2) {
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
