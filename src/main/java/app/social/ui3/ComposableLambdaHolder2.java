/*
 * Builds one composable lambda once, when the class loads, with tracking off and
 * ComposableLambdaInvoker variant 27 as its body, and shares it through a static field.
 */
package app.social.ui3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.social.ui.ComposableLambdaInvoker;

/** Composable lambda holder (2). */
public abstract class ComposableLambdaHolder2 {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(
            134172839,
            false,
            new ComposableLambdaInvoker(27)
    );
}
