package app.auth.signin

import android.util.Patterns

/**
 * Android's own e-mail address pattern; Regex.matches needs the whole input to match.
 */
val EmailRegex: Regex = Patterns.EMAIL_ADDRESS.toRegex()
