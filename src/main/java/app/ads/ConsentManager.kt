package app.ads

import android.content.Context
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** UMP (User Messaging Platform) consent state. */
class ConsentManager(context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /** Whether ads may currently be requested under the user's consent state. */
    val canRequestAds = MutableStateFlow(consentInformation.canRequestAds())

    /**
     * Read-only view of canRequestAds; NativeAdCache watches it to drain queued loads.
     */
    val consentState: StateFlow<Boolean> = canRequestAds.asStateFlow()

    /**
     * Re-reads consent and publishes it, so a change to true starts deferred loads.
     */
    fun refresh() {
        val canRequestAds = consentInformation.canRequestAds()
        Log.d("AdConsent", "canRequestAds = $canRequestAds")
        this.canRequestAds.value = canRequestAds
    }
}
