/*
 * Handles the current account lifecycle result once: success resets the view model state to Idle
 * and then calls onSuccess, and error shows its message in a snackbar and then resets. Any other
 * state is left alone.
 */
package app.social.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

import app.account.viewmodel.AccountLifecycleViewModel
import com.syterex.deshichain.SocialSetting.domain.model.AccountLifecycleResult

suspend fun AccountLifecycleEffect(
    viewModel: AccountLifecycleViewModel,
    onSuccess: () -> Unit,
    snackbarHostState: SnackbarHostState,
    uiState: State<AccountLifecycleResult>
) {
    val value = uiState.value
    when (value) {
        is AccountLifecycleResult.Success -> {
            // The reset comes before onSuccess, so any later read of the state sees Idle rather
            // than the same Success again.
            viewModel._lifecycleState.value = AccountLifecycleResult.Idle
            onSuccess()
        }
        is AccountLifecycleResult.Error -> {
            val message = value.message
            // showSnackbar suspends until the snackbar closes, so the state stays Error until
            // then.
            snackbarHostState.showSnackbar(message)
            viewModel._lifecycleState.value = AccountLifecycleResult.Idle
        }
        else -> Unit
    }
}
