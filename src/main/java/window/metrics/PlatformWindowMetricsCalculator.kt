/*
 * Produces WindowMetricsData much like the compat calculator. computeMetrics, however, pairs the
 * WindowManager bounds with the density from the context's resources. b returns an activity's
 * current window bounds. computeMetricsForActivity takes bounds from a_2.a().b and density from
 * the passed helper.
 */
package window.metrics

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.WindowManager
import b6.WindowBounds
import window.layout.WindowMetricsData
import window.metrics.a_2
import window.metrics.b_2

class PlatformWindowMetricsCalculator internal constructor() : b_2, CompatMarker {

    override fun computeMetrics(context: Context, densityCompatHelper: DensityCompatHelper): WindowMetricsData {
        val wm = context.getSystemService(WindowManager::class.java)
        // Density follows the context's resource configuration, not the WindowMetrics density.
        val displayMetricsDensity =  context.resources.displayMetrics.density
        val bounds = wm.currentWindowMetrics.bounds
        return WindowMetricsData(bounds, displayMetricsDensity)
    }

    override fun b(activity: Activity): Rect {
        val wm = activity.getSystemService(WindowManager::class.java)
        // Bounds cover the whole window in pixels, including the system bar areas.
        return wm.currentWindowMetrics.bounds
    }

    override fun computeMetricsForActivity(activity: Activity, densityCompatHelper: DensityCompatHelper): WindowMetricsData {
        val bounds = a_2.a().b(activity)
        val bounds2 = WindowBounds(bounds)
        // Density comes from the passed helper, not from the resources used in computeMetrics.
        val density = densityCompatHelper.d(activity)
        return WindowMetricsData(bounds2, density)
    }

companion object {
    /**
     * Both fields are static to Java and hold distinct but identical instances.
     */
    @JvmField
    val INSTANCE = PlatformWindowMetricsCalculator()

    @JvmField
    val COMPAT_INSTANCE = PlatformWindowMetricsCalculator()
    }
}
