/*
 * Shows a snackbar for a finished profile update and then resets the update state to Idle.
 * showSnackbar suspends until the snackbar goes away, so the reset runs after that. On success
 * only, onUpdateComplete runs last. An Idle result or any other result does nothing.
 */
package app.social.ui3

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.profile.content.SocialProfileViewModel
import com.syterex.deshichain.SocialUserProfile.domain.model.UpdateProfileResult

suspend fun ProfileUpdateSnackbarEffect(snackbarHostState: SnackbarHostState, profileViewModel: SocialProfileViewModel, onUpdateComplete: () -> Unit, resultState: State<UpdateProfileResult>) {
    when (val value = resultState.value) {
        is UpdateProfileResult.Success -> {
            snackbarHostState.showSnackbar("Profile updated successfully")
            profileViewModel._updateProfileState.value = UpdateProfileResult.Idle
            onUpdateComplete.invoke()
        }
        is UpdateProfileResult.Error -> {
            snackbarHostState.showSnackbar(value.message)
            profileViewModel._updateProfileState.value = UpdateProfileResult.Idle
        }
        else -> {}
    }
}
