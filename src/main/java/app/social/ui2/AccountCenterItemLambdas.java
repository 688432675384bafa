/*
 * One composable lambda shared by all callers, built when the class loads and untracked, with
 * ComposableLambdaInvoker variant 9 as its body under a fixed group key.
 */
package app.social.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.social.ui.ComposableLambdaInvoker;

public abstract class AccountCenterItemLambdas {

    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(
        -229304838,
        false,
        new ComposableLambdaInvoker(9)
    );
}
