/*
 * Runs one of many unrelated suspend actions, chosen by an integer case. The actions include
 * watching pager pages, running a block under a mutex or in a Room transaction context,
 * deactivating an account, resetting a password, reporting or reacting to posts, loading a URI,
 * and starting and stopping a shared flow. Each case casts the four constructor values to the
 * types it needs, so a caller must pair each caseId with values of exactly those types or a
 * ClassCastException is thrown. Case 12 builds a new case-11 block for every sharing command it
 * receives. Every case returns Unit.
 */
package app.social.ui

import android.content.Context
import android.net.Uri
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.room.RoomDatabase
import app.social.auth.ResetPasswordResultCollector
import app.social.auth.ResetPasswordViewModel
import app.social.otherprofile.OtherUserProfileViewModel
import app.social.profile.OwnProfileViewModel
import app.social.profile.PostUpdate
import app.account.viewmodel.AccountLifecycleViewModel
import app.social.settings.DeactivationResultCollector
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialOtherUserProfile.data.repository.SocialOtherUserProfileRepository
import com.syterex.deshichain.SocialSetting.data.repository.AccountLifecycleRepository
import com.syterex.deshichain.SocialSetting.domain.model.DeactivationDuration
import com.syterex.deshichain.SocialUserProfile.data.repository.OwnProfileContentRepository
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.ContinuationInterceptor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Suspend blocks selected by [caseId]; the four arguments hold the values each block captured,
 * and [run]'s input is the value the block is started with.
 */
