/*
 * Lists another user's followers or the accounts they follow, using
 * SocialOtherUserProfileViewModel. SocialOtherUserFollower keeps the selected tab, collects both
 * list states and passes one to FollowList. FollowList shows a spinner, an empty or error message,
 * or the rows, and its last row asks the view model for the next page. FollowTab, FollowListRow
 * and FollowListDivider are public and draw with this file's colours, so a screen that reuses them
 * looks the same.
 */
package app.social.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.social.SocialOtherUserProfileViewModel
import coil.compose.AsyncImage
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListEntry
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListUiState

private val backgroundColor = Color(0xFF0B0F10)

/**
 * Public; used for the unselected tab line, the avatar placeholder and the row dividers.
 */
val dividerColor = Color(0xFF1C2426)

/**
 * Public; used for the selected tab line and the spinners.
 */
val accentColor = Color(0xFF8CC630)

/**
 * Used for the selected tab label, the names and the back icon.
 */
private val nameColor = Color(0xFFECF3F5)

/**
 * Used for the unselected tab label, the usernames and the empty message.
 */
private val mutedColor = Color(0xFF596A6D)

/**
 * Another user's followers (tab 0) and following (tab 1), opened from their profile; a row opens
 * that user's profile by username. Scrolling to the end loads the next page.
 */
@Composable
fun SocialOtherUserFollower(
    modifier: Modifier,
    profileName: String,
    initialTabIndex: Int,
    onBack: () -> Unit,
    onUserClick: (String) -> Unit,
    viewModel: SocialOtherUserProfileViewModel
) {
    // Taken from initialTabIndex only on first composition, so later changes of the argument are
    // ignored. Any value other than 0 shows the following list.
    var selectedTab by remember { mutableIntStateOf(initialTabIndex) }
    // Both lists are collected whichever tab is shown, so switching tabs shows the last known
    // state at once.
    val followers by viewModel.followers.collectAsState()
    val following by viewModel.following.collectAsState()
    Column(modifier = modifier.fillMaxSize().background(backgroundColor)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = nameColor)
            }
            Text(text = profileName, color = nameColor, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            Box(modifier = Modifier.weight(1f)) { FollowTab("Followers", selectedTab == 0) { selectedTab = 0 } }
            Box(modifier = Modifier.weight(1f)) { FollowTab("Following", selectedTab == 1) { selectedTab = 1 } }
        }
        if (selectedTab == 0) {
            // refresh = false asks for the next page rather than a reload; this screen never asks
            // for a refresh.
            FollowList(followers, onUserClick) { viewModel.loadFollowers(refresh = false) }
        } else {
            FollowList(following, onUserClick) { viewModel.loadFollowing(refresh = false) }
        }
    }
}

@Composable
private fun FollowList(state: FollowListUiState, onUserClick: (String) -> Unit, onLoadMore: () -> Unit) {
    // The order matters: initial loading wins over an empty list, and an empty list wins over
    // rows.
    when {
        state.isInitialLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = accentColor)
        }
        state.users.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // An error text replaces the empty text, but only while there are no rows; once rows
            // exist it is not shown here.
            Text(text = state.errorMessage ?: "No users yet", color = mutedColor, fontSize = 14.sp)
        }
        else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Keyed by id so rows keep their place as pages are appended; LazyColumn requires
            // these ids to be unique. The load-more effect below is keyed by the list size, so
            // each appended page arms it again on the new last row.
            items(state.users, key = { it.id }) { entry ->
                // Reaching the last row asks for the next page; the view model ignores the call
                // while a page loads or after the last one.
                if (entry == state.users.last()) LaunchedEffect(state.users.size) { onLoadMore() }
                // The row hands the caller the username, not the id.
                FollowListRow(entry) { onUserClick(entry.username) }
                FollowListDivider()
            }
            // The spinner is an extra item after the rows, so it appears at the bottom while a
            // page loads.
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

/** One tab of the followers / following switch; the selected one is underlined in the accent. */
@Composable
fun FollowTab(label: String, selected: Boolean, onClick: () -> Unit) {
    // Fills the width its caller gives it; both callers wrap it in a weighted Box to split the row
    // evenly.
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(top = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(text = label, color = if (selected) nameColor else mutedColor, fontSize = 14.sp)
        // The two-dp line under the label carries the selection colour.
        HorizontalDivider(thickness = 2.dp, color = if (selected) accentColor else dividerColor)
    }
}

/** Avatar, name and username of one user; a tap runs [onClick]. */
@Composable
fun FollowListRow(entry: FollowListEntry, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded row takes the tap.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The divider colour behind the clipped avatar shows while the image loads or when there
        // is none.
        AsyncImage(
            model = entry.profileImage,
            contentDescription = entry.name,
            modifier = Modifier.size(44.dp).clip(CircleShape).background(dividerColor),
            contentScale = ContentScale.Crop
        )
        Column {
            Text(text = entry.name, color = nameColor, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            Text(text = "@${entry.username}", color = mutedColor, fontSize = 12.sp)
        }
    }
}

/** The one-dp line drawn under each row of a follow list. */
@Composable
fun FollowListDivider() {
    HorizontalDivider(thickness = 1.dp, color = dividerColor)
}
