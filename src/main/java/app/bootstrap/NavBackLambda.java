package app.bootstrap;

import android.content.Context;
import android.util.Log;

import app.components.StartupNotice;
import com.syterex.deshichain.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each action value picks the job run on invoke: 0 asks for completeUpdate on this package, 1
 * moves to StartupNotice, 2 closes the app, 3 returns the app update manager, and any other value
 * returns an in-app review manager.
 */
public final class NavBackLambda implements Function0 {
    public final int action;
    public final MainActivity activity;

    public NavBackLambda(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                MainActivity updatingActivity = this.activity;
                MainActivity.Companion mainActivityCompanion = MainActivity.Companion;
                Task<Void> task = updatingActivity.getAppUpdateManager().completeUpdate();
                // Both outcomes get these listeners, so a failure (also when the update service is
                // not available) reaches UpdateResultListener with this activity.
                task.addOnSuccessListener(unused -> Log.d("MainActivity_Update", "Update installation started"))
                        .addOnFailureListener(new UpdateResultListener(updatingActivity));
                return Unit.INSTANCE;
            case 1:
                MainActivity mainActivity = this.activity;
                MainActivity.Companion mainActivityCompanion2 = MainActivity.Companion;
                mainActivity.setDestination(StartupNotice.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                MainActivity mainActivity2 = this.activity;
                MainActivity.Companion mainActivityCompanion3 = MainActivity.Companion;
                Log.w("MainActivity_Account", "User clicked exit app after ban");
                // finishAffinity also closes the activities below this one in the task that share
                // its affinity, not only the current screen.
                mainActivity2.finishAffinity();
                return Unit.INSTANCE;
            case 3:
                Context factoryContext = this.activity;
                MainActivity.Companion mainActivityCompanion4 = MainActivity.Companion;
                return AppUpdateManagerFactory.create(factoryContext);
            default:
                Context reviewContext = this.activity;
                MainActivity.Companion mainActivityCompanion5 = MainActivity.Companion;
                return ReviewManagerFactory.create(reviewContext);
        }
    }
}
