/*
 * Runs a scale animation on the given Animatable as a suspend block: kind 0 plays a multi-step
 * bounce, and any other kind waits a delay that grows with count, then springs to 1.
 */
package app.social.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PressBounceAnimation(val count: Int, val animatable: Animatable<Float, AnimationVector1D>, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // A zero count skips the bounce and leaves the value where it is.
                if (count == 0) return
                // Overshoots to 1.35, dips to 0.92 and rises to 1.18 over 290 ms of tweens, then a
                // spring with damping 0.5 settles at 1.
                animatable.animateTo(1.35f, tween(110))
                animatable.animateTo(0.92f, tween(90))
                animatable.animateTo(1.18f, tween(90))
                animatable.animateTo(1f, spring(0.5f, 1500.0f))
            }
            else -> {
                // Staggers by count, so count 3 waits 120 ms before a softer spring.
                delay(count * 40L)
                animatable.animateTo(1f, spring(0.5f, 400.0f))
            }
        }
    }
}
