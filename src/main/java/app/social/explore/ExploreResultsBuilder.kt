/*
 * Fills a lazy list with one of two layouts, chosen by `mode`, which only the two public
 * constructors set. Mode 0 emits one `SearchUserRow` per search result and then a footer slot.
 * Mode 1 emits a header built with the view model, a title slot, one `RecentSearchRow` per recent
 * user and a footer slot. Each row gets its own click action, and both action types hide the
 * keyboard and clear focus before calling `onUserClick` with an id and a username.
 */
package app.social.explore

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.reel.actions.FeedViewModel
import com.syterex.deshichain.SocialExplore.domain.model.RecentSearchUser
import com.syterex.deshichain.SocialExplore.domain.model.SearchUser
import com.syterex.deshichain.SocialReels.data.local.SwitchingFunction

/**
 * Mode 0 lists search results, mode 1 lists recent searches.
 */
class ExploreResultsBuilder private constructor(
    private val mode: Int,
    private val viewModel: FeedViewModel,
    private val resultsState: State<List<*>>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onUserClick: (String, String) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * The search-results constructor sets mode 0.
     */
    constructor(
        resultsState: State<List<SearchUser>>,
        keyboardController: SoftwareKeyboardController?,
        focusManager: FocusManager,
        viewModel: FeedViewModel,
        onUserClick: (String, String) -> Unit
    ) : this(0, viewModel, resultsState, keyboardController, focusManager, onUserClick)

    /**
     * Sets mode 1. Its parameters come in a different order from the other constructor because
     * `State<List<SearchUser>>` and `State<List<RecentSearchUser>>` erase to the same JVM type, so
     * the two signatures would otherwise clash.
     */
    constructor(
        viewModel: FeedViewModel,
        resultsState: State<List<RecentSearchUser>>,
        keyboardController: SoftwareKeyboardController?,
        focusManager: FocusManager,
        onUserClick: (String, String) -> Unit
    ) : this(1, viewModel, resultsState, keyboardController, focusManager, onUserClick)

    /**
     * Both casts below are sound only because each constructor fixes the mode to match its list's
     * element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                val users = resultsState.value as List<SearchUser>
                // The `!!` throws if the key function returns null, and Compose rejects duplicate
                // keys within one list.
                scope.items(users, key = { SwitchingFunction(24)(it)!! }) { user ->
                    SearchUserRow(
                        user = user,
                        onClick = SearchUserClickAction(keyboardController, focusManager, viewModel, user, onUserClick)
                    )
                }
                // The footer is added even when the list is empty.
                scope.item(content = ExploreListSlots.searchResultsFooter)
            }
            else -> {
                // Header and title come before the rows, so they still show when there are no
                // recent searches.
                scope.item { RecentSearchesHeader(viewModel) }
                scope.item(content = ExploreListSlots.recentSearchesTitle)
                val recentUsers = resultsState.value as List<RecentSearchUser>
                scope.items(recentUsers, key = { SwitchingFunction(25)(it)!! }) { user ->
                    RecentSearchRow(
                        user = user,
                        viewModel = viewModel,
                        onClick = RecentSearchUserClickAction(keyboardController, focusManager, onUserClick, user)
                    )
                }
                // The recent-searches footer always comes last.
                scope.item(content = ExploreListSlots.recentSearchesFooter)
            }
        }
    }
}
