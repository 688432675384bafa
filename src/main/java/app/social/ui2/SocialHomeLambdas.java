/*
 * One shared, untracked composable lambda created when the class loads, running
 * ComposableLambdaInvoker variant 17 under a fixed group key.
 */
package app.social.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.social.ui.ComposableLambdaInvoker;

public abstract class SocialHomeLambdas {

    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(
        -253597044,
        false,
        new ComposableLambdaInvoker(17)
    );
}
