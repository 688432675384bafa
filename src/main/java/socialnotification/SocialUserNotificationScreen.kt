/*
 * Draws the paged notifications list and its rows with Compose. FeedScreen collects
 * FeedViewModel.notifications as lazy paging items and reads the refresh load state to pick what
 * shows: the empty message, the pull-to-refresh indicator or a spinner row at the end of the list.
 * Each item is drawn by NotificationRow, whose second line comes from message(). A tap first marks
 * the item read through the view model, then routes by the notification's type, post id and actor
 * id. The top-level colours are shared by both composables.
 */
package socialnotification

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.feed.FeedViewModel
import coil.compose.AsyncImage
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialHome.domain.model.Notification
import com.syterex.deshichain.SocialHome.domain.model.NotificationType

/**
 * These colours are public package-level values, so NotificationRow and FeedScreen draw from the
 * same set and a change here restyles both.
 */
val backgroundColor = Color(0xFF0B0F10)
val dividerColor = Color(0xFF202729)
val textColor = Color(0xFFECF3F5)
val mutedTextColor = Color(0xFF596A6D)
/**
 * Marks unread rows, the "Mark all read" action and the loading spinner.
 */
val accentColor = Color(0xFF8CC630)

/** What a notification says after the actor's name. */
private fun Notification.message(): String = when (type) {
    // The when has no else branch, so any new NotificationType value needs a case here before this
    // compiles.
    NotificationType.FOLLOW -> "started following you"
    // A null postTitle drops the ": " part, so a title "Trip" gives "reacted to your post: Trip"
    // and no title gives "reacted to your post".
    NotificationType.REACTION -> "reacted to your post" + (postTitle?.let { ": $it" } ?: "")
    NotificationType.COMMENT -> "commented on your post" + (postTitle?.let { ": $it" } ?: "")
    NotificationType.REPOST -> "reposted your post" + (postTitle?.let { ": $it" } ?: "")
    NotificationType.VIEW -> "viewed your profile"
    // OTHER shows only the post title, and an empty string when it is null, which leaves the row's
    // second line blank.
    NotificationType.OTHER -> postTitle.orEmpty()
}

/** One notification: the actor's avatar and what they did; unread ones are marked with a dot. */
@Composable
fun NotificationRow(notification: Notification, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded row is the touch target.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The dividerColor background sits behind the image and shows while nothing has been drawn
        // over it.
        AsyncImage(
            model = notification.actorProfileImage,
            contentDescription = notification.actorName,
            modifier = Modifier.size(40.dp).clip(CircleShape).background(dividerColor),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.weight(1f)) {
            // Unread rows set the name in Medium weight, read ones in Normal.
            Text(text = notification.actorName, color = textColor, fontSize = 12.sp, fontWeight = if (notification.isRead) FontWeight.Normal else FontWeight.Medium)
            Text(text = notification.message(), color = mutedTextColor, fontSize = 12.sp)
        }
        // isRead comes from the item as paging gave it, so the dot stays until the paging source
        // supplies an updated item.
        if (!notification.isRead) {
            Box(modifier = Modifier.size(8.dp).clip(CircleShape).background(accentColor))
        }
    }
}

/**
 * The notifications list, paged, with pull to refresh and "Mark all read". Opening one marks it
 * read and opens what it is about: the post ([onNavigation] with id and title, or [onPostClick]
 * for a video post, with id and title) or the user who acted ([onAuthorClick] with id and
 * username).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedScreen(
    modifier: Modifier?,
    viewModel: FeedViewModel,
    onAction: () -> Unit,
    onNavigation: (String, String) -> Unit,
    onPostClick: (String, String) -> Unit,
    onAuthorClick: (String, String) -> Unit,
) {
    // Collecting here ties loading to this composable; items[index] below is what asks paging for
    // further pages.
    val items = viewModel.notifications.collectAsLazyPagingItems()
    val refreshState = items.loadState.refresh
    // A null modifier falls back to an empty Modifier.
    Column(modifier = (modifier ?: Modifier).fillMaxSize().background(backgroundColor).windowInsetsPadding(WindowInsets.statusBars)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Image(painter = painterResource(R.drawable.ic_back), contentDescription = "Back", modifier = Modifier.size(24.dp).clickable(onClick = onAction))
            Text(text = "Notifications", modifier = Modifier.weight(1f), color = textColor, fontSize = 16.sp)
            Text(text = "Mark all read", modifier = Modifier.clickable { viewModel.markNotificationsRead() }, color = accentColor, fontSize = 12.sp)
        }
        HorizontalDivider(thickness = 1.dp, color = dividerColor)
        // isRefreshing needs items already shown. The first load, with zero items, shows the
        // spinner row at the end of the list instead of the pull indicator.
        PullToRefreshBox(isRefreshing = refreshState is LoadState.Loading && items.itemCount > 0, onRefresh = { items.refresh() }, modifier = Modifier.fillMaxSize()) {
            // The empty message appears only once a refresh has finished with zero items. A
            // refresh in LoadState.Error with zero items draws neither this text nor a spinner.
            if (refreshState is LoadState.NotLoading && items.itemCount == 0) {
                Text(text = "No notifications yet.", modifier = Modifier.align(Alignment.Center), color = mutedTextColor, fontSize = 14.sp)
            }
            // The LazyColumn is declared after the text, so it is drawn over it.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Keys come from notification ids, so rows keep their state across reloads.
                // LazyColumn throws on duplicate keys, so two items sharing an id cannot both be
                // listed.
                items(count = items.itemCount, key = items.itemKey { it.id }) { index ->
                    val notification = items[index] ?: return@items
                    NotificationRow(notification) {
                        // The read call is made only for unread items and runs before navigation.
                        if (!notification.isRead) viewModel.markNotificationRead(notification.id)
                        val postId = notification.postId
                        val actorId = notification.actorId
                        // A post-related notification with a post id opens the post, a video
                        // through onPostClick and any other type through onNavigation. Otherwise
                        // an actor id opens the author. With neither, the tap only marks the item
                        // read. For example, a post-related item whose postId is null but whose
                        // actorId is "u1" goes to onAuthorClick("u1", …).
                        when {
                            notification.type.isPostRelated && postId != null ->
                                if (notification.postType.isVideo) onPostClick(postId, notification.postTitle.orEmpty())
                                else onNavigation(postId, notification.postTitle.orEmpty())
                            actorId != null -> onAuthorClick(actorId, notification.actorUsername.orEmpty())
                        }
                    }
                    // Every row is followed by its own half-dp divider.
                    HorizontalDivider(thickness = 0.5.dp, color = dividerColor)
                }
                // One spinner row is appended while either the refresh or the next page is
                // loading.
                if (refreshState is LoadState.Loading || items.loadState.append is LoadState.Loading) {
                    item {
                        Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = accentColor, strokeWidth = 2.dp)
                        }
                    }
                }
            }
        }
    }
}
