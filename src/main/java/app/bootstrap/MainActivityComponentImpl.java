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

/**
 * Activity-scoped component. It holds its parent components so every builder it hands out can
 * reach them.
 */
public final class MainActivityComponentImpl extends MainActivityComponentBase {
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Passed to child builders so fragment components can reach this activity component.
     */
    public final MainActivityComponentImpl self = this;
    public final ApplicationComponent singletonComponent;

    public MainActivityComponentImpl(ApplicationComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override // dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new RetryState(this.singletonComponent, this.activityRetainedComponent, this.self);
    }

    @Override // dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new ViewModel component builder is created per call; nothing is cached here.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent);
    }

    @Override
    public Map getViewModelKeys() {
        // 21 must equal the number of keys added below. Keep the two in step when adding or
        // removing a key.
        x9.q_2.c(21, "expectedSize");
        db.n_2 builder = new db.n_2(21);
        // Only key presence matters. Every value is the same TRUE marker.
        Boolean present = Boolean.TRUE;
        builder.f("d7.d", present);
        builder.f("f7.b", present);
        builder.f("d7.h", present);
        builder.f("d7.i", present);
        builder.f("m6.h", present);
        builder.f("k7.d", present);
        builder.f("o6.j", present);
        builder.f("o6.o", present);
        builder.f("q6.i", present);
        builder.f("d7.j", present);
        builder.f("i7.j", present);
        builder.f("f7.e", present);
        builder.f("z6.p", present);
        builder.f("w6.h", present);
        builder.f("f7.g", present);
        builder.f("i7.l", present);
        builder.f("b7.l", present);
        builder.f("f7.q", present);
        builder.f("r6.f", present);
        builder.f("w6.v", present);
        builder.f("i7.p", present);
        // The keys are class-name strings, wrapped for Hilt's lazy class-key lookup.
        return LazyClassKeyMap.of(builder.a());
    }

    @Override // dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint
    public ViewComponentBuilder viewComponentBuilder() {
        // Each call returns a new view component builder.
        return new DispatchHolder(23);
    }
}
