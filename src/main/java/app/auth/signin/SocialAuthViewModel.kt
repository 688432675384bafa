/*
 * Drives sign-in, registration, Google sign-in, session restore and a few profile calls made after
 * sign-in. Most actions launch a coroutine that copies a use case's or the repository's flow into
 * a StateFlow the screens observe. On creation it mirrors userState into isLoading, starts loading
 * the current user, and separately works out from the stored session which AuthMarker uiState
 * should hold. followUser, unfollowUser and updateInterests instead suspend and return the first
 * result that is not Loading.
 */
package app.auth.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.auth.ui.FormState
import app.social.LocationProvider
import app.social.SocialAuthPrefs

import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialFollowResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialGoogleAuthBody
import com.syterex.deshichain.SocialSignIn.domain.model.SocialInterestsBody
import com.syterex.deshichain.SocialSignIn.domain.model.SocialLocationBody
import com.syterex.deshichain.SocialSignIn.domain.model.SocialLoginBody
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRecommendationsResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRefreshTokenResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRegisterBody
import com.syterex.deshichain.SocialSignIn.domain.model.SocialUserResult
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialFollowUserUseCase
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialGoogleAuthUseCase
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialLoginUseCase
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialRecommendationsUseCase
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialRefreshTokenUseCase
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialRegisterUseCase
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialUnfollowUserUseCase
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialUpdateInterestsUseCase
import com.syterex.deshichain.SocialSignIn.domain.usecase.SocialUpdateLocationUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class SocialAuthViewModel @Inject constructor(
    private val loginUseCase: SocialLoginUseCase,
    private val registerUseCase: SocialRegisterUseCase,
    private val googleAuthUseCase: SocialGoogleAuthUseCase,
    private val refreshTokenUseCase: SocialRefreshTokenUseCase,
    private val updateLocationUseCase: SocialUpdateLocationUseCase,
    private val updateInterestsUseCase: SocialUpdateInterestsUseCase,
    private val recommendationsUseCase: SocialRecommendationsUseCase,
    private val followUserUseCase: SocialFollowUserUseCase,
    private val unfollowUserUseCase: SocialUnfollowUserUseCase,
    private val authRepository: SocialAuthRepository,
    private val locationFetcher: LocationProvider,
    private val tokenManager: SocialAuthPrefs
) : ViewModel() {

    val loginState = MutableStateFlow<SocialAuthResult>(SocialAuthResult.Idle)
    val loginStateFlow = loginState.asStateFlow()

    val registerState = MutableStateFlow<SocialAuthResult>(SocialAuthResult.Idle)
    val registerStateFlow = registerState.asStateFlow()

    val googleAuthState = MutableStateFlow<SocialAuthResult>(SocialAuthResult.Idle)
    val googleAuthStateFlow = googleAuthState.asStateFlow()

    /**
     * userState starts at Loading, so the mirror in init reports isLoading as true until the first
     * result from refreshSession arrives.
     */
    val userState = MutableStateFlow<SocialUserResult>(SocialUserResult.Loading)
    val currentUser = userState.asStateFlow()

    private val _interestsState = MutableStateFlow<SocialUserResult>(SocialUserResult.Loading)
    val interestsState = _interestsState.asStateFlow()

    private val _refreshState = MutableStateFlow<SocialRefreshTokenResult>(SocialRefreshTokenResult.Loading)
    val refreshState = _refreshState.asStateFlow()

    private val _followState = MutableStateFlow<SocialFollowResult>(SocialFollowResult.Loading)
    val followState = _followState.asStateFlow()

    private val _unfollowState = MutableStateFlow<SocialFollowResult>(SocialFollowResult.Loading)
    val unfollowState = _unfollowState.asStateFlow()

    val recommendationsState = MutableStateFlow<SocialRecommendationsResult>(SocialRecommendationsResult.Loading)
    val recommendationsStateFlow = recommendationsState.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * uiState holds AuthWaitState until resolveAuthState has finished its checks.
     */
    private val _uiState = MutableStateFlow<AuthMarker>(AuthWaitState)
    val uiState = _uiState.asStateFlow()

    /**
     * The mirror collector is launched before refreshSession, so isLoading follows every
     * userState value, including a later return to Loading.
     */
    init {
        viewModelScope.launch {
            userState.collect { user ->
                _isLoading.value = user is SocialUserResult.Loading
            }
        }
        refreshSession()
        // resolveAuthState runs in its own coroutine, alongside the user load that refreshSession
        // started, not after it.
        viewModelScope.launch { resolveAuthState() }
    }

    /**
     * Works out from the stored session where the app should start: the pending e-mail check
     * comes before a pending activation, and both before the profile setup.
     */
    private suspend fun resolveAuthState() {
        _uiState.value = when {
            // Each check is reached only when every earlier one is false. A user with both an
            // e-mail check and an activation pending therefore gets Checking.
            !authRepository.isUserLoggedIn() -> Unknown
            authRepository.isEmailVerifyPending() -> Checking
            authRepository.isAccountActivationPending() -> IncompleteWithGutter
            authRepository.isProfileSetupPending() -> SetupRequired
            else -> Full
        }
    }

    fun login(email: String, password: String) {
        viewModelScope.launch {
            // Email and password are passed as given, with no trimming or checking here. Each call
            // adds a collector that writes into loginState.
            loginUseCase(SocialLoginBody(email, password)).collect { result ->
                loginState.value = result
            }
        }
    }

    /**
     * Signs in with the ID token of the Google account the user picked; the server makes the
     * account on first use.
     */
    fun socialLogin(idToken: String) {
        viewModelScope.launch {
            // The device ID is read inside the coroutine and sent together with the token.
            googleAuthUseCase(SocialGoogleAuthBody(idToken, authRepository.getDeviceId())).collect { result ->
                googleAuthState.value = result
            }
        }
    }

    /**
     * The name field gives the name and the second field the username; gender is sent
     * lowercased, the other fields as entered.
     */
    fun register(form: FormState) {
        viewModelScope.launch {
            val body = SocialRegisterBody(
                name = form.firstName,
                email = form.email,
                password = form.password,
                username = form.lastName,
                deviceId = authRepository.getDeviceId(),
                dob = form.birthday,
                gender = form.gender.lowercase()
            )
            // registerState is not touched by resetState, so a result stays here until the next
            // registration writes over it.
            registerUseCase(body).collect { result ->
                registerState.value = result
            }
        }
    }

    /** Puts the sign-in results back to Idle once the screen has acted on them. */
    fun resetState() {
        // Only the two sign-in states are reset; registerState keeps its last value.
        loginState.value = SocialAuthResult.Idle
        googleAuthState.value = SocialAuthResult.Idle
    }

    /** Reloads the signed-in user into currentUser. */
    suspend fun refreshUserProfile() {
        // collect returns only when the repository flow completes, so the caller stays suspended
        // until then. This differs from refreshSession, which returns at once.
        authRepository.getCurrentUser().collect { result ->
            userState.value = result
        }
    }

    /** Re-reads the stored session after a sign-in, so uiState tells where the user now stands. */
    suspend fun saveUserSession() {
        // The checks run in the caller's coroutine, so uiState is up to date by the time this
        // returns.
        resolveAuthState()
    }

    /**
     * Each call launches another collector, and all of them keep writing to userState. Calling
     * it again does not cancel an earlier collection.
     */
    fun refreshSession() {
        viewModelScope.launch {
            authRepository.getCurrentUser().collect { result ->
                userState.value = result
            }
        }
    }


    fun updateLocation() {
        viewModelScope.launch {
            // With no location available, no request is made; otherwise the pair's two values
            // become the body's two fields.
            val result = locationFetcher.fetchLocation() ?: return@launch
            // Collecting with an empty block is what runs the flow; every result is dropped and
            // nothing records the outcome.
            updateLocationUseCase(SocialLocationBody(result.first, result.second)).collect { }
        }    }

    /**
     * Skips Loading values and returns the first other result, after which first() stops
     * collecting. If the flow ends having sent only Loading, first() throws
     * NoSuchElementException; the same holds for unfollowUser and updateInterests.
     */
    suspend fun followUser(userId: String): SocialFollowResult =
        followUserUseCase(userId).filter { it !is SocialFollowResult.Loading }.first()

    suspend fun unfollowUser(userId: String): SocialFollowResult =
        unfollowUserUseCase(userId).filter { it !is SocialFollowResult.Loading }.first()

    /**
     * Like refreshSession, repeated calls add collectors that all write to recommendationsState.
     */
    fun loadRecommendations() {
        viewModelScope.launch {
            recommendationsUseCase().collect { result ->
                recommendationsState.value = result
            }
        }
    }

    /**
     * The result is both returned to the caller and written to interestsState, so observers see
     * the same value the caller gets.
     */
    suspend fun updateInterests(interests: List<String>): SocialUserResult =
        updateInterestsUseCase(SocialInterestsBody(interests))
            .filter { it !is SocialUserResult.Loading }
            .first()
            .also { _interestsState.value = it }
}
