/*
 * Wraps a z4.c_2 service. Each supported call runs in an async coroutine on a new CoroutineScope
 * built from q0_2.a, and the Deferred is handed to n9.b_2.e, whose value is returned. The methods
 * themselves do not suspend.
 */
package measurement.adservices

import android.net.Uri
import android.view.InputEvent
import kc.q0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class MeasurementManagerImpl(private val measurementService: z4.c_2) : MeasurementManager() {
  fun deleteRegistrations(deletionRequest: z4.b_2): ba.b_2<*> {
    throw NullPointerException()
  }

  fun getMeasurementApiStatus(): ba.b_2<*> {
    return n9.b_2.e(CoroutineScope(q0_2.a).async {
      measurementService.getMeasurementApiStatus()
    })
  }

  override fun registerSource(
    attributionSource: Uri,
    event: InputEvent?
  ): ba.b_2<*> {
    // The override keeps the base signature: the event may be null and is passed to the service as
    // given.
    return n9.b_2.e(CoroutineScope(q0_2.a).async {
      measurementService.registerSource(attributionSource, event)
    })
  }

  fun registerTrigger(trigger: Uri): ba.b_2<*> {
    return n9.b_2.e(CoroutineScope(q0_2.a).async {
      measurementService.registerTrigger(trigger)
    })
  }

  fun registerWebSource(request: z4.f_2): ba.b_2<*> {
    throw NullPointerException()
  }

  fun registerWebTrigger(request: z4.g_2): ba.b_2<*> {
    throw NullPointerException()
  }
}
