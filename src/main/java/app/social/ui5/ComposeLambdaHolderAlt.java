/*
 * Builds a single ComposableLambda at class load from a ComposableLambdaWrapper, with a fixed key
 * and tracking off, and shares it through one static field.
 */
package app.social.ui5;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.components.ComposableLambdaWrapper;

public abstract class ComposeLambdaHolderAlt {

    public static final ComposableLambda composableLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    2055092367,
                    false,
                    new ComposableLambdaWrapper(29)
            );
}
