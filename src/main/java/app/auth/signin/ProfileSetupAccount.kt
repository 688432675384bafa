/*
 * Plain value holder for the profile fields the setup screen shows.
 */
package app.auth.signin

data class ProfileSetupAccount(
    val name: String,
    val level: Int,
    val country: String,
    val dob: String,
    val isVerified: Boolean
)
