/*
 * Loads the signed-in user's profile as soon as the view model is created and copies each value
 * from the repository's profile flow into profileState. profileFlow mirrors the cached profile
 * separately; it starts as null and stays upstream-active only while something collects it.
 * updateProfile collects each result of the repository's update flow into updateState, which
 * starts as Idle. Each call to loadProfile or updateProfile launches a new collection in
 * viewModelScope.
 */
package app.profile.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.SocialUserProfile.data.repository.SocialProfileRepository
import com.syterex.deshichain.SocialUserProfile.domain.model.SocialProfileResult
import com.syterex.deshichain.SocialUserProfile.domain.model.UpdateProfileInput
import com.syterex.deshichain.SocialUserProfile.domain.model.UpdateProfileResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SocialProfileViewModel @Inject constructor(
    private val repository: SocialProfileRepository
) : ViewModel() {

    val profileState: MutableStateFlow<SocialProfileResult> =
        MutableStateFlow(SocialProfileResult.Loading)

    val profileFlow =
        repository.observeCachedProfile()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val updateState: MutableStateFlow<UpdateProfileResult> =
        MutableStateFlow(UpdateProfileResult.Idle)

    val updateStateFlow: StateFlow<UpdateProfileResult> = updateState.asStateFlow()

    init {
        // Runs during construction, so profileState leaves Loading only through the repository's
        // flow.
        loadProfile()
    }

    fun loadProfile() {
        viewModelScope.launch { repository.getOwnProfile().collect { profileState.value = it } }
    }

    fun updateProfile(input: UpdateProfileInput) {
        viewModelScope.launch { repository.updateProfile(input).collect { updateState.value = it } }
    }
}