class MergedSuspendBlock(
    private val caseId: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(input: Any?): Any? {
        // Only cases 2, 3, 10, 11 and 13 read input; every other case ignores it, and any caseId
        // without its own branch, negative ones included, falls to the last branch.
        return when (caseId) {
            0 -> {
                val pagerState = firstArg as PagerState
                // snapshotFlow never completes on its own, so this collect suspends until the
                // calling coroutine is cancelled.
                snapshotFlow(PagerStateSnapshot(pagerState, 0))
                    .collect(PagerPageCollector(secondArg, thirdArg, fourthArg, 0))
                Unit
            }
            1 -> {
                val mutex = thirdArg as Mutex
                val block = fourthArg as LifecycleBlock
                // Callers sharing this mutex suspend here until it is free, so only one of them
                // runs the block at a time.
                mutex.withLock {
                    // coroutineScope returns only after every child launched inside it has
                    // finished, so the lock is held for all of that work.
                    coroutineScope(ScopedBlockRunner(5, block, null))
                }
                Unit
            }
            2 -> {
                val scope = input as CoroutineScope
                // Main.immediate does not re-dispatch when the caller is already on the main
                // thread, so the work can start without waiting for a later frame.
                withContext(
                    Dispatchers.Main.immediate,
                    androidx.lifecycle.z0_2(
                        secondArg as androidx.lifecycle.x,
                        thirdArg as androidx.lifecycle.w,
                        scope,
                        fourthArg as LifecycleBlock,
                        null
                    )
                )
                Unit
            }
            3 -> {
                val scope = input as CoroutineScope
                // The `!!` throws if the scope's context has no interceptor; the same dispatcher
                // is reused below so the block stays on the caller's dispatcher.
                val dispatcher = scope.coroutineContext[ContinuationInterceptor]!!
                val database = secondArg as RoomDatabase
                val transactionElement = androidx.room.u1_2(dispatcher)
                val suspendingTransactionId: ThreadLocal<Int> = database.suspendingTransactionId
                // asContextElement sets the database's thread-local to this element's identity
                // hash on whatever thread the block resumes on, and restores the previous value
                // when it suspends.
                val threadLocalElement =
                    suspendingTransactionId.asContextElement(System.identityHashCode(transactionElement))
                val continuation = thirdArg as CancellableContinuation<Any?>
                val result = withContext(
                    dispatcher + transactionElement + threadLocalElement,
                    fourthArg as suspend CoroutineScope.() -> Any?
                )
                // The result reaches the waiting caller through the continuation; if the block
                // throws, the exception leaves run before this line and the continuation is not
                // resumed here.
                continuation.resumeWith(Result.success(result))
                Unit
            }
            4 -> {
                val duration = secondArg as DeactivationDuration
                val viewModel = firstArg as AccountLifecycleViewModel
                val repository: AccountLifecycleRepository = viewModel.accountLifecycleRepository
                val apiValue = duration.apiValue
                var reactivateAt: String? = null
                // The value is read as epoch milliseconds, because Date(long) takes milliseconds.
                var customTimestamp = thirdArg as Long?
                if (customTimestamp != null) {
                    // Only a custom duration carries its own end time.
                    if (!duration.isCustom) {
                        // A non-custom duration drops any timestamp, so reactivateAt stays null
                        // and only the duration's API value is sent.
                        customTimestamp = null
                    }
                    if (customTimestamp != null) {
                        // Locale.US keeps the digits ASCII whatever the device locale is; with the
                        // UTC zone below, 0L formats as 1970-01-01T00:00:00.000Z.
                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                        format.timeZone = TimeZone.getTimeZone("UTC")
                        reactivateAt = format.format(Date(customTimestamp))
                    }
                }
                // The fourth value, which may be null, is passed as the call's third parameter;
                // each emitted result goes to the view model's collector.
                repository.deactivateAccount(apiValue, reactivateAt, fourthArg as String?)
                    .collect(DeactivationResultCollector(viewModel, 0))
                Unit
            }
            5 -> {
                // A disabled callback returns at once without building a progress flow or calling
                // onBack.
                if (!(secondArg as f.i_2).isEnabled) return Unit
                val progressCollected = Ref.BooleanRef()
                val onBack = thirdArg as suspend (Any?) -> Any?
                val progress = nc.q_2(
                    nc.n_2.l((fourthArg as bb.n_2).b as mc.j_2),
                    f.h_2(progressCollected, null)
                )
                onBack(progress)
                // The flag is handed to the progress flow's builder; if onBack returns and the
                // flag is still false, an IllegalStateException is thrown.
                if (!progressCollected.element) {
                    throw IllegalStateException("You must collect the progress flow")
                }
                Unit
            }
            6 -> {
                val viewModel = firstArg as ResetPasswordViewModel
                // The three strings are passed in constructor order, and every result the flow
                // emits goes to the view model's collector.
                viewModel.repository.resetPassword(secondArg as String, thirdArg as String, fourthArg as String)
                    .collect(ResetPasswordResultCollector(viewModel, 1))
                Unit
            }
            7 -> {
                val viewModel = firstArg as OwnProfileViewModel
                val repository: OwnProfileContentRepository = viewModel.repository
                val response = repository.reportPost(secondArg as String, thirdArg as String, fourthArg as String)
                // A null response still produces a message, the default text.
                viewModel.messages.emit(response ?: "Post reported")
                Unit
            }
            8 -> {
                val pagerState = firstArg as PagerState
                // Same shape as case 0, but with other snapshot and collector cases and the third
                // and fourth values swapped.
                snapshotFlow(PagerStateSnapshot(pagerState, 3))
                    .collect(PagerPageCollector(secondArg, fourthArg, thirdArg, 2))
                Unit
            }
            9 -> {
                // A null URI returns without touching either state.
                val uri = firstArg as Uri? ?: return Unit
                val context = secondArg as Context
                // Reading happens on the IO dispatcher; the states below are written only after
                // withContext returns to the caller's context.
                val loaded = withContext(Dispatchers.IO, UriReadTask(context, uri, null, 14))
                // A null load sets the error flag to true and leaves the loaded-value state as it
                // was.
                if (loaded == null) {
                    (thirdArg as MutableState<Boolean>).value = true
                } else {
                    (fourthArg as MutableState<Any?>).value = loaded
                }
                Unit
            }
            10 -> {
                // The ref persists across calls, so it holds the last successful value until the
                // channel closes.
                val lastValue = thirdArg as Ref.ObjectRef<Any?>
                val downstream = fourthArg as FlowCollector<Any?>
                val result = input as ChannelResult<Any?>
                result.onSuccess { lastValue.element = it }
                // isFailure is true when the channel failed or was closed; a successful receive
                // stops here.
                if (!result.isFailure) return Unit
                val cause = result.exceptionOrNull()
                if (cause != null) {
                    // A channel closed with a cause rethrows it, and the pending value is not
                    // emitted.
                    throw cause
                }
                val last = lastValue.element
                if (last != null) {
                    // A stored value identical to one marker object is emitted as null, and any
                    // other value is emitted unchanged.
                    downstream.emit(if (last !== oc.c_2.b) last else null)
                }
                // After emitting, the ref holds a different marker, so a later call does not emit
                // the same value again.
                lastValue.element = oc.c_2.d
                Unit
            }
            11 -> {
                val upstream = secondArg as Flow<Any?>
                val shared = thirdArg as MutableSharedFlow<Any?>
                val initialValue = fourthArg
                when (input as SharingCommand) {
                    // START collects upstream into the shared flow until collectLatest in case 12
                    // cancels it for the next command; that is why STOP needs no action.
                    SharingCommand.START -> upstream.collect(shared)
                    SharingCommand.STOP -> Unit
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // The initial value is compared by identity: the marker clears the replay
                        // cache, and any other value is offered with tryEmit, whose result is
                        // ignored.
                        if (initialValue === nc.n_2.c) {
                            shared.resetReplayCache()
                        } else {
                            shared.tryEmit(initialValue)
                        }
                    }
                }
                Unit
            }
            12 -> {
                val upstream = secondArg as Flow<Any?>
                val started = firstArg as SharingStarted
                val shared = thirdArg as MutableSharedFlow<Any?>
                if (started === SharingStarted.Eagerly) {
                    upstream.collect(shared)
                    return Unit
                }
                if (started !== SharingStarted.Lazily) {
                    // distinctUntilChanged stops a repeated command from restarting collection,
                    // and collectLatest cancels the previous command's work before running the new
                    // one.
                    started.command(shared.subscriptionCount).distinctUntilChanged()
                        .collectLatest { command ->
                            MergedSuspendBlock(11, null, upstream, shared, fourthArg).run(command)
                        }
                    return Unit
                }
                // Lazily: wait for the first subscriber before collecting upstream.
                shared.subscriptionCount.first(nc.r0_2(2, null))
                // After the first match, upstream is collected for as long as this coroutine
                // lives, even if every subscriber leaves.
                upstream.collect(shared)
                Unit
            }
            13 -> {
                val scope = input as CoroutineScope
                val target = thirdArg as q4.k
                val transitionState = secondArg as SeekableTransitionState<q4.k>
                // A different target is animated to directly; seeking back is used only when the
                // state already equals the target.
                if (transitionState.currentState != target) {
                    transitionState.animateTo(target)
                } else {
                    // Nanoseconds are divided by 1,000,000 to get milliseconds; for a 300 ms
                    // transition at fraction 0.4, the tween below lasts 120 ms and runs from 0.4
                    // to 0.
                    val totalDurationMillis = (fourthArg as Transition<*>).totalDurationNanos / 1000000
                    val fraction = transitionState.fraction
                    val spec: TweenSpec<Float> = tween((transitionState.fraction * totalDurationMillis).toInt())
                    animate(
                        fraction,
                        0f,
                        animationSpec = spec,
                        block = androidx.compose.foundation.contextmenu.i_2(scope, transitionState, target, 7)
                    )
                }
                Unit
            }
            14 -> {
                val pagerState = firstArg as PagerState
                snapshotFlow(PagerStateSnapshot(pagerState, 6))
                    .collect(PagerPageCollector(secondArg, fourthArg, thirdArg, 8))
                Unit
            }
            15 -> {
                val postId = secondArg as String
                val viewModel = firstArg as OtherUserProfileViewModel
                val repository: SocialOtherUserProfileRepository = viewModel.repository
                // A null response returns early, so neither the post nor the messages change.
                val response = repository.addReaction(postId, thirdArg as ReactionType) ?: return Unit
                // The post is updated before the message is emitted, so the updated post is
                // already there when the message goes out.
                viewModel.updatePost(postId, PostUpdate(fourthArg as Post, 4))
                viewModel.messages.emit(response)
                Unit
            }
            else -> {
                // Same as case 7, but it uses the other-user profile's repository and messages.
                val viewModel = firstArg as OtherUserProfileViewModel
                val repository: SocialOtherUserProfileRepository = viewModel.repository
                val response = repository.reportPost(secondArg as String, thirdArg as String, fourthArg as String)
                viewModel.messages.emit(response ?: "Post reported")
                Unit
            }
        }
    }
}
