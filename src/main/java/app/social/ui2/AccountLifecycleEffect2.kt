/*
 * Reacts to the current account lifecycle result. Success resets the view model's state to Idle
 * before calling onSuccess. An error first shows its message in a snackbar, suspending until it is
 * dismissed, and then resets the state to Idle.
 */
package app.social.ui2

import androidx.compose.material3.SnackbarHostState
import app.account.viewmodel.AccountLifecycleViewModel
import com.syterex.deshichain.SocialSetting.domain.model.AccountLifecycleResult

internal suspend fun AccountLifecycleEffect2(
  viewModel: AccountLifecycleViewModel,
  onSuccess: () -> Unit,
  snackbarHostState: SnackbarHostState,
  accountLifecycleResult: androidx.compose.runtime.State<AccountLifecycleResult>
) {
  val lifecycleState = viewModel._lifecycleState
  // Idle and every other result leave the state untouched.
  when (val result = accountLifecycleResult.value) {
    is AccountLifecycleResult.Success -> {
      lifecycleState.value = AccountLifecycleResult.Idle
      onSuccess()
    }
    is AccountLifecycleResult.Error -> {
      snackbarHostState.showSnackbar(result.message)
      lifecycleState.value = AccountLifecycleResult.Idle
    }
    else -> {}
  }
}
