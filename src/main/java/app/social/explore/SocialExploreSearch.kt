/*
 * This is the Compose screen for searching users, fed by a FeedViewModel's query, list and loading
 * flows. Each edit in the text field goes to a SearchQueryAction handler. A blank query switches
 * the body to the recent-search list and any other query to the results list. Each list shows five
 * shimmer rows while its own loading flag is set and an empty message when it has no entries. The
 * row composables share UserAvatar and UserNames, and ExploreResultsBuilder fills the two
 * LazyColumns. ExploreListSlots supplies a "Recent" title and 100 dp spacers as ready-made lazy
 * items.
 */
package app.social.explore

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.ShimmerCircle
import app.components.ShimmerText
import app.reel.actions.FeedViewModel
import coil.compose.AsyncImage
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialExplore.domain.model.RecentSearchUser
import com.syterex.deshichain.SocialExplore.domain.model.SearchUser

/**
 * Search for users: a blank query lists the recent searches (each deletable, all clearable), any
 * other text lists the matching users. Picking a user passes their id and username.
 */
@Composable
fun socialExploreSearchScreen(
    modifier: Modifier = Modifier,
    viewModel: FeedViewModel,
    onBack: () -> Unit,
    onUserClick: (String, String) -> Unit,
) {
    // The query decides which branch is shown below: the recent list when blank, the results list
    // otherwise.
    val query by viewModel.searchQuery.collectAsState()
    // The two lists are kept as State rather than delegated values, so ExploreResultsBuilder gets
    // the State itself. The results list is the one shown for a non-blank query, and "recent" is
    // the one shown for a blank query.
    val results = viewModel.recentSearches.collectAsState()
    val recent = viewModel.recentSearchesList.collectAsState()
    // loading gates the result skeletons and refreshing gates the recent-search skeletons; each
    // flag only affects its own branch.
    val loading by viewModel.loading.collectAsState()
    val refreshing by viewModel.refreshing.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // SearchQueryAction with kind 1 is the text-change handler. It is remembered per view model,
    // so recomposing does not create a new handler.
    val onQueryChange = remember(viewModel) { SearchQueryAction(viewModel, 1) }
    // Keyed on Unit, this effect loads the recent searches once when the screen enters
    // composition. It does not run again on recomposition, even if a different viewModel is
    // passed.
    LaunchedEffect(Unit) { viewModel.loadRecentSearches() }
    // Leaving the screen clears the query and results.
    DisposableEffect(viewModel) { SearchQueryAction(viewModel, 0)(this) as DisposableEffectResult }

    Column(modifier = modifier.fillMaxSize().background(screenBackground)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "Back",
                modifier = Modifier.size(24.dp).clickable(onClick = onBack),
            )
            // The field shows only the view model's searchQuery. Each keystroke goes to the
            // handler, and the text on screen changes only once searchQuery emits the new value.
            OutlinedTextField(
                value = query,
                onValueChange = { onQueryChange(it) },
                modifier = Modifier.weight(1f),
                placeholder = { Text(text = "Search users", color = mutedTextColor, fontSize = 14.sp) },
                singleLine = true,
                shape = RoundedCornerShape(99.dp),
                colors =
                    OutlinedTextFieldDefaults.colors(
                        focusedTextColor = textColor,
                        unfocusedTextColor = textColor,
                        focusedBorderColor = accentColor,
                        unfocusedBorderColor = mutedTextColor,
                        cursorColor = accentColor,
                    ),
            )
        }
        // isBlank treats whitespace as empty, so a query of "   " still shows the recent list and
        // not the results.
        if (query.isBlank()) {
            when {
                // The skeleton check comes before the emptiness check, so skeletons replace
                // whatever list is held while a refresh runs.
                refreshing -> Column { repeat(5) { RecentSearchSkeleton() } }
                recent.value.isEmpty() -> EmptySearchState("No recent searches")
                else ->
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        content = ExploreResultsBuilder(viewModel, recent, keyboardController, focusManager, onUserClick),
                    )
            }
        } else {
            when {
                // As above, loading wins over the held results: five skeleton rows show even if
                // earlier matches exist.
                loading -> Column { repeat(5) { SearchResultSkeleton() } }
                results.value.isEmpty() -> EmptySearchState("No users found")
                else ->
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        content = ExploreResultsBuilder(results, keyboardController, focusManager, viewModel, onUserClick),
                    )
            }
        }
    }
}

