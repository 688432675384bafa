package app.bootstrap

import android.util.Log
import app.ads.AdKey
import app.navigation.NavBackLambda
import app.social.ui.CoroutineTask
import com.syterex.deshichain.BaseApplication
import kotlinx.coroutines.launch

internal class AppLifecycleObserver(private val app: BaseApplication) : androidx.lifecycle.j_2 {
    override fun onStart(owner: androidx.lifecycle.d0) {
        app.socketManager.connect2()
        if (app.socialTokenManager.hasAccessToken()) {
            app.applicationScope.launch(block = CoroutineTask(12, app, null))
        }
        val loader = app.nativeAdCache
        val starved: List<AdKey>
        // The reset and the snapshot share one lock, so pending is read right after the budgets
        // are cleared.
        synchronized(loader.lock) {
            // A stopped cache skips diagnostics and refill. The socket and token steps above have
            // already run.
            if (loader.stopped) return
            loader.failedAttempts.clear()
            loader.nextAttemptTime.clear()
            starved = loader.pending.toList()
        }
        val diagnostics: String
        synchronized(loader.lock) {
            diagnostics = if (loader.stats.isEmpty()) {
                "No ad requests attempted yet."
            } else {
                buildString {
                    append("consent.canRequestAds=" + loader.consent.status.canRequestAds.value)
                    append('\n')
                    for ((key, value) in loader.stats.entries.sortedWith(NavBackLambda(6))) {
                        val pooled = loader.pooledAds.value[key] ?: emptyList()
                        val lastErrorCode = value.lastErrorCode ?: "-"
                        // failedAttempts was cleared above, so this counts only attempts made
                        // since this start.
                        val attemptsUsed = loader.failedAttempts.getOrDefault(key, 0)
                        append(
                            "${key.feedType}: requests=${value.requests} fills=${value.fills} failures=${value.failures}" +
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
            // Refills run after the lock is released and use the snapshot, not the live pending
            // set.
            for (key in starved) loader.refillPool(key)
        }
    }

    override fun onStop(owner: androidx.lifecycle.d0) {
        // This mirrors onStart: the socket connected there is disconnected here.
        app.reelWarmUp.onAppBackgrounded()
        app.socketManager.disconnect2()
    }
}
