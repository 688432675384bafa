/*
 * Handles the app's lifecycle start and stop. On start, it connects the socket, registers the push
 * token when an access token exists, and revives native ad pools. On stop, it notifies reel
 * warm-up and disconnects the socket. The ad step resets the cache's retry bookkeeping under the
 * cache's lock, builds a per-surface diagnostic summary under the same lock, and re-requests every
 * pending pool only after the lock is released.
 */
package app.bootstrap

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdKey
import com.syterex.deshichain.BaseApplication
import kotlinx.coroutines.launch

internal class AppLifecycleObserver(private val app: BaseApplication) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        app.socketManager.connect()
        if (app.socialAuthPrefs.hasAccessToken()) {
            app.applicationScope.launch { app.fcmTokenRegistrar.registerCurrentToken() }
        }
        val loader = app.nativeAdCache
        val starved: List<AdKey>
        synchronized(loader.lock) {
            // Returning here for a stopped cache also skips the diagnostics log and the reloads
            // below.
            if (loader.stopped) return
            // Clearing failure counts and next-attempt times gives every key a full retry budget,
            // so pending pools can be requested at once.
            loader.failedAttempts.clear()
            loader.nextAttemptTime.clear()
            // Pending keys are copied so that loadAds can run outside the lock.
            starved = loader.pending.toList()
        }
        val diagnostics: String
        synchronized(loader.lock) {
            diagnostics = if (loader.failureStats.isEmpty()) {
                "No ad requests attempted yet."
            } else {
                buildString {
                    append("consent.canRequestAds=" + loader.consentManager.canRequestAds.value)
                    append('\n')
                    // Sorting by the key's text keeps the log order the same from one start to the
                    // next.
                    for ((key, value) in loader.failureStats.entries.sortedBy { it.key.toString() }) {
                        val pooled = loader.poolFlow.value[key] ?: emptyList()
                        val lastErrorCode = value.lastErrorCode ?: "-"
                        val attemptsUsed = loader.failedAttempts.getOrDefault(key, 0)
                        append(
                            "${key.surface}: requests=${value.requests} fills=${value.fills} failures=${value.failures}" +
                                " lastErrorCode=$lastErrorCode pooled=${pooled.size}/3 attemptsUsed=$attemptsUsed/3"
                        )
                        append('\n')
                    }
                }.trimEnd()
            }
        }
        Log.i("NativeAdCache", "Ad diagnostics:\n$diagnostics")
        if (starved.isNotEmpty()) {
            Log.i("NativeAdCache", "Foregrounded — retry budgets reset, re-driving ${starved.size} pool(s)")
            for (key in starved) loader.loadAds(key)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        app.reelWarmUp.onAppBackgrounded()
        app.socketManager.disconnect()
    }
}
