/*
 * Holds one untracked ComposableLambda, keyed and built once at class load around a
 * ComposableLambdaWrapper given 4.
 */
package app.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsD {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(347151307, false, new ComposableLambdaWrapper(4));
}
