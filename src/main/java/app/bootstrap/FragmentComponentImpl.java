/*
 * Fragment component that takes its view-model factory from the owning MainActivityComponentImpl,
 * so fragments resolve view models against the same key set and parents as their activity, and
 * that returns a DispatchHolder as its view-with-fragment builder.
 */
package app.bootstrap;

import app.core.DispatchHolder;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentComponentBase {
    public final MainActivityComponentImpl activityComponent;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, MainActivityComponentImpl activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override // dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating means each call yields a fresh factory built by the activity component rather
        // than one owned by this fragment.
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    @Override // dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new DispatchHolder(23);
    }
}
