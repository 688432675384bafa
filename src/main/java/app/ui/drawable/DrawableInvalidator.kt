/*
 * Connects a Drawable to its DrawableState. Each invalidation raises the owner's counter and
 * reloads its size from sizeKey, while scheduled frames are posted to and removed from
 * DrawableSupport's shared handler.
 */
package app.ui.drawable

import android.graphics.drawable.Drawable

class DrawableInvalidator(private val owner: DrawableState) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        owner.counter.value = owner.counter.value + 1
        owner.size.value = DrawableSupport.sizeOf(owner.sizeKey)
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        (DrawableSupport.handler.value).postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        DrawableSupport.handler.value.removeCallbacks(what)
    }

}
