/*
 * Holds one untracked ComposableLambda, keyed and built once at class load around a
 * ComposableLambdaWrapper given 2.
 */
package app.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsC {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-259049617, false, new ComposableLambdaWrapper(2));
}
