/*
 * Supplies a Handler bound to the main looper; each invoke makes a new Handler, and instance is a
 * shared zero-argument holder.
 */
package app.ui.drawable

import android.os.Handler
import android.os.Looper

import kotlin.jvm.internal.Lambda

class MainHandlerHolder(arity: Int) : Lambda<Handler>(arity), () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())

    companion object {
        val instance = MainHandlerHolder(0)
    }

}
