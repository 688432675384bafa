/*
 * Builds a single snapshot of the stored profile for the setup screen. The name comes from
 * tokenManager.getName(), and the level, country, date of birth and verified flag come from its
 * prefs. The date of birth is reformatted for display.
 */
package app.auth.signin

import androidx.lifecycle.ViewModel

import app.social.SocialAuthPrefs

import dagger.hilt.android.lifecycle.HiltViewModel

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class ProfileSetupViewModel @Inject constructor(
    val tokenManager: SocialAuthPrefs
) : ViewModel() {

    /**
     * loadProfileAccount runs once, while the object is being built. Nothing in this class writes
     * _profileState afterwards, so a later change to the stored values shows up only in a new
     * instance.
     */
    private val _profileState = MutableStateFlow(loadProfileAccount())
    val profileState = _profileState.asStateFlow()

    private fun loadProfileAccount(): ProfileSetupAccount {
        val prefs = tokenManager.prefs
        // A missing, empty or all-space value becomes "" and is never parsed.
        val rawDob = prefs.getString("dob", null)
            ?.trim()
            .orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.let { source ->
                val output = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                // The patterns are tried in this order, and the first one that parses wins.
                // "yyyy-MM-dd" would also accept the start of a full timestamp, so the longer
                // patterns must come first. For example, "2001-03-05" fails the first two
                // patterns, matches the third and shows as "05 Mar 2001" in an English locale.
                listOf(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    "yyyy-MM-dd",
                    "dd MMM yyyy"
                ).firstNotNullOfOrNull { pattern ->
                    try {
                        // Parsing uses Locale.US so that month names read the same on every
                        // device, while the output uses the device locale. The 'Z' is a literal,
                        // so the time is read and printed in the same zone and the calendar date
                        // stays as written.
                        SimpleDateFormat(pattern, Locale.US).parse(source)?.let(output::format)
                    } catch (e: Exception) {
                        // A pattern that throws gives null, so the next pattern is tried; if no
                        // pattern fits, the trimmed text is shown unchanged.
                        null
                    }
                } ?: source
            }
            .orEmpty()

        return ProfileSetupAccount(
            name = tokenManager.getName().orEmpty(),
            level = prefs.getInt("level", 0),
            country = prefs.getString("country", null).orEmpty(),
            dob = rawDob,
            isVerified = prefs.getBoolean("is_verified", false)
        )
    }

}
