/*
 * Compose entry points that place a cached native ad into the feed or into a reel page. Each one
 * observes the NativeAdCache stream for its ad unit and surface, asks the cache for ads whenever
 * that list is empty, and picks one ad by its slot index. It then hosts the inflated
 * ad_unified_fill layout in an AndroidView whose update step is a NativeAdBinder. The two text
 * helpers at the end are used by that binder either to reserve or to collapse the space of missing
 * assets.
 */
package app.components

import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.AdSurface
import app.ads.NativeAdCache
import com.syterex.deshichain.R
import com.google.android.gms.ads.nativead.NativeAdView

private val AdCardHeight = 380.dp

/** Fixed-height native ad card for the feed; shows nothing while no ad is cached. */
@Composable
fun FeedNativeAdCard(
    adCache: NativeAdCache,
    adUnitId: String,
    surface: AdSurface,
    feedSlot: Int,
    modifier: Modifier = Modifier,
    adOverlay: @Composable () -> Unit,
) {
    // Keyed on the cache, unit and surface, so the stream is obtained again only when one of them
    // changes, not on every recomposition.
    val cachedAds by remember(adCache, adUnitId, surface) {
        adCache.observeAds(adUnitId, surface)
    }.collectAsState()

    // Keying on the list size makes the effect run again when ads arrive or are removed, but it
    // requests only while the list is empty: a size of 0 requests, a size of 3 does nothing.
    LaunchedEffect(adUnitId, surface, cachedAds.size) {
        if (cachedAds.isEmpty()) adCache.requestAds(adUnitId, surface)
    }

    val ads = cachedAds
    // Rotate through the cached ads by slot
    val nativeAd = ads.getOrNull(feedSlot % ads.size.coerceAtLeast(1))

    if (nativeAd != null) {
        // The factory inflates the layout once per hosted view; later ad changes reach the same
        // view through update.
        AndroidView(
            factory = { context ->
                LayoutInflater.from(context).inflate(R.layout.ad_unified_fill, null) as NativeAdView
            },
            modifier = modifier
                .fillMaxWidth()
                .height(AdCardHeight),
            update = remember(nativeAd) { NativeAdBinder(nativeAd, mode = 0) },
        )
        // The overlay is composed only while an ad is shown, so an empty slot draws nothing at
        // all.
        adOverlay()
    }
}

/** Full-screen native ad page for reels, padded below the status bar. */
@Composable
fun ReelNativeAdPage(
    adCache: NativeAdCache,
    adUnitId: String,
    surface: AdSurface,
    slot: Int,
    modifier: Modifier = Modifier,
) {
    val cachedAds by remember(adCache, adUnitId, surface) {
        adCache.observeAds(adUnitId, surface)
    }.collectAsState()

    LaunchedEffect(adUnitId, surface, cachedAds.size) {
        if (cachedAds.isEmpty()) adCache.requestAds(adUnitId, surface)
    }

    val ads = cachedAds
    // Rotate through the cached ads by slot
    val nativeAd = ads.getOrNull(slot % ads.size.coerceAtLeast(1))

    // The Box is composed even with no ad, so the reel page still fills its space while the cache
    // is empty.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (nativeAd != null) {
            AndroidView(
                factory = { context ->
                    LayoutInflater.from(context).inflate(R.layout.ad_unified_fill, null) as NativeAdView
                },
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.statusBars),
                update = remember(nativeAd) { NativeAdBinder(nativeAd, mode = 1) },
            )
        }
    }
}

/** Shows [text], or clears the view and hides it while keeping its space. */
fun bindTextOrBlank(view: TextView, text: String?) {
    // Null, empty and whitespace-only text all count as missing.
    if (text.isNullOrBlank()) {
        view.text = ""
        view.visibility = android.view.View.INVISIBLE
    } else {
        view.text = text
        view.visibility = android.view.View.VISIBLE
    }
}

/** Shows [text], or removes the view from the layout. */
fun bindOptionalText(view: TextView, text: String?) {
    if (text.isNullOrBlank()) {
        // Only the visibility changes here; any earlier text stays in the view.
        view.visibility = android.view.View.GONE
    } else {
        view.text = text
        view.visibility = android.view.View.VISIBLE
    }
}
