/*
 * Holds the application-wide component manager. On the first onCreate, it fills BaseApplication's
 * fields from the singleton component before Application.onCreate runs. Three worker class names
 * are bound to their providers in a map, and that map becomes workerFactory. The other fields are
 * read straight from the component's providers.
 */
package app.bootstrap;

import android.app.Application;

import com.syterex.deshichain.BaseApplication;
import com.syterex.deshichain.SocialReels.data.player.ReelWarmUp;

import app.core.DispatchHolder;
import app.ads.NativeAdCache;
import app.social.FcmTokenRegistrar;
import app.social.FeatureFlags;
import app.social.SocialAuthPrefs;
import app.social.socket.SocialSocketManager;
import kotlinx.coroutines.CoroutineScope;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.google.common.collect.ImmutableMap;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

/** Hilt base for the application: owns the singleton component and injects BaseApplication's fields once. */
public abstract class HiltBaseApplication extends Application
        implements GeneratedComponentManagerHolder {

    /**
     * Built with this application instance. Both generatedComponent() and componentManager() go
     * through this single manager.
     */
    public final ApplicationComponentManager componentHolder =
            new ApplicationComponentManager(new DispatchHolder(this, 24));
    /**
     * Guards onCreate so that injection, including building the worker factory, runs at most once
     * per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentHolder.generatedComponent();
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        return componentHolder;
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // Worker class names alternating with their providers, for the worker factory's map.
            Object[] workerEntries = new Object[6];
            workerEntries[0] = "com.syterex.deshichain.worker.FcmTokenUpdateWorker";
            // The same component object serves as the entry point and, cast again, as
            // SingletonComponentImpl. Both casts fail if the component is of another type.
            AppSingletonEntryPoint entryPoint = (AppSingletonEntryPoint) componentHolder.generatedComponent();
            // The result is assigned to a BaseApplication variable, so this only works when the
            // running application is a BaseApplication.
            BaseApplication injectingApp = UnsafeCasts.unsafeCast(this);
            SingletonComponentImpl singletonComponentImpl = (SingletonComponentImpl) entryPoint;
            Provider fcmTokenUpdateWorkerProvider =
                    (Provider) (workerEntries[1] = singletonComponentImpl.fcmTokenUpdateWorkerProvider);
            workerEntries[2] = "com.syterex.deshichain.worker.ReelUploadWorker";
            Provider reelUploadWorkerProvider =
                    (Provider) (workerEntries[3] = singletonComponentImpl.reelUploadWorkerProvider);
            workerEntries[4] = "com.syterex.deshichain.worker.SocialEvsaToWorker";
            Provider socialEvsaToWorkerProvider =
                    (Provider) (workerEntries[5] = singletonComponentImpl.socialEvsaToWorkerProvider);
            // The same three name and provider pairs that were stored in workerEntries; of()
            // rejects a null name or provider.
            ImmutableMap componentNames = ImmutableMap.of(
                    workerEntries[0], fcmTokenUpdateWorkerProvider,
                    workerEntries[2], reelUploadWorkerProvider,
                    workerEntries[4], socialEvsaToWorkerProvider);
            // The worker factory is built from this map. A new worker needs its name and provider
            // in workerEntries and in the of() call above.
            injectingApp.workerFactory = Preconditions.checkNotNullFromProvides(
                    WorkerFactoryModule_ProvideFactoryFactory.provideFactory(componentNames));
            FeatureFlags featureFlags = (FeatureFlags) singletonComponentImpl.featureFlags.get();
            // The remaining fields are read from their providers in this order. If a provider
            // throws, the later fields stay unset, because injected is already true and the block
            // will not run again.
            injectingApp.reelWarmUp = (ReelWarmUp) singletonComponentImpl.reelWarmUp.get();
            injectingApp.socketManager = (SocialSocketManager) singletonComponentImpl.socialSocketManager.get();
            injectingApp.fcmTokenRegistrar = (FcmTokenRegistrar) singletonComponentImpl.fcmTokenRegistrar.get();
            injectingApp.nativeAdCache = (NativeAdCache) singletonComponentImpl.nativeAdCache.get();
            injectingApp.socialAuthPrefs = (SocialAuthPrefs) singletonComponentImpl.socialAuthPrefs.get();
            injectingApp.applicationScope = (CoroutineScope) singletonComponentImpl.applicationScope.get();
        }

        // Injection happens before Application.onCreate, so a subclass that calls super.onCreate()
        // first already sees its fields set.
        super.onCreate();
    }
}
