/*
 * Creates four untracked ComposableLambda constants at class load. The first three wrap the check,
 * error and alternate error icon singletons under the same keys those classes pass to
 * traceEventStart, and the fourth wraps getUploadDismissIconContent.
 */
package app.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReelUploadCardLambdas {
    public static final ComposableLambda checkIconLambda = ComposableLambdaKt.composableLambdaInstance(1797144780, false, CheckCircleIconLambda.INSTANCE);
    public static final ComposableLambda errorIconLambda = ComposableLambdaKt.composableLambdaInstance(-14422421, false, ErrorIconLambda.INSTANCE);
    public static final ComposableLambda errorAltLambda = ComposableLambdaKt.composableLambdaInstance(-1825989622, false, ErrorIconAltLambda.INSTANCE);
    public static final ComposableLambda uploadCardLambda = ComposableLambdaKt.composableLambdaInstance(1228949112, false, ui.SingletonContentsKt.getUploadDismissIconContent());
}
