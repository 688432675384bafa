/*
 * Handles a tap on a recent-search row. It hides the keyboard if a controller exists, clears
 * focus, then passes the user's id and username on. Unlike the search-result click, it saves
 * nothing to recent searches.
 */
package app.social.explore

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.syterex.deshichain.SocialExplore.domain.model.RecentSearchUser

class RecentSearchUserClickAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onUserSelected: (String, String) -> Unit,
    private val user: RecentSearchUser
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        focusManager.clearFocus()
        onUserSelected(user.userId, user.username)
    }
}
