/*
 * Holds one composable lambda created at class load with a fixed key, tracking off and invoker
 * selector 25.
 */
package app.auth.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.social.ui.ComposableLambdaInvoker;

public abstract class PreviewLambdaSix {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1186779416, false, new ComposableLambdaInvoker(25));
}
