/*
 * Decides whether a TopicsFetcher can be built, using the value DeviceInfoProvider.getDeviceInfo
 * returns on SDK 30 and above. Below SDK 30 that value is taken as 0.
 */
package topics.client

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import app.util.DeviceInfoProvider
import topicsapi.TopicsService
import topicsapi.TopicsServiceAdapter

abstract class TopicsProvider {
    companion object {
        @JvmStatic
        fun createFetcher(context: Context): TopicsFetcher? {
            val sdkInt = Build.VERSION.SDK_INT
            val service: TopicsService? =
                when {
                    (if (sdkInt >= 30) DeviceInfoProvider.getDeviceInfo() else 0) >= 5 -> {
                        @SuppressLint("NewApi")
                        val topicsManager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                        TopicsServiceAdapter(topicsManager, 1)
                    }
                    (if (sdkInt >= 30) DeviceInfoProvider.getDeviceInfo() else 0) == 4 -> {
                        @SuppressLint("NewApi")
                        val topicsManager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                        TopicsServiceAdapter(topicsManager, 0)
                    }
                    else -> {
                        null
                    }
                }
            // Without a service the result is null, so callers must handle a missing fetcher.
            return if (service != null) {
                TopicsFetcher(service)
            } else {
                null
            }
        }
    }
}
