/*
 * Creates thirteen composable lambdas once, when the class is initialized, each with its own fixed
 * key and tracking turned off, so callers reuse the same instances rather than building new ones.
 * Their bodies come from three sources: six numbered ComposableLambdaWrapper variants, one border
 * divider body, and six handle bar bodies fetched from SingletonContentsKt. Only the first and the
 * fifth have accessor methods.
 */
package app.social.ui4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import ui.SingletonContentsKt;

import app.components.ComposableLambdaWrapper;

public abstract class ComposableSingletons {
    /**
     * The wrapper number selects which body the wrapper runs; 19 through 24 are each used once in
     * this class.
     */
    public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(2052950488, false, new ComposableLambdaWrapper(19));
    public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(1640107611, false, SingletonContentsKt.getBorderDividerContent());
    public static final ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(-526254216, false, new ComposableLambdaWrapper(23));
    public static final ComposableLambda composableLambda4 = ComposableLambdaKt.composableLambdaInstance(121714845, false, new ComposableLambdaWrapper(24));
    /**
     * The handle bar body is fetched separately for each of the six lambdas that use it, and each
     * of them gets a different key.
     */
    public static final ComposableLambda composableLambda5 = ComposableLambdaKt.composableLambdaInstance(392818204, false, SingletonContentsKt.getHandleBarContent());
    public static final ComposableLambda composableLambda6 = ComposableLambdaKt.composableLambdaInstance(1573083467, false, SingletonContentsKt.getHandleBarContent());
    public static final ComposableLambda composableLambda7 = ComposableLambdaKt.composableLambdaInstance(-1160910277, false, SingletonContentsKt.getHandleBarContent());
    public static final ComposableLambda composableLambda8 = ComposableLambdaKt.composableLambdaInstance(-1485562395, false, SingletonContentsKt.getHandleBarContent());
    public static final ComposableLambda composableLambda9 = ComposableLambdaKt.composableLambdaInstance(1949672516, false, SingletonContentsKt.getHandleBarContent());
    public static final ComposableLambda composableLambda10 = ComposableLambdaKt.composableLambdaInstance(943514234, false, new ComposableLambdaWrapper(20));
    public static final ComposableLambda composableLambda11 = ComposableLambdaKt.composableLambdaInstance(-1827532481, false, new ComposableLambdaWrapper(21));
    public static final ComposableLambda composableLambda12 = ComposableLambdaKt.composableLambdaInstance(1922562241, false, new ComposableLambdaWrapper(22));
    public static final ComposableLambda composableLambda13 = ComposableLambdaKt.composableLambdaInstance(-301325107, false, SingletonContentsKt.getHandleBarContent());

    public static ComposableLambda getComposableLambda1() {
        return composableLambda1;
    }

    public static ComposableLambda getComposableLambda5() {
        return composableLambda5;
    }
}
