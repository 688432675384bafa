/*
 * Builds one view model per call to get(), picking which one by the providerIndex fixed at
 * construction. ViewModelKeyMap creates one instance for each index from 0 to 20 and registers
 * each under a view model class name. get() maps that index to a constructor and fills its
 * arguments from providers held by the singleton component. View models that need it also get the
 * holder's SavedStateHandle. No state changes between calls; the three final fields are all the
 * provider keeps.
 */
package app.bootstrap;

import com.syterex.deshichain.SocialCreatePost.data.repository.CreatePostRepository;
import com.syterex.deshichain.SocialCreatePost.data.upload.ReelUploadManager;
import com.syterex.deshichain.SocialExplore.data.repository.ExploreRepository;
import com.syterex.deshichain.SocialHome.data.repository.CoinMigrationRepository;
import com.syterex.deshichain.SocialHome.data.repository.FeedRepository;
import com.syterex.deshichain.SocialHome.data.repository.NotificationRepository;
import com.syterex.deshichain.SocialHome.data.repository.ReactionCoordinator;
import com.syterex.deshichain.SocialHome.data.repository.ReactionTypeCatalogRepository;
import com.syterex.deshichain.SocialHome.data.repository.StoryRepository;
import com.syterex.deshichain.SocialHome.domain.repository.VersionRepository;
import com.syterex.deshichain.SocialNetwork.SocialApiInterface;
import com.syterex.deshichain.SocialOtherUserProfile.data.repository.SocialOtherUserProfileRepository;
import com.syterex.deshichain.SocialPostDetailScreen.data.repository.PostDetailRepository;
import com.syterex.deshichain.SocialReels.data.player.ReelPlayerPool;
import com.syterex.deshichain.SocialReels.data.player.ReelPreloader;
import com.syterex.deshichain.SocialReels.data.player.ReelWarmUp;
import com.syterex.deshichain.SocialReels.data.repository.ReelRepository;
import com.syterex.deshichain.SocialSetting.data.repository.AccountLifecycleRepository;
import com.syterex.deshichain.SocialSetting.data.repository.ChangePasswordRepository;
import com.syterex.deshichain.SocialSetting.data.repository.LegalDocRepository;
import com.syterex.deshichain.SocialSignIn.data.repository.PasswordResetRepository;
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository;
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialFollowUserUseCase;
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialGoogleAuthUseCase;
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialLoginUseCase;
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialRecommendationsUseCase;
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialRefreshTokenUseCase;
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialRegisterUseCase;
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialUnfollowUserUseCase;
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialUpdateInterestsUseCase;
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialUpdateLocationUseCase;
import com.syterex.deshichain.SocialUserProfile.data.repository.OwnProfileContentRepository;
import com.syterex.deshichain.SocialUserProfile.data.repository.SocialProfileRepository;
import com.syterex.deshichain.UserDashboard.data.repository.DashboardRepository;

import app.account.viewmodel.AccountLifecycleViewModel;
import app.account.viewmodel.LegalDocViewModel;
import app.account.viewmodel.PasswordResetViewModel;
import app.account.viewmodel.UserEmailViewModel;
import app.ads.NativeAdCache;
import app.auth.signin.OtpViewModel;
import app.auth.signin.ProfileSetupViewModel;
import app.auth.signin.SocialAuthViewModel;
import app.feed.FeedViewModel;
import app.profile.content.FollowListViewModel;
import app.profile.content.ProfileContentViewModel;
import app.profile.content.SocialProfileViewModel;
import app.reel.actions.ReelsViewModel;
import reel.actions.ReelViewModel;
import app.singleton.CreatePostViewModel;
import app.social.AppConfig;
import app.social.SocialUserSession;
import app.social.LocationProvider;
import app.social.SocialAuthPrefs;
import app.social.navigation.SignalViewModel;
import app.profile.social.SocialOtherUserProfileViewModel;
import dashboard.analytics.AnalyticsViewModel;
import social.postdetail.PostDetailViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

/** Creates the view model registered under its index, pulling dependencies from the singleton component. */
public final class FactoryProvider implements Provider {
    /**
     * Supplies every repository, preference store, ad cache and reel player dependency. When
     * ViewModelKeyMap builds this provider, this is the same object as holder.component.
     */
    public final SingletonComponentImpl component;
    /**
     * The view model component that created this provider. get() reads only its savedStateHandle
     * and its component.
     */
    public final ViewModelKeyMap holder;
    /**
     * Selects the switch case in get(). ViewModelKeyMap passes 0 through 20; any other value makes
     * get() throw an AssertionError carrying the index.
     */
    public final int providerIndex;

