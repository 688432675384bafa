package app.auth.ui

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * Builds a [GoogleSignInClient] that requests an ID token for [webClientId] and the user's email.
 */
class GoogleSignInClientFactory(context: Context, webClientId: String) {

    /**
     * DEFAULT_SIGN_IN already includes basic profile. requestIdToken expects the server's web
     * client ID, which becomes the ID token's audience.
     */
    val client: GoogleSignInClient = GoogleSignIn.getClient(
        context,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(webClientId)
            .requestEmail()
            .build(),
    )

    /** The intent that opens Google's account picker. */
    fun signInIntent(): Intent = client.signInIntent

    /**
     * The account the picker handed back in [data], or null when the user cancelled or the
     * sign-in failed.
     */
    fun getSignedInAccount(data: Intent?): GoogleSignInAccount? =
        try {
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            null
        }
}
