/*
 * Holds one composable lambda built at class load with a fixed key, tracking off and invoker
 * selector 22, exposed directly and through getLambda.
 */
package app.auth.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.social.ui.ComposableLambdaInvoker;

public abstract class PreviewLambdaFour {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1062877135, false, new ComposableLambdaInvoker(22));

    public static ComposableLambda getLambda() {
        return lambda;
    }
}
