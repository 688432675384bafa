/*
 * Builds a Hilt fragment component under the main activity's component. The builder captures the
 * singleton, activity-retained and activity components when it is constructed. The caller then
 * passes the fragment through fragment(), and build() checks that a fragment was given before
 * creating a FragmentComponentImpl from the three parent components. Calling fragment() again on
 * the same builder replaces the stored fragment.
 */
package app.retry;

import androidx.fragment.app.Fragment;

import app.bootstrap.ActivityRetainedComponentImpl;
import app.bootstrap.FragmentComponentImpl;
import app.bootstrap.MainActivityComponentImpl;
import app.bootstrap.SingletonComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds a fragment component under the activity component. The fragment is required before
 * build(); the component is made from the three parent components.
 */
public final class RetryState implements FragmentComponentBuilder {
    /**
     * These parent components are fixed at construction and handed unchanged to each component
     * that build() creates.
     */
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final MainActivityComponentImpl activityComponent;

    public Fragment fragment;

    public RetryState(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, MainActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override // dagger.hilt.android.internal.builders.FragmentComponentBuilder
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // checkNotNull throws NullPointerException on a null fragment, so the field is never set
        // to null here. Returning this lets the call be chained straight into build().
        this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override // dagger.hilt.android.internal.builders.FragmentComponentBuilder
    public FragmentComponent build() {
        // This throws IllegalStateException when fragment() was never called, so no component is
        // built without a fragment.
        Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
        return new FragmentComponentImpl(this.singletonComponent, this.activityRetainedComponent, this.activityComponent);
    }
}
