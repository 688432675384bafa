package app.auth.ui

/**
 * The sign-up form of [SocialRegisterScreen], held as one value and replaced by a copy on each
 * edit. lastName carries the username (the field shows the "Username" hint); birthday is the
 * dd/MM/yyyy text the date picker writes.
 */
data class FormState(
    val firstName: String,
    val lastName: String,
    val email: String,
    val gender: String,
    val birthday: String,
    val password: String,
    val termsAccepted: Boolean,
    val confirmPassword: String,
    val isPasswordVisible: Boolean = false,
)
