package app.auth.ui

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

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
}
