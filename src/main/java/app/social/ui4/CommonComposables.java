/*
 * Keeps one composable lambda for reuse, created once at class initialization with a fixed key and
 * tracking turned off.
 */
package app.social.ui4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.f_2;

public abstract class CommonComposables {
    public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-939146850, false, new f_2(21));
}
