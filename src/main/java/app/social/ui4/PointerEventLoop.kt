/*
 * Awaits and discards pointer events in an endless loop until cancelled.
 */
package app.social.ui4

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

suspend fun AwaitPointerEventScope.PointerEventLoop() {
    while (true) {
        awaitPointerEvent()
    }
}
