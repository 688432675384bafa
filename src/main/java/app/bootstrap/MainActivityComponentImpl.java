/*
 * Activity component for MainActivity, created with the singleton and activity-retained components
 * that it passes on to the children it builds. Fragment builders receive all three components,
 * while view-model builders receive only the singleton and retained ones. The internal factory
 * factory pairs the set of view-model class names with a fresh view-model component builder; Hilt
 * consults that set to decide which view models it may create through this activity.
 */
package app.bootstrap;

import app.core.DispatchHolder;
import app.retry.RetryState;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import com.google.common.collect.ImmutableMap;

public final class MainActivityComponentImpl extends MainActivityComponentBase {
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final MainActivityComponentImpl self = this;
    public final SingletonComponentImpl singletonComponent;

    public MainActivityComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override // dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // All three components, this one included, go to the RetryState that serves as the
        // fragment builder, so fragments can reach this activity's view-model factory.
        return new RetryState(this.singletonComponent, this.activityRetainedComponent, this.self);
    }

    @Override // dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new factory is built on every call from a freshly built key map and a new view-model
        // component builder; nothing is cached here.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A separate builder is returned each time, so a saved-state handle or lifecycle set on
        // one builder never reaches another.
        return new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent);
    }

    @Override
    public Map getViewModelKeys() {
        // The expected size of 21 matches the 21 puts below; it only sizes the builder up front,
        // so adding a view model needs just another put.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(21);
        // Each value is only a presence flag; the key set is what Hilt reads.
        Boolean present = Boolean.TRUE;
        builder.put("app.account.viewmodel.AccountLifecycleViewModel", present);
        builder.put("app.auth.signin.OtpViewModel", present);
        builder.put("app.account.viewmodel.PasswordResetViewModel", present);
        builder.put("app.account.viewmodel.UserEmailViewModel", present);
        builder.put("app.singleton.CreatePostViewModel", present);
        builder.put("dashboard.analytics.AnalyticsViewModel", present);
        builder.put("app.reel.actions.ReelsViewModel", present);
        builder.put("app.reel.actions.FeedViewModel", present);
        builder.put("app.feed.FeedViewModel", present);
        builder.put("app.account.viewmodel.LegalDocViewModel", present);
        builder.put("app.profile.content.ProfileContentViewModel", present);
        builder.put("app.auth.signin.PasswordResetViewModel", present);
        builder.put("social.postdetail.PostDetailViewModel", present);
        builder.put("app.profile.social.ReelsViewModel", present);
        builder.put("app.auth.signin.ProfileSetupViewModel", present);
        builder.put("app.profile.content.SocialProfileViewModel", present);
        builder.put("reel.actions.ReelViewModel", present);
        builder.put("app.auth.signin.SocialAuthViewModel", present);
        builder.put("app.social.navigation.SignalViewModel", present);
        builder.put("app.profile.social.SocialOtherUserProfileViewModel", present);
        builder.put("app.profile.content.FollowListViewModel", present);
        // buildOrThrow throws IllegalArgumentException on a repeated key; full names keep pairs
        // such as app.reel.actions.FeedViewModel and app.feed.FeedViewModel distinct.
        // LazyClassKeyMap lets lookups by class match these name keys.
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }

    @Override // dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint
    public ViewComponentBuilder viewComponentBuilder() {
        // Uses the same DispatchHolder(23) form that FragmentComponentImpl returns for its
        // view-with-fragment builder.
        return new DispatchHolder(23);
    }
}
