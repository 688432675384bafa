/*
 * Produces WindowMetricsData, a pair of window bounds and density. For a plain context it reads
 * both from the WindowManager's current window metrics. For an activity it takes bounds from
 * a_2.a().b and density from the helper that is passed in. It also answers the density query d
 * itself, and the companion holds two separately constructed instances.
 */
package window.metrics

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import b6.WindowBounds
import window.layout.WindowMetricsData
import window.metrics.a_2

class CompatWindowMetricsCalculator internal constructor(): DensityCompatHelper, CompatMarker {

    override fun computeMetrics(context: Context, densityCompatHelper: DensityCompatHelper): WindowMetricsData {
        // A UI context gets metrics for its own window. Any other context falls back to the
        // application context's WindowManager.
        val wm = if (context.isUiContext) {
            context.getSystemService(WindowManager::class.java)
        } else {
            context.applicationContext.getSystemService(WindowManager::class.java)
        }
        val bounds = wm.currentWindowMetrics.bounds
        val density = wm.currentWindowMetrics.density
        return WindowMetricsData(
            bounds = bounds,
            density = density
        )
    }

    override fun computeMetricsForActivity(activity: Activity, densityCompatHelper: DensityCompatHelper): WindowMetricsData {
        val bounds = a_2.a().b(activity)
        val windowBounds = WindowBounds(bounds)
        // Density comes from the passed helper rather than this object's own d, so callers choose
        // the density source.
        val density = densityCompatHelper.d(activity)
        return WindowMetricsData(windowBounds, density)
    }

    override fun d(context: Context): Float {
        // Unlike computeMetrics, this always uses the given context's WindowManager, with no
        // UI-context fallback.
        return context.getSystemService(WindowManager::class.java).currentWindowMetrics.density
    }

    companion object {

        @JvmField
        val INSTANCE = CompatWindowMetricsCalculator()

        @JvmField
        val COMPAT_INSTANCE = CompatWindowMetricsCalculator()
    }
}
