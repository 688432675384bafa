/*
 * Creates two static ComposableLambda instances at class load, each with its own fixed key and
 * with tracking turned off.
 */
package app.social.ui5;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.components.ComposableLambdaWrapper;
import ui.SingletonContentsKt;

public abstract class ComposeLambdaPair {

    public static final ComposableLambda firstComposableLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -785863834,
                    false,
                    new ComposableLambdaWrapper(28)
            );

    /**
     * Unlike the first lambda, this one takes its body from
     * SingletonContentsKt.getBorderDividerContent() instead of a new ComposableLambdaWrapper, so
     * it wraps whatever that call returns during class initialization.
     */
    public static final ComposableLambda secondComposableLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1816767205,
                    false,
                    SingletonContentsKt.getBorderDividerContent()
            );
}
