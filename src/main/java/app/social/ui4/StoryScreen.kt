/*
 * Plays one author's stories full screen and hands off to the neighbouring authors.
 * ShowStoryScreen loads the author's stories from FeedViewModel once per authorId and keeps a
 * current index, a pause flag and a progress Animatable. It restarts StoryProgressEffect whenever
 * the story, the pause flag or the viewer sheet changes. Taps on the two halves of the screen move
 * the index or, at either end, pick the neighbouring author by the order of the view model's story
 * groups. On the owner's own stories it also loads the view count and offers a sheet listing the
 * viewers.
 */
package app.social.ui4

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.FeedViewModel
import coil.compose.AsyncImage
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialHome.domain.model.Story

/** Icons of the reaction types, in catalogue order. */
@JvmField
val reactionIcons: List<Int> = ReactionType.entries.map { it.iconRes }

/**
 * Leaves the author whose last story just ended: [onNext] gets the next author of the stories row,
 * or [onFinished] runs when there is none. The bar stays paused meanwhile.
 */
internal fun advanceToNextAuthor(
    stories: List<Story>,
    currentAuthorId: String,
    onNext: (String?) -> Unit,
    onFinished: () -> Unit,
    pausedState: MutableState<Boolean>,
) {
    // Pausing first keeps the bar from running on while the caller switches authors; the flag is
    // remembered per authorId in ShowStoryScreen, so the next author starts unpaused.
    pausedState.value = true
    // distinct keeps first appearances, so authors stand in the order their first story appears in
    // the row.
    val authors = stories.map { it.authorId }.distinct()
    // Example: authors [a, b, c] with current b give index 1 + 1 = 2, so c; current c gives 3,
    // which getOrNull turns into null. An id missing from the list gives indexOf -1 and so index
    // 0, the first author.
    val next = authors.getOrNull(authors.indexOf(currentAuthorId) + 1)
    // Exactly one of the two callbacks runs.
    if (next != null) onNext(next) else onFinished()
}

