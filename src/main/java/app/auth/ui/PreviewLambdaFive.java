/*
 * Holds two composable lambdas, created once when the class loads, each with a fixed key, tracking
 * off and a different ComposableLambdaInvoker selector, 23 and 24.
 */
package app.auth.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.social.ui.ComposableLambdaInvoker;

public abstract class PreviewLambdaFive {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(509754386, false, new ComposableLambdaInvoker(23));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1214853936, false, new ComposableLambdaInvoker(24));
}
