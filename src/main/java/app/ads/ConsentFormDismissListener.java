/*
 * Handles dismissal of the consent form: it logs any FormError under the AdConsent tag with its
 * code and message, and then asks the ConsentManager to refresh.
 */
package app.ads;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager manager;

    public ConsentFormDismissListener(ConsentManager consentManager) {
        this.manager = consentManager;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.w("AdConsent", "Consent form error " + formError.getErrorCode() + ": " + formError.getMessage());
        }
        // The refresh runs with or without an error, so a failed or dismissed form still leads to
        // a refresh.
        this.manager.refresh();
    }
}
