/*
 * Holds one untracked ComposableLambda, keyed and built once at class load around a
 * ComposableLambdaWrapper given 0.
 */
package app.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-229963339, false, new ComposableLambdaWrapper(0));
}
