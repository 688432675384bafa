/*
 * Shows an error change-password result's message in a snackbar and resets the view model's state
 * to Idle once the snackbar call returns. Any other result does nothing.
 */
package app.social.ui2

import androidx.compose.material3.SnackbarHostState
import app.account.viewmodel.PasswordResetViewModel
import com.syterex.deshichain.SocialSetting.domain.model.ChangePasswordResult

internal suspend fun ChangePasswordSnackbarEffect(
  snackbarHostState: SnackbarHostState,
  viewModel: PasswordResetViewModel,
  changePasswordResult: androidx.compose.runtime.State<ChangePasswordResult>
) {
  val result = changePasswordResult.value
  if (result is ChangePasswordResult.Error) {
    snackbarHostState.showSnackbar(result.message)
    viewModel._changePasswordState.value = ChangePasswordResult.Idle
  }
}
