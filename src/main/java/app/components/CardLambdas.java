/*
 * Creates four ComposableLambda constants once at class load, each with its own fixed key and
 * tracking turned off. Three reuse the block returned by
 * ui.SingletonContentsKt.getLightDismissIconContent, and emptyStateLambda wraps a
 * ComposableLambdaWrapper built with 3.
 */
package app.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CardLambdas {
    public static final ComposableLambda placeholderLambda = ComposableLambdaKt.composableLambdaInstance(269223445, false, ui.SingletonContentsKt.getLightDismissIconContent());
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-1550343999, false, new ComposableLambdaWrapper(3));
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-24976785, false, ui.SingletonContentsKt.getLightDismissIconContent());
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(432150452, false, ui.SingletonContentsKt.getLightDismissIconContent());
}
