/*
 * Collects what a retained component needs and then creates it. savedStateHandleHolder() stores a
 * non-null holder and returns the same builder so calls can be chained, and build() checks that
 * the holder was set before wrapping the shared singleton component in a new
 * ActivityRetainedComponentImpl.
 */
package app.bootstrap;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds the retained component of an activity. The saved-state holder is required before
 * build(), but the retained component only keeps the singleton component.
 */
public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    public final SingletonComponentImpl singletonComponent;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override // dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // checkNotNull throws on a null holder, so a null is never stored; calling this again
        // replaces the earlier holder.
        this.savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(holder);
        return this;
    }

    @Override // dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
    public ActivityRetainedComponent build() {
        // Throws IllegalStateException if savedStateHandleHolder() was never called; each build()
        // creates a separate component.
        Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ActivityRetainedComponentImpl(this.singletonComponent);
    }
}
