/*
 * Handles a profile update result. On success it clears the pending profile-setup flag, resets the
 * update state to Idle and calls events(). On error it shows the message, then resets to Idle. Any
 * other result is ignored.
 */
package app.auth.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.auth.signin.ProfileSetupViewModel
import app.profile.content.SocialProfileViewModel
import com.syterex.deshichain.SocialUserProfile.domain.model.UpdateProfileResult

suspend fun UpdateProfileEffect(
    sessionHolder: ProfileSetupViewModel,
    screenState: SocialProfileViewModel,
    events: () -> Unit,
    snackbarState: SnackbarHostState,
    resultState: State<UpdateProfileResult?>,
) {
    val updateState = screenState.updateState
    when (val state = resultState.value) {
        is UpdateProfileResult.Success -> {
            sessionHolder.tokenManager.setProfileSetupPending(false)
            updateState.value = UpdateProfileResult.Idle
            events()
        }

        is UpdateProfileResult.Error -> {
            // showSnackbar suspends until the snackbar is dismissed or times out, so the reset to
            // Idle only happens after that.
            snackbarState.showSnackbar(state.message)
            updateState.value = UpdateProfileResult.Idle
        }

        else -> {}
    }
}
