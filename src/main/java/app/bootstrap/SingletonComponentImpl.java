/*
 * Holds one lazily built provider for each application-wide binding and hands out builders for the
 * components below it. The constructor only wires providers: each wraps a SocialServiceFactory
 * that is given this component and an integer id, so a factory can read the other provider fields
 * when its own get() runs. Child builders receive this same instance, which is how retained,
 * activity and service components reach these objects. DispatchHolder of kind 24 creates it from
 * an ApplicationContextModule.
 */
package app.bootstrap;

import app.social.socket.SocialSocketManager;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Set;

/**
 * The application's singleton component. Every binding has one provider field here, made from a
 * SocialServiceFactory with the binding's id; the app singletons are wrapped in DoubleCheck so the
 * first get() builds the object and later calls return that same instance. The three worker
 * factories are held in SingleCheck.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
    /**
     * Set before any provider is created and never reassigned; it wraps the application passed
     * into DispatchHolder.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * Alias of this, set by the field initializer before the constructor body runs, so it is
     * already non-null when the factories receive it. Handing out the component before
     * construction ends is workable only because no provider calls get() inside the constructor.
     */
    public final SingletonComponentImpl self = this;

    /**
     * Object-typed providers leave each caller to cast the result to the type it needs.
     */
    public final Provider<Object> fcmTokenUpdateWorkerProvider;
    public final Provider<Object> socialApiInterface;
    public final Provider<Object> okHttpClient;
    public final Provider<Object> socialAuthPrefs;
    public final Provider<Object> socialUserSession;
    /** Typed, because the auth interceptor takes it as a Provider of the socket manager. */
    public final Provider<SocialSocketManager> socialSocketManager;
    public final Provider<Object> loggingInterceptor;
    public final Provider<Object> reelUploadWorkerProvider;
    public final Provider<Object> presignedUploadApi;
    public final Provider<Object> presignedOkHttpClient;
    public final Provider<Object> socialEvsaToWorkerProvider;
    public final Provider<Object> socialAppDatabase;
    public final Provider<Object> featureFlags;
    public final Provider<Object> reelWarmUp;
    public final Provider<Object> reelRepository;
    public final Provider<Object> reelPlayerPool;
    public final Provider<Object> reelVideoCache;
    public final Provider<Object> reelPreloader;
    public final Provider<Object> fcmTokenRegistrar;
    public final Provider<Object> nativeAdCache;
    public final Provider<Object> consentManager;
    public final Provider<Object> applicationScope;
    public final Provider<Object> localMediaStore;
    public final Provider<Object> appConfig;
    public final Provider<Object> accountLifecycleRepository;
    public final Provider<Object> socialAuthRepository;
    public final Provider<Object> reactionCoordinator;
    public final Provider<Object> passwordResetRepository;
    public final Provider<Object> createPostRepository;
    public final Provider<Object> reelUploadManager;
    public final Provider<Object> dashboardRepository;
    public final Provider<Object> feedRepository;
    public final Provider<Object> exploreRepository;
    public final Provider<Object> reactionTypeCatalogRepository;
    public final Provider<Object> storyRepository;
    public final Provider<Object> notificationRepository;
    public final Provider<Object> versionRepository;
    public final Provider<Object> firestore;
    public final Provider<Object> coinMigrationRepository;
    public final Provider<Object> legalDocRepository;
    public final Provider<Object> ownProfileContentRepository;
    public final Provider<Object> postDetailRepository;
    public final Provider<Object> socialOtherUserProfileRepository;
    public final Provider<Object> socialProfileRepository;
    public final Provider<Object> locationProvider;
    public final Provider<Object> changePasswordRepository;

    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // Nothing is built here: each provider builds its object on the first get(), pulling its
        // inputs from the fields of this component.
        this.fcmTokenUpdateWorkerProvider = SingleCheck.provider(new SocialServiceFactory(self, 0));
        // DoubleCheck locks on the first get() and caches the result, so concurrent first callers
        // still receive one instance and later calls skip the factory entirely.
        this.socialApiInterface = DoubleCheck.provider(new SocialServiceFactory(self, 1));
        // Ids run from 0 to 45 in the order the fields are declared, one per field, with no id
        // repeated.
        this.okHttpClient = DoubleCheck.provider(new SocialServiceFactory(self, 2));
        this.socialAuthPrefs = DoubleCheck.provider(new SocialServiceFactory(self, 3));
        this.socialUserSession = DoubleCheck.provider(new SocialServiceFactory(self, 4));
        // The raw cast drops the Object type argument so the provider fits a
        // Provider<SocialSocketManager> field; the cast is unchecked, so a wrong object would only
        // fail with a ClassCastException where a caller uses it.
        this.socialSocketManager = (Provider) DoubleCheck.provider(new SocialServiceFactory(self, 5));
        this.loggingInterceptor = DoubleCheck.provider(new SocialServiceFactory(self, 6));
        this.reelUploadWorkerProvider = SingleCheck.provider(new SocialServiceFactory(self, 7));
        this.presignedUploadApi = DoubleCheck.provider(new SocialServiceFactory(self, 8));
        this.presignedOkHttpClient = DoubleCheck.provider(new SocialServiceFactory(self, 9));
        this.socialEvsaToWorkerProvider = SingleCheck.provider(new SocialServiceFactory(self, 10));
        this.socialAppDatabase = DoubleCheck.provider(new SocialServiceFactory(self, 11));
        this.featureFlags = DoubleCheck.provider(new SocialServiceFactory(self, 12));
        this.reelWarmUp = DoubleCheck.provider(new SocialServiceFactory(self, 13));
        this.reelRepository = DoubleCheck.provider(new SocialServiceFactory(self, 14));
        this.reelPlayerPool = DoubleCheck.provider(new SocialServiceFactory(self, 15));
        this.reelVideoCache = DoubleCheck.provider(new SocialServiceFactory(self, 16));
        this.reelPreloader = DoubleCheck.provider(new SocialServiceFactory(self, 17));
        this.fcmTokenRegistrar = DoubleCheck.provider(new SocialServiceFactory(self, 18));
        this.nativeAdCache = DoubleCheck.provider(new SocialServiceFactory(self, 19));
        this.consentManager = DoubleCheck.provider(new SocialServiceFactory(self, 20));
        this.applicationScope = DoubleCheck.provider(new SocialServiceFactory(self, 21));
        this.localMediaStore = DoubleCheck.provider(new SocialServiceFactory(self, 22));
        this.appConfig = DoubleCheck.provider(new SocialServiceFactory(self, 23));
        this.accountLifecycleRepository = DoubleCheck.provider(new SocialServiceFactory(self, 24));
        this.socialAuthRepository = DoubleCheck.provider(new SocialServiceFactory(self, 25));
        this.reactionCoordinator = DoubleCheck.provider(new SocialServiceFactory(self, 26));
        this.passwordResetRepository = DoubleCheck.provider(new SocialServiceFactory(self, 27));
        this.createPostRepository = DoubleCheck.provider(new SocialServiceFactory(self, 28));
        this.reelUploadManager = DoubleCheck.provider(new SocialServiceFactory(self, 29));
        this.dashboardRepository = DoubleCheck.provider(new SocialServiceFactory(self, 30));
        this.feedRepository = DoubleCheck.provider(new SocialServiceFactory(self, 31));
        this.exploreRepository = DoubleCheck.provider(new SocialServiceFactory(self, 32));
        this.reactionTypeCatalogRepository = DoubleCheck.provider(new SocialServiceFactory(self, 33));
        this.storyRepository = DoubleCheck.provider(new SocialServiceFactory(self, 34));
        this.notificationRepository = DoubleCheck.provider(new SocialServiceFactory(self, 35));
        this.versionRepository = DoubleCheck.provider(new SocialServiceFactory(self, 36));
        this.firestore = DoubleCheck.provider(new SocialServiceFactory(self, 37));
        this.coinMigrationRepository = DoubleCheck.provider(new SocialServiceFactory(self, 38));
        this.legalDocRepository = DoubleCheck.provider(new SocialServiceFactory(self, 39));
        this.ownProfileContentRepository = DoubleCheck.provider(new SocialServiceFactory(self, 40));
        this.postDetailRepository = DoubleCheck.provider(new SocialServiceFactory(self, 41));
        this.socialOtherUserProfileRepository = DoubleCheck.provider(new SocialServiceFactory(self, 42));
        this.socialProfileRepository = DoubleCheck.provider(new SocialServiceFactory(self, 43));
        this.locationProvider = DoubleCheck.provider(new SocialServiceFactory(self, 44));
        this.changePasswordRepository = DoubleCheck.provider(new SocialServiceFactory(self, 45));
    }

    @Override // dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // No module contributes to the set, so Hilt keeps its default fragment context behaviour.
        return ImmutableSet.of();
    }

    /**
     * A new builder on every call, so each retained component starts from an empty builder while
     * all of them share this singleton component.
     */
    @Override // dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilderImpl(this.self);
    }

    /**
     * Follows the same pattern as retainedComponentBuilder(): a fresh ServiceComponentBuilderImpl
     * bound to this component on each call.
     */
    @Override // dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilderImpl(this.self);
    }
}
