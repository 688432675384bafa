/*
 * Fills MainActivity's appConfig, consentManager and nativeAdCache from the singleton component
 * the first time the activity reports an available context. The activity's injected flag makes any
 * later callback do nothing.
 */
package app.bootstrap;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.syterex.deshichain.MainActivity;

import app.ads.ConsentManager;
import app.ads.NativeAdCache;
import app.social.AppConfig;

import dagger.hilt.internal.UnsafeCasts;

/** Injects MainActivity's fields once its context becomes available. */
public final class MainActivityContextListener implements OnContextAvailableListener {
    public final MainActivity activity;

    public MainActivityContextListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltBaseActivity base = activity;
        // The flag is set before injecting, so a failure part way through is not retried on a
        // later callback.
        if (!base.injected) {
            base.injected = true;
            // generatedComponent() goes through componentManager(), which creates the activity
            // component on first use.
            MainActivityEntryPoint injector = (MainActivityEntryPoint) base.generatedComponent();
            MainActivity injectingActivity = (MainActivity) UnsafeCasts.unsafeCast(base);
            // Assumes the generated component is a MainActivityComponentImpl. Its singleton
            // component supplies all three fields.
            SingletonComponentImpl singletonComponent = ((MainActivityComponentImpl) injector).singletonComponent;
            injectingActivity.appConfig = (AppConfig) singletonComponent.appConfig.get();
            injectingActivity.consentManager = (ConsentManager) singletonComponent.consentManager.get();
            injectingActivity.nativeAdCache = (NativeAdCache) singletonComponent.nativeAdCache.get();
        }
    }
}
