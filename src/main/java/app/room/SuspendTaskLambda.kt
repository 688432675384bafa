/*
 * Bundles many unrelated suspend tasks into one callable type. The constructor stores two captured
 * values and an integer variant, and each call of invoke picks a branch by that variant. The
 * branch casts the captured values to the types it expects and runs one task. Most branches
 * collect a flow from a view model or state holder and hand each value to a collector built from
 * the second captured value. Others run a Room connection block, show a snackbar, drive an
 * animation or scroll a pager, and only variants 10, 11, 12 and 14 read the receiver.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_PARAMETER")
@file:OptIn(InternalCoroutinesApi::class)

package app.room

import app.singleton.ErrorEvent
import app.social.ui.PagerStateProbe
import app.social.ui.PagerCollector
import app.social.ui.SnackbarEmitter
import app.social.ui.StateCollector
import app.social.ui3.ToastEmitter
import app.social.effect.SelectEmailEffectBlock
import app.components.ScrollStateProbe
import app.reel.actions.ReelsViewModel
import app.reel.actions.ChartColorsVariant2
import app.social.ui4.ApplicationComponent
import app.feed.FeedViewModel
import app.profile.social.ProfileReelsViewModel
import app.profile.social.SocialOtherUserProfileViewModel
import measurement.adservices.MeasurementManagerImpl
import topics.client.TopicsFetcher
import app.topics.model.TopicsRequest

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ReelsCollector
import androidx.room.CollectorLambda
import androidx.room.RoomDatabase
import androidx.room.TransactionBlock
import androidx.room.TransactionConnectionBlock
import android.content.Context
import android.net.Uri

import com.syterex.deshichain.SocialCreatePost.data.upload.ReelUploadStatus

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.flow.internal.SendingCollector

// Suspend blocks selected by [variant]; [firstArg] and [secondArg] are the values each block captures.
// The completion passed to the constructors is not kept: each invocation runs on the caller's continuation.
class SuspendTaskLambda(private val firstArg: Any?, private val secondArg: Any?, continuation: Continuation<Any?>?, private val variant: Int) : suspend (Any?) -> Any? {

    /**
     * Leaves firstArg null, so it only fits variants 10, 11, 12 and 14, whose branches never read
     * firstArg; any other variant casts null to a non-null type and fails at its first line.
     */
    constructor(variant: Int, secondArg: Any?, continuation: Continuation<Any?>?) : this(null, secondArg, continuation, variant)

    /**
     * A branch that ends in a call returns that call's result: useConnection for 0 and 1, collect
     * for the collecting branches and fetchTopics for 26. The remaining branches end by returning
     * Unit, and a cast that does not match the variant throws before any work starts.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (variant) {
            0 ->{
                val database = firstArg as RoomDatabase
                // This is false only when the database is in compatibility mode and already inside
                // a transaction. Compatibility mode with no open transaction gives true, and so
                // does leaving compatibility mode off.
                val useTransaction = !database.inCompatibilityMode() || !database.inTransaction()
                database.useConnection(false, TransactionConnectionBlock(useTransaction, database, null, secondArg as TransactionBlock))
            }
            1 ->{
                val database = firstArg as RoomDatabase
                // Unlike variant 0, this branch skips the transaction check and wraps the captured
                // function in a ConnectionLambda.
                database.useConnection(false, ConnectionLambda(database, null, secondArg as Function1<*, *>, 1))
            }
            2 ->{
                (firstArg as SnackbarHostState).showSnackbar((secondArg as ErrorEvent).message, duration = SnackbarDuration.Short)
                Unit
            }
            3 ->{
                // Only a Completed upload status triggers the callback; any other status,
                // including null, returns at once without waiting.
                if (firstArg !is ReelUploadStatus.Completed) return Unit
                // The callback runs 4000 ms later, and if the calling coroutine is cancelled
                // during the delay it never runs.
                delay(4000L); (secondArg as Function0<*>).invoke()
                Unit
            }
            4 ->{
                val pagerState = firstArg as PagerState; val position = Ref.FloatRef()
                // The starting position is a fractional page index: page 3 moved a quarter page
                // toward page 4 gives 3.0 + 0.25 = 3.25. It is held in a Ref so the collector gets
                // the holder itself and not a copied float.
                position.element = pagerState.currentPage + pagerState.currentPageOffsetFraction
                snapshotFlow(PagerStateProbe(pagerState, 2)).collect(CollectorLambda(1, position, secondArg as MutableState<*>))
                Unit
            }
            5 ->{
                val listState = firstArg as LazyListState
                // The first visible index and its scroll offset are read once, before collecting,
                // and handed to the collector in Ref holders.
                val index = Ref.IntRef(); index.element = listState.firstVisibleItemIndex
                val scrollOffset = Ref.IntRef(); scrollOffset.element = listState.firstVisibleItemScrollOffset
                snapshotFlow(ScrollStateProbe(listState, 0)).collect(PagerCollector(secondArg as MutableState<*>, index, scrollOffset, 1))
                Unit
            }
            6 ->{
                val reelsViewModel = firstArg as ReelsViewModel
                // The branch suspends for as long as the flow keeps emitting. If the flow never
                // completes, invoke returns only when its coroutine is cancelled.
                reelsViewModel.commentsVisibleFlow.collect(SnackbarEmitter(secondArg as SnackbarHostState, 2))
            }
            7 ->{
                val reelsViewModel = firstArg as ReelsViewModel
                reelsViewModel.navigationEventsFlow.collect(StateCollector(secondArg as MutableState<*>, 2))
            }
            8 ->{
                val chartColors = firstArg as ChartColorsVariant2
                chartColors.uiEventsFlow.collect(ToastEmitter(secondArg as Context, 1))
            }
            9 ->{
                val chartColors = firstArg as ChartColorsVariant2
                chartColors.snackbarEventsFlow.collect(StateCollector(secondArg as MutableState<*>, 3))
            }
            10 ->{
                val collector = receiver as FlowCollector<Any?>
                // The BooleanRef starts at false and is shared with the downstream collector for
                // the whole collection.
                val started = Ref.BooleanRef(); val flow = secondArg as StateFlow<*>
                flow.collect(CollectorLambda(started, collector))
            }
            11 ->{
                (secondArg as ChannelFlow<Any?>).collectTo(receiver as ProducerScope<Any?>)
                Unit
            }
            12 ->{
                (secondArg as ChannelFlowOperator<Any?, Any?>).flowCollect(receiver as FlowCollector<Any?>)
                Unit
            }
            13 ->{
                (firstArg as Flow<Any?>).collect(secondArg as SendingCollector<Any?>)
                Unit
            }
            14 ->{
                (secondArg as FlowCollector<Any?>).emit(receiver)
                Unit
            }
            15 ->{
                val isLiked = secondArg as MutableIntState
                // A zero value means there is nothing to animate, so the scale is left as it is.
                if (isLiked.intValue == 0) return Unit
                val scale = firstArg as Animatable<Float, AnimationVector1D>
                // Each animateTo suspends until it reaches its target, so the steps run strictly
                // in order. The scale goes to 1.35 in 110 ms, then 0.92 and 1.18 in 90 ms each
                // (290 ms of tweens), then a spring settles it at 1.0.
                scale.animateTo(1.35f, tween(110))
                scale.animateTo(0.92f, tween(90))
                scale.animateTo(1.18f, tween(90))
                scale.animateTo(1.0f, spring(dampingRatio = 0.5f, stiffness = 1500.0f))
                Unit
            }
            16 ->{
                val feedViewModel = firstArg as FeedViewModel
                feedViewModel.toasts.collect(ToastEmitter(secondArg as Context, 2))
            }
            17 ->{
                val feedViewModel = firstArg as FeedViewModel
                feedViewModel.refreshes.collect(StateCollector(secondArg as MutableState<*>, 4))
            }
            18 ->{
                val pagerState = firstArg as PagerState
                val selectedPage = secondArg as MutableIntState
                // The pager only scrolls when its page differs from the selected index. With
                // current page 2, a selection of 2 does nothing, while a selection of 4 animates
                // to page 4.
                if (pagerState.currentPage != selectedPage.intValue) {
                    pagerState.animateScrollToPage(selectedPage.intValue)
                }
                Unit
            }
            19 ->{
                val visibleItems = secondArg as ArrayList<Any?>
                // The 500 ms wait comes before any recording, so cancelling during it drops the
                // whole batch. Afterwards the same list goes to the event list and then to
                // impression tracking.
                val feedViewModel = firstArg as FeedViewModel; delay(500L)
                feedViewModel.uiEvents.addAll(visibleItems)
                feedViewModel.feedRepository.trackImpressions(visibleItems)
                Unit
            }
            20 ->{
                val chartColors = firstArg as ChartColorsVariant2
                chartColors.reelsFlow.collect(ReelsCollector(secondArg as ReelsViewModel, 8))
            }
            21 ->{
                val profileViewModel = firstArg as SocialOtherUserProfileViewModel
                profileViewModel.mediaFlow.collect(SnackbarEmitter(secondArg as SnackbarHostState, 5))
            }
            22 ->{
                val profileViewModel = firstArg as SocialOtherUserProfileViewModel
                profileViewModel.followingFlow.collect(StateCollector(secondArg as MutableState<*>, 5))
            }
            23 ->{
                val reelsViewModel = firstArg as ProfileReelsViewModel
                reelsViewModel.likesFlow.collect(StateCollector(secondArg as MutableState<*>, 6))
            }
            24 ->{
                (firstArg as MeasurementManagerImpl).measurementManager.registerSource(secondArg as Uri)
                Unit
            }
            25 ->{
                val flow = firstArg as Flow<Any?>
                flow.collect(SelectEmailEffectBlock(secondArg as ProduceStateScope<*>, 1))
                Unit
            }
            26 ->{
                (firstArg as TopicsFetcher).topicsManager.fetchTopics(secondArg as TopicsRequest)
            }
            27 ->{
                val applicationComponent = firstArg as ApplicationComponent
                applicationComponent.loadState.collect(StateCollector(secondArg as MutableState<*>, 7))
            }
            else ->{
                // Any variant outside 0 to 27, negatives included, ends up in this branch.
                val applicationComponent = firstArg as ApplicationComponent
                applicationComponent.commentsVisibleFlow.collect(ToastEmitter(secondArg as Context, 3))
            }
        }
    }
}
