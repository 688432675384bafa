/*
 * Hands out an object by kind: kind 0 returns the wrapped object as is, while any other kind
 * builds a new ActivityComponentBuilderImpl on every call from a Context held by a nested kind-0
 * ProviderSource.
 */
package app.di;

import android.content.Context;

import di.ActivityComponentBuilderImpl;

import config.BuilderArgument;

public final class ProviderSource implements ActionIdleState {
    public final int kind;
    public final Object delegate;

    public ProviderSource(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.delegate;
            default:
                // The delegate must be a ProviderSource whose own delegate is a Context, or these
                // casts throw ClassCastException.
                Context context = (Context) ((ProviderSource) this.delegate).delegate;
                BuilderArgument builderArgument = new BuilderArgument(2);
                BuilderArgument builderArgument2 = new BuilderArgument(1);
                return new ActivityComponentBuilderImpl(context, builderArgument, builderArgument2, 23);
        }
    }
}
