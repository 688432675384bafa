/*
 * Holds one untracked ComposableLambda that is built once at class load around a
 * ComposableLambdaWrapper, so every caller reuses the same instance.
 */
package app.social.ui5;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.components.ComposableLambdaWrapper;

public abstract class ComposeLambdaHolder {

    public static final ComposableLambda composableLambda =
        ComposableLambdaKt.composableLambdaInstance(
            -1226031573,
            false,
            new ComposableLambdaWrapper(27)
        );
}
