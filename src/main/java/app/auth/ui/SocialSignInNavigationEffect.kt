/*
 * Acts on a social sign-in result. An error shows a long toast and resets the view model's Google
 * auth state to Idle. A success with a non-blank status other than "active" reports the account as
 * inactive. Any other success refreshes the profile, loads recommendations and reports whether the
 * date of birth is missing. Both success branches set loading, hide the sheet and reset the state
 * to Idle, so the same result is consumed once.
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
class SocialSignInNavigationEffect(
    private val onAccountInactive: (Boolean) -> Unit,
    private val sheetState: SheetState,
    private val viewModel: SocialAuthViewModel,
    private val scope: CoroutineScope,
    private val onDobMissing: (Boolean) -> Unit,
    private val context: Context,
    private val authResult: State<SocialAuthResult>,
    private val isLoading: MutableState<Boolean>,
) {

    suspend operator fun invoke() {
        val result = authResult.value
        // Idle or any other result that is neither success nor error returns without changing any
        // state.
        if (result !is SocialAuthResult.Success) {
            if (result is SocialAuthResult.Error) {
                Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
                viewModel.googleAuthState.value = SocialAuthResult.Idle
            }
            return
        }
        val status = result.data.user?.status
        // A non-blank status other than "active" marks the account as inactive
        if (!status.isNullOrBlank() &&
            !result.data.user?.status.equals("active", ignoreCase = true)
        ) {
            isLoading.value = true
            onAccountInactive(true)
            // hide suspends until the sheet is hidden, so the reset to Idle follows it.
            sheetState.hide()
            viewModel.googleAuthState.value = SocialAuthResult.Idle
            return
        }
        // The profile refresh is launched on scope and not awaited, so recommendations load
        // without waiting for it.
        scope.launch { viewModel.refreshUserProfile() }
        viewModel.loadRecommendations()
        val dob = result.data.user?.dob
        // A null dob, "" or "  " all count as missing, giving onDobMissing(true).
        val dobMissing = dob.isNullOrBlank()
        isLoading.value = true
        onDobMissing(dobMissing)
        sheetState.hide()
        viewModel.googleAuthState.value = SocialAuthResult.Idle
    }
}
