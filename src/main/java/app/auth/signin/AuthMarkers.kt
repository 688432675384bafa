package app.auth.signin

/** Where the stored session stands, as SocialAuthViewModel.uiState reports it to the splash. */

/** Not worked out yet; the splash waits while this is the value. */
data object AuthWaitState : AuthMarker

/** Signed in, but the first-run profile setup is still pending. */
data object SetupRequired : AuthMarker

/** Signed in with a verified, active account and a finished profile. */
data object Full : AuthMarker

/** Signed in, but the e-mail address still waits for its verification code. */
data object Checking : AuthMarker

/** Signed in, but the account is deactivated and waits for its activation code. */
data object IncompleteWithGutter : AuthMarker

/** No stored session. */
data object Unknown : AuthMarker
