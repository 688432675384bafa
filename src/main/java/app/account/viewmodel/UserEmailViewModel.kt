/*
 * Exposes the stored user_email preference as a fixed string, read once at construction and empty
 * when absent.
 */
package app.account.viewmodel

import androidx.lifecycle.ViewModel
import app.social.SocialAuthPrefs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UserEmailViewModel @Inject constructor(
    tokenManager: SocialAuthPrefs,
) : ViewModel() {
    val email: String = tokenManager.prefs.getString("user_email", null).orEmpty()
}
