/*
 * Stores sign-in state in a private SharedPreferences file: an access token and flags for sign-up
 * steps that are still outstanding. An account counts as ready only when a non-empty token exists
 * and neither the email-verify flag nor the account-activation flag is set.
 */
package app.social

import android.content.Context
import android.content.SharedPreferences

class SocialAuthPrefs(context: Context) {

    companion object {
        private const val PREFS_NAME = "social_auth_prefs"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_PENDING_VERIFY_EMAIL = "pending_verify_email"
        private const val KEY_EMAIL_VERIFY_PENDING = "email_verify_pending"
        private const val KEY_PROFILE_SETUP_PENDING = "profile_setup_pending"
        private const val KEY_PROFILE_SETUP_NAME = "name"
        private const val KEY_ACCOUNT_ACTIVATION_PENDING = "account_activation_pending"
    }

    val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * An empty stored string counts the same as no token.
     */
    fun hasAccessToken(): Boolean = !prefs.getString(KEY_ACCESS_TOKEN, null).isNullOrEmpty()

    fun saveAccessToken(token: String) {
        // apply writes in the background, so the call returns before the value reaches disk.
        prefs.edit().putString(KEY_ACCESS_TOKEN, token).apply()
    }

    fun savePendingVerifyEmail(email: String) {
        // commit writes synchronously, so the value is on disk once the call returns.
        prefs.edit()
            .putString(KEY_PENDING_VERIFY_EMAIL, email)
            .commit()
    }

    fun setProfileSetupPending(pending: Boolean) {
        prefs.edit().putBoolean(KEY_PROFILE_SETUP_PENDING, pending).commit()
    }

    fun getName(): String? = prefs.getString(KEY_PROFILE_SETUP_NAME, null)

    /**
     * The profile-setup flag is not checked. For example, a saved token with the email-verify flag
     * set to true returns false.
     */
    fun isAccountReady(): Boolean {
        if (!hasAccessToken()) return false
        val pending = prefs.getBoolean(KEY_EMAIL_VERIFY_PENDING, false)
            || prefs.getBoolean(KEY_ACCOUNT_ACTIVATION_PENDING, false)
        return !pending
    }
}