/**
 * Coil loads profileImage into a 40 dp circular crop. The user drawable shows while loading and
 * when the load fails. For a null URL Coil falls back to the error drawable, so the same image
 * appears then too.
 */
@Composable
private fun UserAvatar(profileImage: String?, name: String) {
    AsyncImage(
        model = profileImage,
        contentDescription = name,
        modifier = Modifier.size(40.dp).clip(CircleShape),
        placeholder = painterResource(R.drawable.user),
        error = painterResource(R.drawable.user),
        contentScale = ContentScale.Crop,
    )
}

/**
 * The caller supplies the modifier so it can give this column weight(1f), letting the names take
 * the width left after the avatar and any trailing icon.
 */
@Composable
private fun UserNames(name: String, username: String, isVerified: Boolean, modifier: Modifier) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = name, color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            if (isVerified) {
                Image(
                    painter = painterResource(R.drawable.yellowverify),
                    contentDescription = "Verified",
                    modifier = Modifier.size(12.dp),
                )
            }
        }
        // The handle is prefixed with @: a username of user1 shows as @user1.
        Text(text = "@$username", color = mutedTextColor, fontSize = 12.sp)
    }
}

/** One user found by the search. */
@Composable
fun SearchUserRow(user: SearchUser, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area around the avatar and names also takes
    // the tap.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        UserAvatar(user.profileImage, user.name)
        UserNames(user.name, user.username, user.isVerified, Modifier.weight(1f))
    }
}

/** One recent search; the cross removes it from the list and from the server. */
@Composable
fun RecentSearchRow(user: RecentSearchUser, viewModel: FeedViewModel, onClick: () -> Unit) {
    // The layout matches SearchUserRow, plus a trailing remove icon; the icon's weight-free size
    // keeps it at the end.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        UserAvatar(user.profileImage, user.name)
        UserNames(user.name, user.username, user.isVerified, Modifier.weight(1f))
        // The icon has its own clickable, so a tap on the cross is taken by the icon rather than
        // by the row's onClick.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Remove",
            tint = mutedTextColor,
            modifier =
                Modifier.size(20.dp).clickable {
                    // The displayed list is filtered before deleteRecentSearch is called, so the
                    // row leaves the screen at once. Every entry sharing that recentId is dropped,
                    // not just the first.
                    viewModel.recentSearchesList.value =
                        viewModel.recentSearchesList.value.filter { it.recentId != user.recentId }
                    viewModel.deleteRecentSearch(user.recentId)
                },
        )
    }
}

/** Clears every recent search. */
@Composable
fun RecentSearchesHeader(viewModel: FeedViewModel) {
    // The box fills the width only to push the text to the end; the box itself does not respond to
    // taps.
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), contentAlignment = Alignment.CenterEnd) {
        // Only this text takes the tap, which calls clearRecentSearches on the view model.
        Text(
            text = "Clear all",
            color = accentColor,
            fontSize = 12.sp,
            modifier = Modifier.clickable { viewModel.clearRecentSearches() },
        )
    }
}

/**
 * This shows a centred muted message; the screen uses it for "No recent searches" and "No users
 * found".
 */
@Composable
fun EmptySearchState(text: String) {
    Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        Text(text = text, color = mutedTextColor, fontSize = 14.sp)
    }
}

/**
 * Mirrors RecentSearchRow's layout: a 40 dp avatar circle, two text bars, and a 20 dp circle where
 * the remove cross sits.
 */
@Composable
fun RecentSearchSkeleton() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ShimmerCircle(size = 40.dp)
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            ShimmerText(width = 120.dp, height = 12.dp)
            ShimmerText(width = 80.dp, height = 10.dp)
        }
        ShimmerCircle(size = 20.dp)
    }
}

/**
 * Mirrors SearchUserRow: the same avatar and two bars, slightly wider, with no trailing circle.
 */
@Composable
fun SearchResultSkeleton() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ShimmerCircle(size = 40.dp)
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            ShimmerText(width = 140.dp, height = 12.dp)
            ShimmerText(width = 90.dp, height = 10.dp)
        }
    }
}

/** Fixed list items of the search lists. */
object ExploreListSlots {
    /**
     * This spacer leaves 100 dp of empty space below the last result row.
     */
    val searchResultsFooter: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(100.dp)) }

    /**
     * This is the "Recent" heading, padded to line up with the 16 dp row insets.
     */
    val recentSearchesTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Recent",
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        )
    }

    /**
     * This footer gives the recent-search list the same 100 dp tail as the results list.
     */
    val recentSearchesFooter: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(100.dp)) }
}
