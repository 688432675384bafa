/*
 * Fills a NativeAdView with one native ad's headline, body, icon, media, call-to-action and
 * advertiser, and serves as the update callback of an AndroidView. Both modes look up the same six
 * child views, register them with the ad view, copy the ad's assets into them, then call
 * setNativeAd and store the ad in the view's ad_bound_instance tag. Mode 0 clears missing text and
 * a missing icon but keeps their space, so the fixed-height feed card keeps its shape. Any other
 * mode removes them with GONE so the layout closes the gap.
 */
package app.components

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.syterex.deshichain.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.MediaView

/** Binds [nativeAd] into a native ad view; mode 0 for feed cards, any other value for reel pages. */
internal class NativeAdBinder(
    private val nativeAd: NativeAd,
    private val mode: Int,
) : Function1<NativeAdView, Unit> {
    /**
     * Runs on every update pass of the host view. The identity check against the tag turns repeat
     * passes with the same ad instance into no-ops, while a different instance, even one with
     * equal content, triggers a full rebind.
     */
    override fun invoke(adView: NativeAdView) {
        when (mode) {
            0 -> {
                // Skip rebinding when this view already shows the same ad
                if (adView.getTag(R.id.ad_bound_instance) !== nativeAd) {
                    // Each lookup is non-null asserted, so the inflated layout must contain all
                    // six ids or binding throws a NullPointerException.
                    val headline = adView.findViewById<TextView>(R.id.ad_headline)!!
                    val body = adView.findViewById<TextView>(R.id.ad_body)!!
                    val icon = adView.findViewById<ImageView>(R.id.ad_app_icon)!!
                    val media = adView.findViewById<MediaView>(R.id.ad_media)!!
                    val cta = adView.findViewById<Button>(R.id.ad_call_to_action)!!
                    val advertiser = adView.findViewById<TextView>(R.id.ad_advertiser)!!

                    // Registering the children tells the ad view which view shows which asset, and
                    // this happens before setNativeAd is called below.
                    adView.headlineView = headline
                    adView.bodyView = body
                    adView.iconView = icon
                    adView.mediaView = media
                    adView.callToActionView = cta
                    adView.advertiserView = advertiser

                    headline.text = nativeAd.headline
                    // Null or blank text leaves an empty, invisible view, so its space stays
                    // reserved in the card.
                    bindTextOrBlank(body, nativeAd.body)
                    bindTextOrBlank(advertiser, nativeAd.advertiser)
                    bindTextOrBlank(cta, nativeAd.callToAction)

                    val iconDrawable = nativeAd.icon
                    if (iconDrawable != null) {
                        icon.setImageDrawable(iconDrawable.drawable)
                        icon.visibility = android.view.View.VISIBLE
                    } else {
                        // INVISIBLE rather than GONE, so the icon's slot stays and the
                        // neighbouring views do not shift.
                        icon.visibility = android.view.View.INVISIBLE
                    }

                    // In this mode the media view is made visible explicitly, even when the ad has
                    // no mediaContent to set.
                    media.visibility = android.view.View.VISIBLE
                    nativeAd.mediaContent?.let { media.setMediaContent(it) }

                    // The tag is written only after setNativeAd, so the skip check above only
                    // matches once a bind has finished.
                    adView.setNativeAd(nativeAd)
                    adView.setTag(R.id.ad_bound_instance, nativeAd)
                }
            }
            else -> {
                // Skip rebinding when this view already shows the same ad
                if (adView.getTag(R.id.ad_bound_instance) !== nativeAd) {
                    val headline = adView.findViewById<TextView>(R.id.ad_headline)!!
                    val body = adView.findViewById<TextView>(R.id.ad_body)!!
                    val icon = adView.findViewById<ImageView>(R.id.ad_app_icon)!!
                    val media = adView.findViewById<MediaView>(R.id.ad_media)!!
                    val cta = adView.findViewById<Button>(R.id.ad_call_to_action)!!
                    val advertiser = adView.findViewById<TextView>(R.id.ad_advertiser)!!

                    adView.headlineView = headline
                    adView.bodyView = body
                    adView.iconView = icon
                    adView.mediaView = media
                    adView.callToActionView = cta
                    adView.advertiserView = advertiser

                    headline.text = nativeAd.headline
                    // Missing text removes the view with GONE, so the full-screen layout closes up
                    // around it.
                    bindOptionalText(body, nativeAd.body)
                    bindOptionalText(advertiser, nativeAd.advertiser)
                    bindOptionalText(cta, nativeAd.callToAction)

                    val iconDrawable = nativeAd.icon
                    if (iconDrawable != null) {
                        icon.setImageDrawable(iconDrawable.drawable)
                        icon.visibility = android.view.View.VISIBLE
                    } else {
                        // With no icon, the view is removed from the layout instead of leaving an
                        // empty slot.
                        icon.visibility = android.view.View.GONE
                    }

                    // Unlike mode 0, the media view's visibility is left as the layout sets it.
                    nativeAd.mediaContent?.let { media.setMediaContent(it) }

                    adView.setNativeAd(nativeAd)
                    adView.setTag(R.id.ad_bound_instance, nativeAd)
                }
            }
        }
    }
}
