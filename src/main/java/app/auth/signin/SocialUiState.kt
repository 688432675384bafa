package app.auth.signin

/**
 * The sign-in screen state SocialAuthViewModel starts uiState with. It carries no fields.
 */
data object SocialUiState
