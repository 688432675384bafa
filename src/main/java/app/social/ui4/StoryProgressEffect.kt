/*
 * Runs one story's ten-second progress bar, then moves to this author's next story or hands off to
 * advanceToNextAuthor once the last one finishes.
 */
package app.social.ui4

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.syterex.deshichain.SocialHome.domain.model.Story

internal suspend fun StoryProgressEffect(
    story: Story?,
    isOwn: Boolean,
    progressAnimatable: Animatable<Float, *>,
    storyCount: Int,
    currentIndex: MutableIntState,
    stories: List<Story>,
    currentUserName: String,
    onNext: (String?) -> Unit,
    onFinished: () -> Unit,
    pausedState: MutableState<Boolean>,
) {
    // Nothing runs without a story unless it is the user's own.
    if (story == null && !isOwn) return
    progressAnimatable.snapTo(0f)
    progressAnimatable.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 10000,
            easing = LinearEasing
        )
    )
    // With storyCount 3, indices 0 and 1 step forward; index 2 leaves this author.
    if (currentIndex.intValue < storyCount - 1) {
        currentIndex.intValue++
    } else {
        advanceToNextAuthor(stories, currentUserName, onNext, onFinished, pausedState)
    }
}
