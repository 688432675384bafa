/*
 * Adapts one object to three call shapes chosen by kind. Kinds 0 to 3 read the argument as an
 * index, take that list element and return the handler's result for it. Any other kind passes a
 * MotionEvent down a chain of touch interceptors.
 */
package app.social.ui3

import android.view.MotionEvent
import app.items.ItemKeySelector
import app.touch.TouchInterceptor
import app.touch.host.TouchDelegateHost
import app.touch.result.TouchConsumed
import app.touch.result.TouchResult
import com.syterex.deshichain.SocialReels.data.local.SwitchingFunction

class IndexedOrTouchInvoker(private val kind: Int, private val handler: Any, private val source: Any) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0, 1, 2 -> {
                val item = (this.source as List<*>)[(p1 as Number).toInt()]
                val action = this.handler as SwitchingFunction
                return action.invoke(item)
            }
            3 -> {
                val item = (this.source as List<*>)[(p1 as Number).toInt()]
                return (this.handler as ItemKeySelector).invoke(item)
            }
            else -> {
                val event = p1 as MotionEvent
                // Every step shares this iterator, so each call uses up one interceptor and one
                // invoker can run the chain only once.
                val iterator = this.source as Iterator<*>
                // Each interceptor gets this invoker as the rest of the chain; once it is exhausted the event goes to the view.
                return if (iterator.hasNext()) {
                    (iterator.next() as TouchInterceptor).intercept(event, this)
                } else {
                    if ((this.handler as TouchDelegateHost).targetView.dispatchTouchEvent(event)) TouchConsumed else TouchResult.NotConsumed
                }
            }
        }
    }
}