    /**
     * The arguments are stored without checks, so an index outside the switch shows up only when
     * get() is first called.
     */
    public FactoryProvider(SingletonComponentImpl component, ViewModelKeyMap holder, int providerIndex) {
        this.component = component;
        this.holder = holder;
        this.providerIndex = providerIndex;
    }

    @Override
    public final Object get() {
        // Each call constructs a fresh view model. Whether its dependencies are shared between
        // calls depends on how the component's providers are scoped, which this method does not
        // decide.
        switch (providerIndex) {
            // Registered as accountVm. It pairs the account lifecycle repository with the auth
            // repository.
            case 0:
                return new AccountLifecycleViewModel(
                        (AccountLifecycleRepository) component.accountLifecycleRepository.get(),
                        (SocialAuthRepository) component.socialAuthRepository.get()
                );
            case 1:
                return new OtpViewModel((SocialAuthRepository) component.socialAuthRepository.get());
            // This is the app.account.viewmodel class, keyed as passwordResetVm. Case 11 builds
            // the app.auth.signin class of the same simple name, which takes only the reset
            // repository.
            case 2:
                return new PasswordResetViewModel(
                        (PasswordResetRepository) component.passwordResetRepository.get(),
                        (SocialAuthRepository) component.socialAuthRepository.get(),
                        (SocialAuthPrefs) component.socialAuthPrefs.get(),
                        (ChangePasswordRepository) component.changePasswordRepository.get()
                );
            case 3:
                return new UserEmailViewModel((SocialAuthPrefs) component.socialAuthPrefs.get());
            // The only view model here that receives the application Context. The Context comes
            // straight from the application context module, not through a provider field on the
            // component.
            case 4:
                return new CreatePostViewModel(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                        (CreatePostRepository) component.createPostRepository.get(),
                        (ReelUploadManager) component.reelUploadManager.get(),
                        (SocialAuthPrefs) component.socialAuthPrefs.get()
                );
            case 5:
                return new AnalyticsViewModel((DashboardRepository) component.dashboardRepository.get());
            // The app.reel.actions ReelsViewModel. Case 13 builds the app.profile.social class of
            // the same name with these same arguments in the same order, preceded by the
            // other-user profile repository.
            case 6:
                return new ReelsViewModel(
                        (ReelRepository) component.reelRepository.get(),
                        (SocialApiInterface) component.socialApiInterface.get(),
                        (ReelPlayerPool) component.reelPlayerPool.get(),
                        (ReelPreloader) component.reelPreloader.get(),
                        holder.savedStateHandle,
                        (SocialAuthPrefs) component.socialAuthPrefs.get(),
                        (NativeAdCache) component.nativeAdCache.get()
                );
            // Written fully qualified because the imported FeedViewModel is the app.feed class
            // used in case 8. ViewModelKeyMap registers this one as exploreVm.
            case 7:
                return new app.reel.actions.FeedViewModel(
                        (FeedRepository) component.feedRepository.get(),
                        (ExploreRepository) component.exploreRepository.get(),
                        (NativeAdCache) component.nativeAdCache.get()
                );
            // Keyed as homeVm. It takes ten dependencies, the most of any case, and shares
            // FeedRepository with case 7 and ReelWarmUp with case 16.
            case 8:
                return new FeedViewModel(
                        (FeedRepository) component.feedRepository.get(),
                        (ReactionCoordinator) component.reactionCoordinator.get(),
                        (ReactionTypeCatalogRepository) component.reactionTypeCatalogRepository.get(),
                        (StoryRepository) component.storyRepository.get(),
                        (NotificationRepository) component.notificationRepository.get(),
                        (ReelWarmUp) component.reelWarmUp.get(),
                        (VersionRepository) component.versionRepository.get(),
                        (CoinMigrationRepository) component.coinMigrationRepository.get(),
                        (ReelUploadManager) component.reelUploadManager.get(),
                        (NativeAdCache) component.nativeAdCache.get()
                );
            case 9:
                // Cases 6, 9, 12, 13 and 19 are the only ones given the holder's SavedStateHandle.
                // All five receive the single handle the holder was built with.
                return new LegalDocViewModel(
                        (LegalDocRepository) component.legalDocRepository.get(),
                        holder.savedStateHandle
                );
            case 10:
                return new ProfileContentViewModel(
                        (OwnProfileContentRepository) component.ownProfileContentRepository.get(),
                        (NativeAdCache) component.nativeAdCache.get()
                );
            case 11:
                // Fully qualified to keep it apart from the imported app.account.viewmodel
                // PasswordResetViewModel built in case 2.
                return new app.auth.signin.PasswordResetViewModel(
                        (PasswordResetRepository) component.passwordResetRepository.get());
            case 12:
                return new PostDetailViewModel(
                        (PostDetailRepository) component.postDetailRepository.get(),
                        holder.savedStateHandle,
                        (SocialAuthPrefs) component.socialAuthPrefs.get()
                );
            case 13:
                // Fully qualified because the imported ReelsViewModel is the app.reel.actions
                // class built in case 6.
                return new app.profile.social.ReelsViewModel(
                        (SocialOtherUserProfileRepository) component.socialOtherUserProfileRepository.get(),
                        (ReelRepository) component.reelRepository.get(),
                        (SocialApiInterface) component.socialApiInterface.get(),
                        (ReelPlayerPool) component.reelPlayerPool.get(),
                        (ReelPreloader) component.reelPreloader.get(),
                        holder.savedStateHandle,
                        (SocialAuthPrefs) component.socialAuthPrefs.get(),
                        (NativeAdCache) component.nativeAdCache.get()
                );
            case 14:
                // Like UserEmailViewModel in case 3, it depends on SocialAuthPrefs alone.
                return new ProfileSetupViewModel((SocialAuthPrefs) component.socialAuthPrefs.get());
            case 15:
                return new SocialProfileViewModel((SocialProfileRepository) component.socialProfileRepository.get());
            case 16:
                // Among the reel view models, only this one gets ReelWarmUp, and it gets neither
                // SocialApiInterface nor the SavedStateHandle.
                return new ReelViewModel(
                        (ReelRepository) component.reelRepository.get(),
                        (ReelPlayerPool) component.reelPlayerPool.get(),
                        (ReelPreloader) component.reelPreloader.get(),
                        (ReelWarmUp) component.reelWarmUp.get(),
                        (SocialAuthPrefs) component.socialAuthPrefs.get(),
                        (NativeAdCache) component.nativeAdCache.get());
            // Nine use cases each fetch the auth repository separately, and the view model also
            // takes it directly from component. ViewModelKeyMap assigns the same component to
            // holder.component, so all ten fetches go to one provider.
            case 17:
                // The use cases take their repository from the view model component's singleton component.
                return new SocialAuthViewModel(
                        new SocialLoginUseCase((SocialAuthRepository) holder.component.socialAuthRepository.get()),
                        new SocialRegisterUseCase((SocialAuthRepository) holder.component.socialAuthRepository.get()),
                        new SocialGoogleAuthUseCase((SocialAuthRepository) holder.component.socialAuthRepository.get()),
                        new SocialRefreshTokenUseCase((SocialAuthRepository) holder.component.socialAuthRepository.get()),
                        new SocialUpdateLocationUseCase((SocialAuthRepository) holder.component.socialAuthRepository.get()),
                        new SocialUpdateInterestsUseCase((SocialAuthRepository) holder.component.socialAuthRepository.get()),
                        new SocialRecommendationsUseCase((SocialAuthRepository) holder.component.socialAuthRepository.get()),
                        new SocialFollowUserUseCase((SocialAuthRepository) holder.component.socialAuthRepository.get()),
                        new SocialUnfollowUserUseCase((SocialAuthRepository) holder.component.socialAuthRepository.get()),
                        (SocialAuthRepository) component.socialAuthRepository.get(),
                        (LocationProvider) component.locationProvider.get(),
                        (SocialAuthPrefs) component.socialAuthPrefs.get()
                );
            case 18:
                // The only view model given AppConfig and SocialUserSession.
                return new SignalViewModel(
                        (AppConfig) component.appConfig.get(),
                        (SocialUserSession) component.socialUserSession.get(),
                        (SocialAuthRepository) component.socialAuthRepository.get()
                );
            case 19:
                // Like case 13, it takes the other-user profile repository and the
                // SavedStateHandle, but none of the reel player dependencies.
                return new SocialOtherUserProfileViewModel(
                        (SocialOtherUserProfileRepository) component.socialOtherUserProfileRepository.get(),
                        holder.savedStateHandle,
                        (NativeAdCache) component.nativeAdCache.get()
                );
            case 20:
                // Combines SocialProfileRepository, also used in case 15, with
                // SocialOtherUserProfileRepository, also used in cases 13 and 19.
                return new FollowListViewModel(
                        (SocialProfileRepository) component.socialProfileRepository.get(),
                        (SocialOtherUserProfileRepository) component.socialOtherUserProfileRepository.get()
                );
            // ViewModelKeyMap never builds a provider with an index that reaches this branch. A
            // new view model needs a case here plus a matching provider and map entry in
            // ViewModelKeyMap.
            default: throw new AssertionError(providerIndex);
        }
    }
}
