/*
 * Sends the given ids to updateInterests and shows the message as a long toast only when the
 * result is an error; success shows nothing.
 */
package app.social.ui4

import android.content.Context
import android.widget.Toast
import com.syterex.deshichain.SocialSignIn.domain.model.SocialUserResult
import app.auth.signin.SocialAuthViewModel

class SocialUserResultToast(
    val repository: SocialAuthViewModel,
    val userIds: List<String>,
    val context: Context
) {
    suspend fun invoke() {
        val result = repository.updateInterests(interests = userIds)
        if (result is SocialUserResult.Error) {
            Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
        }
    }
}
