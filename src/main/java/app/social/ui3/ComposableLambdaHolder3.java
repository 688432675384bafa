/*
 * Builds two composable lambdas when the class loads, each with its own fixed key and tracking
 * off. One wraps ComposableLambdaInvoker variant 28 and the other wraps the border divider content
 * from ui.SingletonContentsKt.
 */
package app.social.ui3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.social.ui.ComposableLambdaInvoker;

/** Composable lambda holder (3). */
public abstract class ComposableLambdaHolder3 {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(
            1745683897,
            false,
            new ComposableLambdaInvoker(28)
    );

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(
            122038747,
            false,
            ui.SingletonContentsKt.getBorderDividerContent()
    );
}
