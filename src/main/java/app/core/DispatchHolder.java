package app.core;

import android.app.Application;
import android.view.View;

import app.bootstrap.SingletonComponentImpl;
import app.bootstrap.ViewComponentImpl;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

/**
 * Two small Hilt pieces in one class, told apart by kind. Kind 24 is the application's component
 * supplier: get() builds the singleton component on the application context. Kind 23 builds a
 * view component, with or without a fragment (ViewComponentImpl is both): view() must be called
 * before build().
 */
public final class DispatchHolder implements ComponentSupplier, ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    public final int kind;
    /** The application for kind 24; null for kind 23. */
    public final Application application;
    public View view;

    public DispatchHolder(Application application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    public DispatchHolder(int kind) {
        this(null, kind);
    }

    @Override // dagger.hilt.android.internal.managers.ComponentSupplier
    public Object get() {
        // ApplicationComponentManager calls this once, under its lock, the first time the
        // component is asked for.
        return new SingletonComponentImpl(new ApplicationContextModule(application));
    }

    @Override // dagger.hilt.android.internal.builders.ViewComponentBuilder
    public DispatchHolder view(View view) {
        this.view = (View) Preconditions.checkNotNull(view);
        return this;
    }

    @Override // dagger.hilt.android.internal.builders.ViewComponentBuilder
    public ViewComponentImpl build() {
        // The view is required here but the component has no bindings that use it.
        Preconditions.checkBuilderRequirement(this.view, View.class);
        return new ViewComponentImpl();
    }
}
