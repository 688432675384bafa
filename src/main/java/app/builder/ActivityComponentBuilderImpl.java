package app.builder;

import android.app.Activity;

import app.bootstrap.ActivityRetainedComponentImpl;
import app.bootstrap.MainActivityComponentImpl;
import app.bootstrap.SingletonComponentImpl;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the activity component under a retained component. The activity is required before
 * build(); the component keeps only its two parents. kind is the number the retained component
 * passes in (7).
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public final int kind;
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public Activity activity;

    public ActivityComponentBuilderImpl(int kind, SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.kind = kind;
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override // dagger.hilt.android.internal.builders.ActivityComponentBuilder
    public ActivityComponentBuilder activity(Activity activity) {
        this.activity = (Activity) Preconditions.checkNotNull(activity);
        return this;
    }

    @Override // dagger.hilt.android.internal.builders.ActivityComponentBuilder
    public ActivityComponent build() {
        Preconditions.checkBuilderRequirement(this.activity, Activity.class);
        return new MainActivityComponentImpl(this.singletonComponent, this.activityRetainedComponent);
    }
}