/**
 * Shows one author's stories in turn, each for ten seconds, marked seen; a tap on the right half
 * goes on, on the left half back. At the end of the author's stories the next author's follow
 * ([onActionItemClick]); going back before the first one opens the previous author's last story
 * ([onPostActionClick]). For one's own stories, who saw them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowStoryScreen(
    modifier: Modifier?,
    authorId: String,
    startAtLast: Boolean,
    feedViewModel: FeedViewModel,
    currentUserId: String?,
    onBack: () -> Unit,
    onActionItemClick: (String) -> Unit,
    onPostActionClick: (String) -> Unit,
    onArchiveClick: (() -> Unit)?,
    onAnalyticsClick: (() -> Unit)?,
    onThreadClick: (() -> Unit)?,
    onLinkClick: ((String) -> Unit)?,
    onMoreClick: ((String) -> Unit)?,
) {
    // groups gives the order of authors; storyViews gives the counts and viewers shown to the
    // owner.
    val groups by feedViewModel.stories.collectAsState()
    val storyViews by feedViewModel.storyViews.collectAsState()
    // Null means not loaded yet and an empty list means loaded with none; the two are shown
    // differently further down. Keyed by authorId, so each new author starts unloaded.
    var stories by remember(authorId) { mutableStateOf<List<Story>?>(null) }
    // Index into this author's stories; it resets to 0 when authorId changes, and the load may
    // move it to the last story.
    val currentIndex = remember(authorId) { mutableIntStateOf(0) }
    // Set by advanceToNextAuthor and handed to StoryProgressEffect; a new authorId gives a fresh
    // false value.
    val paused = remember(authorId) { mutableStateOf(false) }
    // Not keyed by author, so an open viewer sheet stays open across an author change.
    var showViewers by remember { mutableStateOf(false) }
    // A null currentUserId never equals the non-null authorId, so such a user is never the owner.
    val isOwn = authorId == currentUserId

    // Runs once per authorId; a change of author cancels an unfinished load.
    LaunchedEffect(authorId) {
        val loaded = feedViewModel.storiesForAuthor(authorId)
        // The index is set before the list, so the first composition that sees the stories already
        // shows the last one; an empty list keeps index 0.
        if (startAtLast && loaded.isNotEmpty()) currentIndex.intValue = loaded.lastIndex
        stories = loaded
        // The author is marked seen only after the stories are in place.
        feedViewModel.markAuthorSeen(authorId)
    }
    val authorStories = stories.orEmpty()
    // Null while loading, for an empty list, or when the index is past the end.
    val story = authorStories.getOrNull(currentIndex.intValue)
    // The order of the stories row decides which author comes next.
    val rowStories = groups.flatMap { it.stories }
    // A new Animatable at 0 for each story id, so moving to any story starts its bar from empty.
    val progress = remember(story?.id) { Animatable(0f) }

    LaunchedEffect(story?.id) {
        val shown = story ?: return@LaunchedEffect
        // Keyed by story id, so each story shown triggers one call: the owner loads who saw it,
        // and anyone else records a view.
        if (isOwn) feedViewModel.loadStoryViews(shown.id) else feedViewModel.viewStory(shown.id)
    }
    // A change of any of the three keys cancels the running effect and starts it again if the
    // story is still shown, unpaused and without the sheet. Opening the viewer sheet or pausing
    // therefore stops it. Closing the sheet resumes it with the same Animatable, since the story
    // id has not changed.
    LaunchedEffect(story?.id, paused.value, showViewers) {
        if (story != null && !paused.value && !showViewers) {
            // Gets the same next-author callbacks as the right-half tap, with onBack when no
            // author follows.
            StoryProgressEffect(story, isOwn, progress, authorStories.size, currentIndex, rowStories, authorId, { next -> if (next != null) onActionItemClick(next) else onBack() }, onBack, paused)
        }
    }

    if (showViewers) {
        // Dismissing clears showViewers, which re-keys the progress effect above.
        ModalBottomSheet(onDismissRequest = { showViewers = false }, containerColor = BackgroundColor, dragHandle = { BottomSheetDefaults.DragHandle(color = ColorMuted) }) {
            // Copied to a local so the checks below read one value; until views load, the count
            // reads 0 and the list is empty.
            val views = storyViews
            Text(text = "Viewers ${views?.viewsCount ?: 0}", modifier = Modifier.padding(horizontal = 16.dp), color = ColorText, fontSize = 14.sp)
            LazyColumn(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                items(views?.viewers.orEmpty()) { viewer ->
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        AsyncImage(model = viewer.profileImage, contentDescription = viewer.name, modifier = Modifier.size(32.dp).clip(CircleShape).background(ColorBrand), contentScale = ContentScale.Crop)
                        Text(text = viewer.name, color = ColorText, fontSize = 12.sp)
                    }
                }
            }
        }
    }

    // A null modifier falls back to a plain Modifier.
    Box(modifier = (modifier ?: Modifier).fillMaxSize().background(Color.Black)) {
        if (story != null) {
            AsyncImage(model = story.mediaUrl, contentDescription = story.caption ?: "Story", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
            // Two equal-weight halves lie over the image and take its taps.
            Row(modifier = Modifier.fillMaxSize()) {
                // Left half: back one story, or to the previous author's last story.
                Box(modifier = Modifier.weight(1f).fillMaxHeight().clickable {
                    // Moving the index changes the story id, which resets the progress and
                    // restarts the effects keyed on it.
                    if (currentIndex.intValue > 0) {
                        currentIndex.intValue--
                    } else {
                        // Example: authors [a, b, c] with current b give index 0, so a. For the
                        // first author the index is -1, getOrNull returns null and nothing
                        // happens.
                        val authors = rowStories.map { it.authorId }.distinct()
                        authors.getOrNull(authors.indexOf(authorId) - 1)?.let(onPostActionClick)
                    }
                })
                // Right half: on to the next story, or to the next author.
                Box(modifier = Modifier.weight(1f).fillMaxHeight().clickable {
                    // At the last story, or with a single story, the tap hands over to
                    // advanceToNextAuthor, which pauses before choosing the next author.
                    if (currentIndex.intValue < authorStories.size - 1) {
                        currentIndex.intValue++
                    } else {
                        advanceToNextAuthor(rowStories, authorId, { next -> if (next != null) onActionItemClick(next) else onBack() }, onBack, paused)
                    }
                })
            }
        } else if (stories != null) {
            // Reached only after loading returned no story to show, not during the load itself.
            Text(text = "No stories", modifier = Modifier.align(Alignment.Center), color = ColorText, fontSize = 14.sp)
        }
        // Top overlay, pushed below the status bar.
        Column(modifier = Modifier.fillMaxWidth().windowInsetsPadding(WindowInsets.statusBars).padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                authorStories.forEachIndexed { index, _ ->
                    val value = when {
                        index < currentIndex.intValue -> 1f
                        // Reading progress.value here recomposes the bars as the Animatable runs.
                        index == currentIndex.intValue -> progress.value
                        else -> 0f
                    }
                    LinearProgressIndicator(progress = { value }, modifier = Modifier.weight(1f).height(2.dp), color = ColorText, trackColor = ColorMuted)
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Before a story is available these get null, so the avatar shows only its
                // background and the name stays empty.
                AsyncImage(model = story?.authorProfileImage, contentDescription = story?.authorName, modifier = Modifier.size(32.dp).clip(CircleShape).background(ColorBrand), contentScale = ContentScale.Crop)
                Text(text = story?.authorName.orEmpty(), modifier = Modifier.weight(1f), color = ColorText, fontSize = 12.sp)
                // Close leaves the screen at once, wherever the viewer is.
                Text(text = "Close", modifier = Modifier.clickable(onClick = onBack).padding(8.dp), color = ColorText, fontSize = 12.sp)
            }
        }
        // Bottom overlay, kept above the navigation bar.
        Column(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().windowInsetsPadding(WindowInsets.navigationBars).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A null or blank caption shows nothing.
            story?.caption?.takeIf { it.isNotBlank() }?.let { Text(text = it, color = ColorText, fontSize = 14.sp) }
            if (isOwn && story != null) {
                // Shown only on the owner's own stories; the tap opens the viewer sheet, which
                // also stops the progress effect.
                Text(text = "Seen by ${storyViews?.viewsCount ?: 0}", modifier = Modifier.clickable { showViewers = true }.padding(vertical = 8.dp), color = ColorText, fontSize = 12.sp)
            }
        }
    }
}
