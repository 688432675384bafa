/*
 * Logs the initialization state of each mediation adapter the Mobile Ads SDK reports once its
 * initialization finishes, then logs one completion line; it changes no state.
 */
package app.bootstrap

import android.util.Log
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdMobInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        val statusMap: Map<String, AdapterStatus> = initializationStatus.getAdapterStatusMap()
        for (adapterClass in statusMap.keys) {
            // The map lookup has a nullable type, so the safe call logs null instead of throwing.
            val status = statusMap.get(adapterClass)
            Log.d(
                "AdMob",
                "Adapter: $adapterClass, Status: " + status?.getInitializationState()
            )
        }
        Log.d("AdMob", "MobileAds initialization complete")
    }
}
