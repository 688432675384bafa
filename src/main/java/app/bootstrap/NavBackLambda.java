package app.bootstrap;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import app.components.StartupNotice;
import com.syterex.deshichain.MainActivity;
import com.syterex.deshichain.SocialReels.data.local.SwitchingFunction;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;

import kb.Unit;
import yb.Function0;

/**
 * Each action value picks the job run on invoke: 0 asks for completeUpdate on this package, 1
 * moves to StartupNotice.a, 2 closes the app, 3 returns the shared n9.e_2, and any other value
 * checks the Play Store, then returns a new g3.y(23).
 */
public final class NavBackLambda implements Function0 {
    public final int action;
    public final MainActivity activity;

    public NavBackLambda(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override // yb.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                MainActivity updatingActivity = this.activity;
                MainActivityCompanion mainActivityCompanion = MainActivity.Companion;
                n9.e_2 appUpdateManager = updatingActivity.getAppUpdateManager();
                n9.l_2 updateService = appUpdateManager.a;
                String packageName = appUpdateManager.c.getPackageName();
                o9.s updateBinder = updateService.a;
                Task task;
                // With no binder the request fails at once with code -9 and nothing is posted. The
                // code is logged only when the PlayCore tag allows level 6 (Log.ERROR).
                if (updateBinder == null) {
                    o9.k logger = n9.l_2.e;
                    Object[] logArgs = {-9};
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", o9.k.e(logger.b, "onError(%d)", logArgs));
                    }
                    task = Tasks.forException(new p9.a_2(-9));
                } else {
                    n9.l_2.e.d("completeUpdate(%s)", packageName);
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                    o9.l_2 completeUpdateTask = new n9.h_2(updateService, taskCompletionSource, taskCompletionSource, packageName);
                    TaskCompletionSource completionSource = completeUpdateTask.zzb();
                    o9.n_2 completeUpdateRunnable = new o9.n_2(updateBinder, completionSource, taskCompletionSource, completeUpdateTask);
                    // The request is posted, not run here, so the task completes only after invoke
                    // returns and the listeners fire later.
                    updateBinder.a().post(completeUpdateRunnable);
                    task = taskCompletionSource.getTask();
                }
                SwitchingFunction switchingFunction = new SwitchingFunction(9);
                // Both kinds of task get these listeners, so the immediate -9 failure also reaches
                // RegisterScreenScopeUpdate with this activity.
                task.addOnSuccessListener(new a4.l_2(switchingFunction, 26)).addOnFailureListener(new RegisterScreenScopeUpdate(updatingActivity));
                return Unit.a;
            case 1:
                MainActivity mainActivity = this.activity;
                MainActivityCompanion mainActivityCompanion2 = MainActivity.Companion;
                mainActivity.setDestination(StartupNotice.a);
                return Unit.a;
            case 2:
                MainActivity mainActivity2 = this.activity;
                MainActivityCompanion mainActivityCompanion3 = MainActivity.Companion;
                Log.w("MainActivity_Account", "User clicked exit app after ban");
                // finishAffinity also closes the activities below this one in the task that share
                // its affinity, not only the current screen.
                mainActivity2.finishAffinity();
                return Unit.a;
            case 3:
                Context factoryContext = this.activity;
                MainActivityCompanion mainActivityCompanion4 = MainActivity.Companion;
                ma.h_2 updateComponent;
                // The component is built at most once per process under the class lock. Later
                // calls, from any thread, reuse it.
                synchronized (n9.b_2.class) {
                    if (n9.b_2.a_3 == null) {
                        Context factoryAppContext = factoryContext.getApplicationContext();
                        // The static instance keeps the application context, not this activity.
                        // The activity is used only when getApplicationContext() returns null.
                        Context moduleContext = factoryAppContext != null ? factoryAppContext : factoryContext;
                        n9.f_2 updateModule = new n9.f_2();
                        updateModule.a = moduleContext;
                        n9.b_2.a_3 = new ma.h_2(updateModule);
                    }
                    updateComponent = n9.b_2.a_3;
                }
                return (n9.e_2) ((o9.c_2) updateComponent.b).zza();
            default:
                Context reviewContext = this.activity;
                MainActivityCompanion mainActivityCompanion5 = MainActivity.Companion;
                // Same rule as above: prefer the application context and fall back to the activity
                // only on null.
                Context applicationContext = reviewContext.getApplicationContext();
                if (applicationContext != null) {
                    reviewContext = applicationContext;
                }
                Object reviewState = g3.y.b;
                Object reviewLogger = s9.a_2.a;
                reviewContext.getPackageName();
                g3.m_2 logger = t9.b_2.a;
                // Checks that the Play Store is installed, enabled and signed with a known certificate
                verify: {
                    boolean enabled;
                    try {
                        // Flag 0 asks only for ApplicationInfo. A missing package logs and leaves
                        // the check, and invoke still returns a result.
                        enabled = reviewContext.getPackageManager().getApplicationInfo("com.android.vending", 0).enabled;
                    } catch (PackageManager.NameNotFoundException e) {
                        logger.b("Play Store package is not found.");
                        break verify;
                    }
                    if (!enabled) {
                        logger.b("Play Store package is disabled.");
                    } else {
                        Signature[] signatures;
                        try {
                            // Flag 64 is GET_SIGNATURES. A null or empty array is logged as an
                            // unsigned package.
                            signatures = reviewContext.getPackageManager().getPackageInfo("com.android.vending", 64).signatures;
                        } catch (PackageManager.NameNotFoundException e) {
                            logger.b("Play Store package is not found.");
                            break verify;
                        }
                        int length;
                        if (signatures != null && (length = signatures.length) != 0) {
                            ArrayList certificates = new ArrayList<>();
                            int i = 0;
                            while (i < length) {
                                byte[] certificate = signatures[i].toByteArray();
                                String digest = "";
                                try {
                                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                                    messageDigest.update(certificate);
                                    // Flags 11 = NO_PADDING(1) | NO_WRAP(2) | URL_SAFE(8), so the
                                    // 32-byte SHA-256 becomes 43 URL-safe characters with no '='.
                                    digest = Base64.encodeToString(messageDigest.digest(), 11);
                                } catch (NoSuchAlgorithmException e) {
                                    // digest stays empty
                                }
                                // Every digest is kept, empty ones too, so the failure log lists
                                // all certificates seen.
                                certificates.add(digest);
                                // A certificate passes if it equals the first digest, or if the
                                // build tags hold dev-keys or test-keys and it equals the second.
                                // The first pass ends the check.
                                if (!"8P1sW0EPJcslw7UzRsiXL64w-O50Ed-RBICtay1g24M".equals(digest)) {
                                    String tags = Build.TAGS;
                                    if (!tags.contains("dev-keys") && !tags.contains("test-keys")
                                            || !"GXWy8XF3vIml3_MfnmSmyuKBpT3B0dWbHRR_4cgq-gA".equals(digest)) {
                                        i++;
                                        continue;
                                    }
                                }
                                new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
                                        .setPackage("com.android.vending");
                                g3.m_2 serviceLogger = s9.a_2.a;
                                new t9.a_2(serviceLogger);
                                break verify;
                            }
                            // Digests are joined with ", " and no trailing separator, e.g. "[a,
                            // b]".
                            StringBuilder builder = new StringBuilder();
                            Iterator iterator = certificates.iterator();
                            if (iterator.hasNext()) {
                                while (true) {
                                    builder.append((CharSequence) iterator.next());
                                    if (!iterator.hasNext()) {
                                        break;
                                    }
                                    builder.append((CharSequence) ", ");
                                }
                            }
                            logger.b("Play Store package certs are not valid. Found these sha256 certs: [" + builder.toString() + "].");
                        } else {
                            logger.b("Play Store package is not signed -- possibly self-built package. Could not verify.");
                        }
                    }
                }
                // Every path, pass or fail, reaches this point. The check only logs and never
                // changes the returned value.
                g3.y result = new g3.y(23);
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper);
                return result;
        }
    }
}
