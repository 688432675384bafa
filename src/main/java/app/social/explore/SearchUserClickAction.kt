/*
 * Handles a tap on a search result. It hides the keyboard if present, clears focus, then launches
 * a coroutine that saves the user as a recent search and reloads the recent list. It calls
 * `onUserSelected` with the user's id and username right away, without waiting for that coroutine.
 */
package app.social.explore

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import app.reel.actions.FeedViewModel
import com.syterex.deshichain.SocialExplore.domain.model.SearchUser
import kotlinx.coroutines.launch

class SearchUserClickAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val viewModel: FeedViewModel,
    private val user: SearchUser,
    private val onUserSelected: (String, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        focusManager.clearFocus()
        viewModel.viewModelScope.launch {
            // Remember the picked user, then read the recent searches back after the save.
            viewModel.exploreRepository.saveRecentSearch(user.id)
            // Inside the coroutine the read runs after the save completes, so the reloaded list
            // includes the user just saved.
            viewModel.recentSearchesList.value = viewModel.exploreRepository.getRecentSearches()
        }
        // This runs before the save finishes, so the callback must not expect the recent list to
        // be updated yet.
        onUserSelected(user.id, user.username)
    }
}
