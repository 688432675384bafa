package app.ads

import android.app.Activity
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
     * The last consent-info update failure as "code: message" ("No Internet" without an error);
     * null until one fails.
     */
    val requestError = MutableStateFlow<String?>(null)

    /**
     * After a consent-info update: shows the consent form when one is required, then re-reads
     * consent ([ConsentFormDismissListener] calls [refresh]).
     */
    fun onConsentInfoUpdated(activity: Activity) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentFormDismissListener(this))
    }

    /**
     * Re-reads consent and publishes it, so a change to true starts deferred loads.
     */
    fun refresh() {
        val canRequestAds = consentInformation.canRequestAds()
        Log.d("AdConsent", "canRequestAds = $canRequestAds")
        this.canRequestAds.value = canRequestAds
    }
}
