/*
 * Shows the user's own followers and following lists as two tabs over one FollowListViewModel. The
 * screen keeps the selected tab itself and collects both list states, passing only the selected
 * tab's state to FollowList. FollowList shows a spinner, an empty or error text, or a lazy list
 * whose last row asks the selected tab's list for its next page. Messages from pageRequestFlow
 * appear as snackbars at the bottom.
 */
package followers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.content.FollowListViewModel
import app.social.ui3.ListRemovalAction
import app.social.ui3.followListDivider
import app.social.ui3.followListRow
import app.social.ui3.followTab
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListUiState

/**
 * Same value as ButtonTextColor in app.ui.theme.
 */
private val backgroundColor = Color(0xFF0B0F10)

/**
 * Same value as PrimaryTextColor in app.ui.theme.
 */
private val textColor = Color(0xFFECF3F5)

/**
 * Same value as SecondaryTextColor in app.ui.theme.
 */
private val mutedColor = Color(0xFF596A6D)

/**
 * Same value as ButtonActiveColor in app.ui.theme.
 */
private val accentColor = Color(0xFF8CC630)

/**
 * One's own followers (tab 0) and following (tab 1) (route SocialUserProfileFollowersRoute). A row
 * opens that user's profile by username; on the following tab a row can unfollow the user.
 */
@Composable
fun UserFollowersScreen(
    modifier: Modifier = Modifier,
    initialTabIndex: Int,
    onBack: () -> Unit,
    onUserClick: (String) -> Unit,
    onNavigateToFollowRequests: (() -> Unit)? = null,
    viewModel: FollowListViewModel = hiltViewModel()
) {
    // Plain remember: initialTabIndex only seeds the tab at first composition, so a later change
    // to the argument does not move the tab, and the choice is not saved across activity
    // recreation.
    var selectedTab by remember { mutableIntStateOf(initialTabIndex) }
    // Both lists are collected all the time, so switching tabs only swaps which state is drawn.
    val followers by viewModel.followersState.collectAsState()
    val following by viewModel.followingState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on Unit, the collector starts once; showSnackbar suspends until the snackbar is
    // dismissed, so later messages wait their turn.
    LaunchedEffect(Unit) {
        viewModel.pageRequestFlow.collect { snackbarHostState.showSnackbar(it) }
    }
    Box(modifier = modifier.fillMaxSize().background(backgroundColor)) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = textColor)
                }
                Text(text = "Connections", color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
            // A null callback hides the follow requests entry.
            if (onNavigateToFollowRequests != null) {
                Text(
                    text = "Follow requests",
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onNavigateToFollowRequests).padding(16.dp),
                    color = textColor,
                    fontSize = 14.sp
                )
            }
            // Equal weights split the row into two halves.
            Row(modifier = Modifier.fillMaxWidth()) {
                Box(modifier = Modifier.weight(1f)) { followTab("Followers", selectedTab == 0) { selectedTab = 0 } }
                Box(modifier = Modifier.weight(1f)) { followTab("Following", selectedTab == 1) { selectedTab = 1 } }
            }
            // Any index other than 0 shows the following list; with initialTabIndex 2, following
            // is shown, neither tab looks selected, the unfollow action is hidden, and paging
            // loads following.
            val state = if (selectedTab == 0) followers else following
            FollowList(
                state = state,
                showUnfollow = selectedTab == 1,
                viewModel = viewModel,
                onUserClick = onUserClick,
                onLoadMore = {
                    if (selectedTab == 0) viewModel.loadFollowers(isRefresh = false) else viewModel.loadFollowing(isRefresh = false)
                }
            )
        }
        // Drawn after the Column in the same Box, so it overlays the bottom of the list.
        SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * Picks one of three views from the state and triggers paging from the last row.
 */
@Composable
private fun FollowList(
    state: FollowListUiState,
    showUnfollow: Boolean,
    viewModel: FollowListViewModel,
    onUserClick: (String) -> Unit,
    onLoadMore: () -> Unit
) {
    // Order matters: initial loading wins over an empty list, and errorMessage is shown only when
    // there are no users.
    when {
        state.isInitialLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = accentColor)
        }
        state.users.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = state.errorMessage ?: "No users yet", color = mutedColor, fontSize = 14.sp)
        }
        else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
            // LazyColumn needs unique keys, so user ids must not repeat; the effect below is keyed
            // on the list size, so it fires again only once a page has made the list longer, e.g.
            // at 20 rows and then at 40.
            items(state.users, key = { it.id }) { entry ->
                // Reaching the last row asks for the next page; the view model ignores the call
                // while a page loads or after the last one.
                if (entry == state.users.last()) LaunchedEffect(state.users.size) { onLoadMore() }
                // A row click passes the username, not the id.
                followListRow(entry, showUnfollow, { onUserClick(entry.username) }, ListRemovalAction(viewModel, entry, 0))
                followListDivider()
            }
            // The small spinner is an extra item after the rows while a further page loads.
            if (state.isLoadingMore) {
                item {
                    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = accentColor, strokeWidth = 2.dp)
                    }
                }
            }
        }
    }
}
