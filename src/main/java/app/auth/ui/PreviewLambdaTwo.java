/*
 * Holds one composable lambda created at class load with a fixed key, tracking off and invoker
 * selector 20.
 */
package app.auth.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.social.ui.ComposableLambdaInvoker;

public abstract class PreviewLambdaTwo {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1760746633, false, new ComposableLambdaInvoker(20));
}
