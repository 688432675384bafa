package app.bootstrap;

import com.syterex.deshichain.MainActivity;

import app.ads.ConsentManager;
import app.ads.NativeAdCache;
import app.social.AppConfig;

import dagger.hilt.internal.UnsafeCasts;

/** Injects MainActivity's fields once its context becomes available. */
public final class MainActivityContextListener implements g.b_2 {
    public final MainActivity activity;

    public MainActivityContextListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(e.p_2 context) {
        // The injected flag lives on HiltBaseActivity, so fields are set only on the first
        // callback.
        HiltBaseActivity base = activity;
        if (!base.injected) {
            base.injected = true;
            MainActivity_GeneratedInjector injector = (MainActivity_GeneratedInjector) base.generatedComponent();
            MainActivity injectingActivity = (MainActivity) UnsafeCasts.unsafeCast(base);
            // Assumes the generated component is an ActivityComponentImpl. Its singleton component
            // supplies all three fields.
            SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) injector).singletonComponent;
            injectingActivity.appConfig = (AppConfig) singletonComponent.appConfig.get();
            injectingActivity.consentManager = (ConsentManager) singletonComponent.consentManager.get();
            injectingActivity.nativeAdCache = (NativeAdCache) singletonComponent.nativeAdCache.get();
        }
    }
}
