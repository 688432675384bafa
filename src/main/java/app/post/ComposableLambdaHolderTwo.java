/*
 * Holds one composable lambda, created once at class load from the select-image icon content, with
 * key 228166689 and tracking turned off.
 */
package app.post;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.SingletonContentsKt;

public abstract class ComposableLambdaHolderTwo {
    public static final ComposableLambda instance = ComposableLambdaKt.composableLambdaInstance(228166689, false, SingletonContentsKt.getSelectImageIconContent());
}
