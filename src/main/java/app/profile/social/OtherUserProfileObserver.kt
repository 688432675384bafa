package app.profile.social

import com.syterex.deshichain.SocialOtherUserProfile.domain.model.SocialOtherUserProfileResult

class OtherUserProfileObserver(
    private val viewModel: SocialOtherUserProfileViewModel,
    private val kind: Int
) {
    // 0 collects the profile; any other kind reloads it with the flag raised
    suspend fun observe() {
        when (kind) {
            0 ->
                viewModel.repository
                    .getOtherUserProfile(viewModel.initialUsername)
                    .collect { viewModel.onProfileResult(it) }

            else -> {
                // The flag stays true until collect returns, which happens only once the profile
                // flow completes. Both usernames are cleared before the new collection starts.
                viewModel.followActionState.value = true
                viewModel.loadedUsername = null
                viewModel.pendingUsername = null

                viewModel.repository
                    .getOtherUserProfile(viewModel.initialUsername)
                    // Loading is skipped so the shown profile stays while it reloads.
                    .collect { if (it !is SocialOtherUserProfileResult.Loading) viewModel.onProfileResult(it) }

                viewModel.followActionState.value = false
            }
        }
    }
}
