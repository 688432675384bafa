/*
 * Holds one composable lambda, created once at class load from the reel post snackbar content,
 * with key 164083995 and tracking off.
 */
package app.post;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda instance = ComposableLambdaKt.composableLambdaInstance(164083995, false, CreateReelPostScreenKt.getReelPostSnackbarContent());
}
