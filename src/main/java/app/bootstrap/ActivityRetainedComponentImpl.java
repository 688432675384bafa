/*
 * Concrete activity-retained component that holds the singleton component, creates activity
 * component builders linked to both itself and that singleton, and gives out one memoized retained
 * lifecycle per instance.
 */
package app.bootstrap;

import app.builder.ActivityComponentBuilderImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final Provider<ActivityRetainedLifecycle> lifecycleProvider;
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl self = this;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // DoubleCheck keeps the first lifecycle the provider returns, so every later
        // getActivityRetainedLifecycle call on this component gets that same instance.
        this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override // dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call returns a new builder, and the activity components it builds point back at
        // this retained component and its singleton parent.
        return new ActivityComponentBuilderImpl(7, this.singletonComponent, this.self);
    }

    @Override // dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.lifecycleProvider.get();
    }
}
