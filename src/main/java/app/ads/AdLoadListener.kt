package app.ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Routes load results back into the cache: counts failures per ad unit and, while the pool for that unit is empty, schedules a delayed retry. After [NativeAdCache.MAX_FOREGROUND_ATTEMPTS] consecutive failures no further retry is scheduled. */
class AdLoadListener(
    val manager: NativeAdCache,
    val key: AdKey,
) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        val poolSize = manager.poolFlow.value[key].orEmpty().size
        Log.w("NativeAdCache", "Load failed for $key: code=${error.code} ${error.message} (pool now $poolSize/${NativeAdCache.TARGET_POOL_SIZE})")
        synchronized(manager.lock) {
            manager.inFlight.remove(key)
            manager.failureStats.getOrPut(key) { AdStats() }.apply { failures++; lastErrorCode = error.code }
        }
        // Cached ads are still available, so no retry is needed.
        if (poolSize > 0) return
        val retryDelay: Long
        synchronized(manager.lock) {
            if (manager.stopped) return
            // Only onAdLoaded resets this count, so failures keep adding up until an ad fills.
            val attempts = manager.failedAttempts.getOrDefault(key, 0) + 1
            manager.failedAttempts[key] = attempts
            if (attempts > NativeAdCache.MAX_FOREGROUND_ATTEMPTS) {
                Log.w("NativeAdCache", "No ads for ${key.surface} (${key.adUnitId}) — ${NativeAdCache.MAX_FOREGROUND_ATTEMPTS} attempts failed this foreground session; will retry when the app is next foregrounded")
                return
            }
            // A queued retry for this key already exists, so none is stacked.
            if (manager.retryJobs[key]?.isActive == true) return
            // Here attempts is 1..MAX_FOREGROUND_ATTEMPTS, so the index stays in range: 5000,
            // 10000, then 15000 ms.
            retryDelay = NativeAdCache.RETRY_DELAYS_MS[attempts - 1]
        }
        // Launched outside the lock. The job is recorded afterwards so later failures see it as
        // active.
        val job = manager.appScope.launch {
            delay(retryDelay)
            Log.d("NativeAdCache", "Retrying $key after ${retryDelay}ms")
            manager.loadAds(key)
        }
        synchronized(manager.lock) {
            manager.retryJobs[key] = job
        }
    }

    override fun onAdLoaded() {
        synchronized(manager.lock) {
            manager.inFlight.remove(key)
            // Resets the failure count, so the next failure starts again at the shortest delay.
            manager.failedAttempts.remove(key)
        }
    }
}
