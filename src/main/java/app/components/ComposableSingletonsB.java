/*
 * Holds one untracked ComposableLambda, keyed and built once at class load around a
 * ComposableLambdaWrapper given 1.
 */
package app.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsB {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1368465652, false, new ComposableLambdaWrapper(1));
}
