/*
 * Five shared, untracked composable lambdas built at class load, each a ComposableLambdaInvoker
 * with its own variant from 11 to 15 under its own group key.
 */
package app.social.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.social.ui.ComposableLambdaInvoker;

public abstract class DurationButtonLambdas {

    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(
        -1931653799,
        false,
        new ComposableLambdaInvoker(11)
    );
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(
        -1442212880,
        false,
        new ComposableLambdaInvoker(12)
    );
    /**
     * Button content for ConfirmButtonContent variant 0.
     */
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(
        -665965326,
        false,
        new ComposableLambdaInvoker(13)
    );
    public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(
        -1856455577,
        false,
        new ComposableLambdaInvoker(14)
    );
    /**
     * Button content for ConfirmButtonContent variant 1.
     */
    public static final ComposableLambda fifthLambda = ComposableLambdaKt.composableLambdaInstance(
        1088101609,
        false,
        new ComposableLambdaInvoker(15)
    );

    /**
     * Only firstLambda has an accessor, and the other four are read as fields.
     */
    public static ComposableLambda getFirstLambda() {
        return firstLambda;
    }
}
