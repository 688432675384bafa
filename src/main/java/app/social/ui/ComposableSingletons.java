/*
 * Holds composable lambdas that are created once, when the class is initialized, so callers share
 * these instances instead of allocating new ones on each composition.
 */
package app.social.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * Each field gives composableLambdaInstance an integer key, false for the tracked flag, and a
     * content object whose constructor integer picks its branch. Each content class has its own
     * set of indices; for example, SingletonItemContent takes 0 through 4 across lambda10,
     * lambda11 and lambda2 to lambda4.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-640322343, false, new SingletonContent(0));
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1938819442, false, new SingletonItemContent(2));
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(608961647, false, new SingletonItemContent(3));
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1329663000, false, new SingletonItemContent(4));
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1226769330, false, new SingletonContent(1));
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1125801487, false, new SingletonContent(2));
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(697495646, false, new SingletonContent(3));
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-471148248, false, new SingletonContent(4));
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(1227413895, false, new SingletonSlotContent(0));
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-256839463, false, new SingletonItemContent(0));
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-1636624776, false, new SingletonItemContent(1));
}
