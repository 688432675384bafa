/*
 * Holds one provider per Hilt view model for a single view model component. The providers are
 * built in the constructor and exposed through getHiltViewModelMap() under each view model's fully
 * qualified class name. Every provider is a FactoryProvider that shares this object's singleton
 * component and SavedStateHandle; they differ only by index. Looking up a key and calling get()
 * therefore builds that class's view model. No view model here uses assisted injection, so the
 * assisted map is empty.
 */
package app.bootstrap;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import com.google.common.collect.ImmutableMap;

/** View model component: maps each view model key to the provider that creates it. */
public final class ViewModelKeyMap extends ViewModelComponentBase {
    /**
     * Passed unchanged into every FactoryProvider, so holder.component and each provider's own
     * component are the same object.
     */
    public final SingletonComponentImpl component;
    /**
     * Read by FactoryProvider for the five view models that take a SavedStateHandle. One handle
     * serves every provider built here.
     */
    public final SavedStateHandle savedStateHandle;

    public ViewModelKeyMap(SingletonComponentImpl component,
            ActivityRetainedComponentImpl activityRetainedComponentImpl,
            SavedStateHandle savedStateHandle) {
        this.component = component;
        this.savedStateHandle = savedStateHandle;

        // Index n selects case n of FactoryProvider.get(), so this numbering must match that
        // switch. No provider builds a view model until its get() is called.
        FactoryProvider f0 = new FactoryProvider(component, this, 0);
        FactoryProvider f1 = new FactoryProvider(component, this, 1);
        FactoryProvider f2 = new FactoryProvider(component, this, 2);
        FactoryProvider f3 = new FactoryProvider(component, this, 3);
        FactoryProvider f4 = new FactoryProvider(component, this, 4);
        FactoryProvider f5 = new FactoryProvider(component, this, 5);
        FactoryProvider f6 = new FactoryProvider(component, this, 6);
        FactoryProvider f7 = new FactoryProvider(component, this, 7);
        FactoryProvider f8 = new FactoryProvider(component, this, 8);
        FactoryProvider f9 = new FactoryProvider(component, this, 9);
        FactoryProvider f10 = new FactoryProvider(component, this, 10);
        FactoryProvider f11 = new FactoryProvider(component, this, 11);
        FactoryProvider f12 = new FactoryProvider(component, this, 12);
        FactoryProvider f13 = new FactoryProvider(component, this, 13);
        FactoryProvider f14 = new FactoryProvider(component, this, 14);
        FactoryProvider f15 = new FactoryProvider(component, this, 15);
        FactoryProvider f16 = new FactoryProvider(component, this, 16);
        FactoryProvider f17 = new FactoryProvider(component, this, 17);
        FactoryProvider f18 = new FactoryProvider(component, this, 18);
        FactoryProvider f19 = new FactoryProvider(component, this, 19);
        FactoryProvider f20 = new FactoryProvider(component, this, 20);

        // The field names do not always match the class names. For example, exploreVm builds
        // app.reel.actions.FeedViewModel and homeVm builds app.feed.FeedViewModel, as the key
        // strings below record.
        this.accountVm = f0; this.otpVm = f1; this.passwordResetVm = f2;
        this.userEmailVm = f3; this.createPostVm = f4; this.dashboardVm = f5;
        this.reelVm = f6; this.exploreVm = f7; this.homeVm = f8;
        this.legalDocVm = f9; this.ownProfileVm = f10; this.passwordResetFormVm = f11;
        this.postDetailVm = f12; this.profileReelsVm = f13; this.profileSetupVm = f14;
        this.profileVm = f15; this.reelPlayerVm = f16; this.socialAuthVm = f17;
        this.signalVm = f18; this.otherUserProfileVm = f19; this.followListVm = f20;
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        // Always an empty immutable map, since no view model in this component is created through
        // an assisted factory.
        return ImmutableMap.of();
    }

    @Override
    public final Map getHiltViewModelMap() {
        // Builds a new map on every call. The expected size of 21 matches the number of put calls
        // below.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(21);
        // Keys are fully qualified class names, which keeps apart the two FeedViewModel, two
        // ReelsViewModel and two PasswordResetViewModel classes.
        builder.put("app.account.viewmodel.AccountLifecycleViewModel", accountVm);
        builder.put("app.auth.signin.OtpViewModel", otpVm);
        builder.put("app.account.viewmodel.PasswordResetViewModel", passwordResetVm);
        builder.put("app.account.viewmodel.UserEmailViewModel", userEmailVm);
        builder.put("app.singleton.CreatePostViewModel", createPostVm);
        builder.put("dashboard.analytics.AnalyticsViewModel", dashboardVm);
        builder.put("app.reel.actions.ReelsViewModel", reelVm);
        builder.put("app.reel.actions.FeedViewModel", exploreVm);
        builder.put("app.feed.FeedViewModel", homeVm);
        builder.put("app.account.viewmodel.LegalDocViewModel", legalDocVm);
        builder.put("app.profile.content.ProfileContentViewModel", ownProfileVm);
        builder.put("app.auth.signin.PasswordResetViewModel", passwordResetFormVm);
        builder.put("social.postdetail.PostDetailViewModel", postDetailVm);
        builder.put("app.profile.social.ReelsViewModel", profileReelsVm);
        builder.put("app.auth.signin.ProfileSetupViewModel", profileSetupVm);
        builder.put("app.profile.content.SocialProfileViewModel", profileVm);
        builder.put("reel.actions.ReelViewModel", reelPlayerVm);
        builder.put("app.auth.signin.SocialAuthViewModel", socialAuthVm);
        builder.put("app.social.navigation.SignalViewModel", signalVm);
        builder.put("app.profile.social.SocialOtherUserProfileViewModel", otherUserProfileVm);
        builder.put("app.profile.content.FollowListViewModel", followListVm);
        // buildOrThrow rejects a duplicated key. LazyClassKeyMap.of lets callers look entries up
        // by class while the stored keys remain strings.
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }

    /**
     * Assigned once in the constructor and read only by getHiltViewModelMap(). Each one is the
     * FactoryProvider whose index is assigned beside it in the constructor.
     */
    public final FactoryProvider accountVm;
    public final FactoryProvider otpVm;
    public final FactoryProvider passwordResetVm;
    public final FactoryProvider userEmailVm;
    public final FactoryProvider createPostVm;
    public final FactoryProvider dashboardVm;
    public final FactoryProvider reelVm;
    public final FactoryProvider exploreVm;
    public final FactoryProvider homeVm;
    public final FactoryProvider legalDocVm;
    public final FactoryProvider ownProfileVm;
    public final FactoryProvider passwordResetFormVm;
    public final FactoryProvider postDetailVm;
    public final FactoryProvider profileReelsVm;
    public final FactoryProvider profileSetupVm;
    public final FactoryProvider profileVm;
    public final FactoryProvider reelPlayerVm;
    public final FactoryProvider socialAuthVm;
    public final FactoryProvider signalVm;
    public final FactoryProvider otherUserProfileVm;
    public final FactoryProvider followListVm;
}
