/*
 * Builds two Compose lambdas once, at class load, and keeps them in static fields so every reader
 * reuses the same instance; each wraps a holder object created with a fixed integer.
 */
package app.social.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.components.ComposableLambdaWrapper;
import app.social.ui.ComposableLambdaHolder;

public abstract class ComposableSingletons {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-795065356, false, new ComposableLambdaHolder(4));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1938406068, false, new ComposableLambdaWrapper(25));
}
