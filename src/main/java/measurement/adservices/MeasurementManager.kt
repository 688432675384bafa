/*
 * Decides from a version number, read and then logged, whether a measurement implementation can be
 * built; callers get null when the number is too low.
 */
package measurement.adservices

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.InputEvent

abstract class MeasurementManager {
  abstract fun registerSource(attributionSource: Uri, event: InputEvent?): ba.b_2<*>
  companion object {
    @JvmStatic
    fun createImpl(context: Context): MeasurementManagerImpl? {
      // Below Android R the version is zero, so the result is null there.
      val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          v4.a_2.a.a()
      } else{
          0
      }
      Log.d("MeasurementManager", "AdServicesInfo.version=$version")
      val service = if (version >= 5) {
          z4.c_2(context)
      } else{
          null
      }
      return service?.let { MeasurementManagerImpl(it) }
    }
  }
}
