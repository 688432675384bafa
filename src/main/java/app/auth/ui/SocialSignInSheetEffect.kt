/*
 * Acts on a social login result. Errors only show a long toast. A success sets loading, hides the
 * sheet, then takes one of three routes. An unverified e-mail calls onVerificationRequired(false),
 * an inactive account calls it with true, and otherwise the session save is launched and
 * onComplete runs. The e-mail check comes first, so a user who is both unverified and inactive
 * gets false.
 */
package app.auth.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.auth.signin.SocialAuthViewModel
import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class SocialSignInSheetEffect(
    private val sheetState: SheetState,
    private val onVerificationRequired: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val onComplete: () -> Unit,
    private val context: Context,
    private val loginResult: State<SocialAuthResult>,
    private val isLoading: MutableState<Boolean>,
    private val viewModel: SocialAuthViewModel,
) {

    suspend operator fun invoke() {
        val socialAuthResult = loginResult.value
        // No branch here writes the view model's auth state back to Idle.
        if (socialAuthResult !is SocialAuthResult.Success) {
            if (socialAuthResult is SocialAuthResult.Error) {
                Toast.makeText(context, socialAuthResult.message, Toast.LENGTH_LONG).show()
            }
            return
        }
        val user = socialAuthResult.data.user
        // Only an explicit "false" counts as an unverified e-mail
        val unverified = if (user != null) user.isEmailVerified == false else false
        val status = socialAuthResult.data.user?.status
        // A non-blank status other than "active" marks the account as inactive
        val inactive = if (!status.isNullOrBlank()) {
            !socialAuthResult.data.user?.status.equals("active", ignoreCase = true)
        } else {
            false
        }
        isLoading.value = true
        sheetState.hide()
        if (unverified) {
            onVerificationRequired(false)
        } else if (inactive) {
            onVerificationRequired(true)
        } else {
            // saveUserSession is not awaited, so onComplete runs before the save finishes.
            scope.launch { viewModel.saveUserSession() }
            onComplete()
        }
    }
}
