package app.ads

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Keeps up to [TARGET_POOL_SIZE] unused native ads per ad unit preloaded, and hands them out one at a time. */
class NativeAdCache(
    val context: Context,
    val consentManager: ConsentManager,
    val appScope: CoroutineScope,
) {
    var stopped = false
    val poolFlow = MutableStateFlow(mapOf<AdKey, List<NativeAd>>())
    val lock = Any()
    val inFlight = mutableSetOf<AdKey>()
    // Keys requested via [loadAds]; drained and loaded again once consent resolves.
    val pending = mutableSetOf<AdKey>()
    val failedAttempts = mutableMapOf<AdKey, Int>()
    /**
     * Values are SystemClock.elapsedRealtime() milliseconds.
     */
    val nextAttemptTime = mutableMapOf<AdKey, Long>()
    val retryJobs = mutableMapOf<AdKey, Job>()
    // One shared StateFlow per ad unit, so repeated calls for the same key return the same instance.
    val adFlows = ConcurrentHashMap<AdKey, StateFlow<List<NativeAd>>>()
    val hasAdFlows = ConcurrentHashMap<AdKey, StateFlow<Boolean>>()
    // Per-ad-unit load/fill counters.
    val failureStats = mutableMapOf<AdKey, AdStats>()

    init {
        appScope.launch {
            consentManager.consentState.collect { ready ->
                if (ready) {
                    // The set is copied and cleared in one locked step, then loads run outside the
                    // lock.
                    val drained = synchronized(lock) {
                        pending.toList().also { pending.clear() }
                    }
                    drained.forEach { loadAds(it) }
                }
            }
        }
    }

    /** Returns a stable StateFlow per ad unit telling whether any ad is cached for it. */
    fun observeHasAds(adUnitId: String, surface: AdSurface): StateFlow<Boolean> {
        val key = AdKey(adUnitId, surface)
        return hasAdFlows.getOrPut(key) {
            poolFlow.map { !it[key].isNullOrEmpty() }
                .distinctUntilChanged()
                .stateIn(appScope, SharingStarted.Lazily, poolFlow.value[key].orEmpty().isNotEmpty())
        }
    }

    fun requestAds(adUnitId: String, surface: AdSurface) {
        loadAds(AdKey(adUnitId, surface))
    }

    /**
     * Either starts loading now (consent already resolved), or enqueues `key` to be drained by the consent watcher started in [init] once it resolves. Skipped entirely while stopped.
     */
    fun loadAds(key: AdKey) {
        // Without consent, the key is queued for the init watcher and no request is made.
        if (!consentManager.consentState.value) {
            synchronized(lock) { if (!stopped) pending.add(key) }
            Log.d("NativeAdCache", "Deferring $key — consent not resolved yet")
            return
        }
        val need: Int
        synchronized(lock) {
            if (stopped) return
            pending.add(key)
            // Number of ads still missing, e.g. a pool of 1 gives 3 - 1 = 2.
            need = TARGET_POOL_SIZE - poolFlow.value[key].orEmpty().size
            // Skip when the pool is full, while backing off, or when a load is already in flight.
            if (need <= 0 || SystemClock.elapsedRealtime() < nextAttemptTime.getOrDefault(key, 0L) || !inFlight.add(key)) return
        }
        val options = NativeAdOptions.Builder()
            .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
            .build()
        val listener = AdLoadListener(this, key)
        val loader = AdLoader.Builder(context, key.adUnitId)
            .forNativeAd { ad -> onNativeAdLoaded(key, ad) }
            .withAdListener(listener)
            .withNativeAdOptions(options)
            .build()
        // need is at least 1 here, so this only caps it. With TARGET_POOL_SIZE 3, at most 3 ads
        // are requested.
        val num = need.coerceIn(1, MAX_ADS_PER_REQUEST)
        // The backoff stamp is set before the request goes out. Any loadAds for this key within
        // LOAD_BACKOFF_MS returns early, whether or not this load succeeds. elapsedRealtime keeps
        // counting in sleep and ignores wall-clock changes.
        synchronized(lock) {
            failureStats.getOrPut(key) { AdStats() }.requests++
            nextAttemptTime[key] = SystemClock.elapsedRealtime() + LOAD_BACKOFF_MS
        }
        Log.i("NativeAdCache", "Requesting $num native ad(s) for $key")
        loader.loadAds(AdRequest.Builder().build(), num)
    }

    private fun onNativeAdLoaded(key: AdKey, ad: NativeAd) {
        synchronized(lock) {
            failureStats.getOrPut(key) { AdStats() }.fills++
            val pool = poolFlow.value[key].orEmpty()
            // The map is replaced rather than mutated so the StateFlow sees a new value and emits.
            // This runs under the lock so two fills arriving together cannot drop an ad.
            poolFlow.value = poolFlow.value + (key to pool + ad)
        }
    }

    /** Returns a stable StateFlow per ad unit with the ads currently cached for it. */
    fun observeAds(adUnitId: String, surface: AdSurface): StateFlow<List<NativeAd>> {
        val key = AdKey(adUnitId, surface)
        return adFlows.getOrPut(key) { poolFlow.map { it[key].orEmpty() }.distinctUntilChanged().stateIn(appScope, SharingStarted.Lazily, poolFlow.value[key].orEmpty()) }
    }

    companion object {
        /** Target number of unused ads kept on hand per ad unit. */
        const val TARGET_POOL_SIZE = 3

        /** Consecutive failed loads after which no further retry is scheduled. */
        const val MAX_FOREGROUND_ATTEMPTS = 3

        /** Number of entries in [RETRY_DELAYS_MS]. */
        private const val RETRY_DELAY_COUNT = 24
        private const val RETRY_DELAY_STEP_MS = 5_000L
        /**
         * Delay before each retry, indexed by the number of earlier failed attempts. Entries run
         * 5000, 10000, … up to 24 × 5000 = 120000 ms.
         */
        internal val RETRY_DELAYS_MS = LongArray(RETRY_DELAY_COUNT) { (it + 1) * RETRY_DELAY_STEP_MS }

        /** Cap per [AdLoader.loadAds] call. */
        private const val MAX_ADS_PER_REQUEST = 5

        /** Minimum time between two requests for the same ad unit. */
        private const val LOAD_BACKOFF_MS = 30_000L
    }
}
