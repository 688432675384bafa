/*
 * Runs one of many unrelated suspending jobs behind a single suspend (Any?) -> Any? value,
 * choosing the job by kind and reading its inputs from first, second, third and the receiver
 * passed to invoke. The jobs cover a like animation, table-change notification, a data store's
 * read and update paths, folder watching, channel helpers, and view-model actions for sign-in,
 * OTP, password reset, following, searching, navigation and commenting. Most jobs hand their
 * results back through state holders, flows, channels, a Ref or a deferred rather than the return
 * value. The return value is Unit except for kinds 9, 11 and 12. No state is shared between kinds,
 * and label is read only by kind 22.
 */
package app.social.ui

import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import com.syterex.deshichain.SocialExplore.domain.model.SearchUser
import com.syterex.deshichain.SocialHome.data.local.StatementTasks
import com.syterex.deshichain.SocialSignIn.domain.model.SocialLoginBody
import comments.CommentsViewModel
import comments.FailedComment
import comments.SendingComment
import comments.SentComment
import feed.FeedViewModel
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.db.QueryLoader
import app.account.viewmodel.PasswordResetViewModel
import app.account.viewmodel.ResetPasswordResultCollector
import app.social.navigation.RouteMapper
import routing.NavRouteHolder
import social.CommentFailed
import social.CommentPosted
import social.ExploreViewModel
import social.PostingComment
import social.ReelUpdates
import social.ReelsViewModel
import app.auth.signin.OtpCollector
import app.auth.signin.OtpRequest
import app.auth.signin.OtpViewModel
import app.auth.signin.SocialAuthViewModel
import app.auth.signin.SocialResultCollector
import updates.PostUpdates

/**
 * Suspending task bodies selected by [kind]; [first], [second] and [third]
 * hold the values each task captured.
 */
@Suppress("UNCHECKED_CAST")
class SuspendTasks(
    val kind: Int,
    /** Captured flag, only read by kind 22. */
    var label: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : suspend (Any?) -> Any? {
    @OptIn(InternalCoroutinesApi::class)
    override suspend fun invoke(receiver: Any?): Any? {
        // Each branch casts the captured values to the types its kind expects, so pairing a kind
        // with the wrong arguments fails with a ClassCastException at the first cast.
        when (kind) {
            // like/heart pop: spring to 1.15, hold, ramp to 1.6
            0 -> {
                (receiver as CoroutineScope).launch(
                    block = AnimationTasks(0, third as Animatable<Float, AnimationVector1D>, null),
                )
                // The launch above returns at once, so the animation on third runs alongside this
                // scale sequence.
                val scale = second as Animatable<Float, AnimationVector1D>
                // A damping ratio of 0.5 is underdamped, so the scale overshoots 1.15 and settles
                // back before the 200 ms hold.
                scale.animateTo(1.15f, spring(dampingRatio = 0.5f, stiffness = 200f))
                delay(200)
                // The whole sequence takes the spring's settle time plus 200 ms plus 240 ms,
                // ending at a scale of 1.6.
                scale.animateTo(1.6f, tween(240))
            }
            // publish the changed tables, then notify every observer watching one of them
            1 -> {
                val tracker = third as androidx.room.f0_2
                // Building a set drops duplicate table names, so each changed table is considered
                // once.
                val tables = setOf(*(second as Array<String>))
                tracker.h.emit(tables)
                val registry = tracker.b
                val lock = registry.e
                lock.lock()
                // The observers are copied under the lock, so the loop and the callbacks run
                // without holding it, and changes to the map during the loop do not affect this
                // pass.
                val observers = try {
                    registry.d.values.toList()
                } finally {
                    lock.unlock()
                }
                for (observer in observers) {
                    // Observers whose a is a d0 are skipped entirely.
                    if (observer.a !is androidx.room.d0) {
                        val names = observer.c
                        // Matching ignores case. For example, tables {"User", "post"} against
                        // names ["user", "comment"] yields {"user"}, which uses the observer's own
                        // spelling.
                        val invalidated: Set<String> = when (names.size) {
                            0 -> emptySet()
                            // With a single name, any match passes observer.d unchanged instead of
                            // building a new set.
                            1 -> if (tables.any { it.equals(names[0], ignoreCase = true) }) observer.d else emptySet()
                            else -> buildSet {
                                for (table in tables) {
                                    for (name in names) {
                                        if (name.equals(table, ignoreCase = true)) {
                                            add(name)
                                            // The loop stops at the first matching name, so each
                                            // table adds at most one name.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        // Observers with no matching table get no callback.
                        if (invalidated.isNotEmpty()) {
                            observer.a.a(invalidated)
                        }
                    }
                }
            }
            // register a listener that feeds the channel, then wait for it to close
            2 -> {
                val scope = receiver as ProducerScope<Any?>
                val tracker = second as z5.j_2
                // The listener is built on the producer scope, so whatever it delivers goes into
                // this flow's channel.
                val listener = c6.n_2(scope)
                (tracker.b as d6.a_2).a(third as Context, e3.a_2(3), listener)
                // awaitClose suspends until the channel closes or the scope is cancelled. It then
                // hands the same tracker and listener to the close handler.
                scope.awaitClose(CloseHandlers(9, tracker, listener))
            }
            // reset-password screen: forward result into the state sink
            3 -> {
                // collect suspends until the reset flow completes, forwarding each result to the
                // collector bound to this view model.
                val viewModel = first as PasswordResetViewModel
                viewModel.authRepository
                    .resetPassword(second as String, third as String, viewModel.changePasswordState)
                    .collect(ResetPasswordResultCollector(viewModel))
            }
            // The loaded value reaches the caller only through the Ref, since this branch returns
            // Unit.
            4 -> (second as Ref.ObjectRef<Any?>).element = (third as QueryLoader).load()
            // run the block and complete the deferred with its outcome
            5 -> {
                val scope = receiver as CoroutineScope
                val deferred = second as CompletableDeferred<Any?>
                // runCatching catches any Throwable from the block, cancellation included. The
                // error then completes the deferred instead of propagating from this call.
                val result = runCatching { (third as suspend CoroutineScope.() -> Any?).invoke(scope) }
                val error = result.exceptionOrNull()
                if (error == null) {
                    deferred.complete(result.getOrNull())
                } else {
                    deferred.completeExceptionally(error)
                }
            }
            // email verification dispatch
            6 -> {
                val viewModel = second as OtpViewModel
                val code = third as String
                val repository = viewModel.authRepository
                // The when covers both request values, so each yields a flow, and the collector
                // consumes whichever one was chosen.
                when (first as OtpRequest) {
                    OtpRequest.VERIFY -> repository.verifyEmailOtp(code)
                    OtpRequest.ACTIVATE -> repository.activateAccount(code)
                }.collect(OtpCollector(viewModel, 1))
            }
            // sign-in dispatch
            7 -> {
                // The first two captured strings become the login body, in that order.
                val viewModel = third as SocialAuthViewModel
                viewModel.loginUseCase(SocialLoginBody(first as String, second as String))
                    .collect(SocialResultCollector(viewModel, 3))
            }
            // emit the stored value, then follow later state updates
            8 -> {
                val collector = receiver as FlowCollector<Any?>
                val store = third as j1.e0_2
                // The starting state is read in the store's own coroutine context before anything
                // is emitted.
                val startState = withContext(store.c.coroutineContext, j1.q_2(store, null, 2)) as j1.m1_2
                // A d_2 state emits its value. An n1_2 state throws IllegalStateException, and an
                // e1_2 state rethrows its stored error. A q0_2 state ends the flow without
                // emitting, in which case the later updates below are never followed.
                when (startState) {
                    is j1.d_2 -> collector.emit(startState.b)
                    is j1.n1_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                    )
                    is j1.e1_2 -> throw startState.b
                    is j1.q0_2 -> return Unit
                }
                // StateFilterTasks receives the starting state, so the later chain is built with
                // the value already emitted.
                collector.emitAll(
                    nc.q_2(
                        j1.t(
                            nc.s(
                                nc.s(nc.s(store.h.a, j1.q_2(store, null, 0)), g7.a_2(2, 1, null), 2),
                                StateFilterTasks(7, startState, null),
                                1,
                            ),
                            0,
                        ),
                        j1.r_2(store, null),
                    ),
                )
            }
            // queue an update on the write actor and wait for its answer
            9 -> {
                val scope = receiver as CoroutineScope
                val store = second as j1.e0_2
                // ack is the only way the result comes back, since the actor completes it after
                // processing the message.
                val ack = CompletableDeferred<Any?>()
                val current = store.h.b()
                // The message carries the transform, the deferred, the value read just above and
                // the caller's coroutine context.
                val message = j1.s0_2(third as suspend (Any?) -> Any?, ack, current, scope.coroutineContext)
                val actor = store.l
                val result = (actor.d as Channel<Any?>).trySend(message)
                // A closed channel rethrows its close cause, or a ClosedSendChannelException when
                // it was closed without one.
                if (result.isClosed) {
                    throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                // Any other send failure makes check throw IllegalStateException.
                check(!result.isFailure)
                // The counter is incremented on every send, but only the send that finds it at 0
                // launches the consumer. For example, with three quick sends, the first sees 0 and
                // launches, and the others see 1 and 2.
                if (((actor.e as s8.k).b as AtomicInteger).getAndIncrement() == 0) {
                    (actor.b as CoroutineScope).launch(block = ActorTasks(29, actor, null))
                }
                // await returns the value the actor completed with, or throws the exception it
                // completed with.
                return ack.await()
            }
            // watch the file's folder, shared by path, until the channel closes
            10 -> {
                val scope = receiver as ProducerScope<Any?>
                val file = third as File
                val listener = j1.b1(0, file, scope)
                // The !! throws if the file has no parent. Using the canonical path lets different
                // spellings of the same folder share one watcher.
                val path = file.parentFile!!.canonicalFile.path
                // The map and each watcher's listener set are changed only inside this lock, so
                // concurrent producers cannot create two watchers for one path.
                synchronized(j1.d1_2.b) {
                    val watchers = j1.d1_2.c as LinkedHashMap<String, j1.d1_2>
                    val watcher = watchers.getOrPut(path) { j1.d1_2(path) }
                    watcher.a.add(listener)
                    // Watching starts only when the first listener joins an existing or new
                    // watcher.
                    if (watcher.a.size == 1) {
                        watcher.startWatching()
                    }
                }
                val disposable = j1.a1_2(0, path, listener)
                // An initial Unit is sent before any change, so collectors get a first signal
                // right away.
                scope.send(Unit)
                // On close, the disposable built from the path and listener runs as the cleanup.
                scope.awaitClose(j1.j0(disposable, 1))
            }
            // Unlike most kinds, this branch returns the call's result directly.
            11 -> return (receiver as androidx.room.x1_2).a(
                second as String,
                StatementTasks(third as androidx.room.n1_2, 1),
            )
            // send and report the outcome as a channel result
            12 -> {
                // A failed send, for example on a closed channel, becomes a closed result carrying
                // the cause instead of an exception.
                val result = runCatching { (second as SendChannel<Any?>).send(third) }
                return if (result.isSuccess) {
                    ChannelResult.success(Unit)
                } else {
                    ChannelResult.closed<Unit>(result.exceptionOrNull())
                }
            }
            // comment composer write
            13 -> {
                val viewModel = first as ReelsViewModel
                val reelId = second as String
                // The posting state is set before the suspending call, so it holds while the
                // request is in flight.
                viewModel.commentState.value = PostingComment
                // The text is trimmed before sending, so surrounding whitespace is never posted.
                val posted = viewModel.reelRepository.createComment(reelId, (third as String).trim())
                if (posted) {
                    viewModel.updateReel(reelId, ReelUpdates(1))
                    viewModel.commentState.value = CommentPosted
                    viewModel.events.emit("Your comment has been shared")
                } else {
                    // On failure the error state is cleared, and the failure is shown through the
                    // comment state and an event.
                    viewModel.errorState.value = null
                    viewModel.commentState.value = CommentFailed()
                    viewModel.events.emit("Couldn't post comment")
                }
            }
            // follow write (optimistic), rolled back on error
            14 -> {
                val viewModel = second as ExploreViewModel
                val userId = third as String
                // The local follow flag flips to true before the request, so the UI changes
                // immediately.
                viewModel.repository.setFollowingLocal(userId, true)
                // A null error means success. Any other value undoes the local flag and is emitted
                // as the message text.
                when (val err = viewModel.repository.followUser(userId)) {
                    null -> viewModel.events.emit("Following")
                    else -> {
                        viewModel.repository.setFollowingLocal(userId, false)
                        viewModel.events.emit(err)
                    }
                }
            }
            // user search dispatch
            15 -> {
                val viewModel = second as ExploreViewModel
                // If this job is cancelled during the 300 ms delay, no search runs and loading is
                // never set.
                delay(300)
                viewModel.loading.value = true
                // The search results are written into recentSearches, replacing what it held.
                viewModel.recentSearches.value = viewModel.exploreRepository.searchUsers((third as String).trim())
                viewModel.loading.value = false
            }
            // remember the picked user, then reload the recent searches
            16 -> {
                val viewModel = second as ExploreViewModel
                viewModel.exploreRepository.saveRecentSearch((third as SearchUser).id)
                // The list is reloaded after the save, so it includes the user just picked.
                viewModel.recentSearchesList.value = viewModel.exploreRepository.getRecentSearches()
            }
            // Emits everything from the flow that i produces in the receiver scope.
            17 -> (second as FlowCollector<Any?>).emitAll((third as oc.e_2<Any?>).i(receiver as CoroutineScope))
            // Runs the captured m_2 with the receiver scope and the captured collector.
            18 -> (second as nc.m_2).invoke(receiver as CoroutineScope, third as FlowCollector<Any?>)
            // snackbar sink; collects for as long as the caller runs
            19 -> (first as FeedViewModel).snackbarMessages.collect(
                androidx.room.a0_2(5, second as SnackbarHostState, third as MutableState<Any?>),
            )
            // follow write (optimistic), rolled back on error
            20 -> {
                val viewModel = second as FeedViewModel
                val userId = third as String
                viewModel.feedRepository.setFollowingLocal(userId, true)
                // This is the same optimistic pattern as kind 14, but against the feed repository.
                // A non-null error restores the local flag and becomes the event text.
                when (val err = viewModel.feedRepository.followUser(userId)) {
                    null -> viewModel.events.emit("Following")
                    else -> {
                        viewModel.feedRepository.setFollowingLocal(userId, false)
                        viewModel.events.emit(err)
                    }
                }
            }
            // seek the transition towards the previous back stack entry
            21 -> {
                val backStack = second as State<List<q4.k>>
                // With 0 or 1 entries there is no previous entry, and index size - 2 would be out
                // of range. For example, with 3 entries the target is index 1.
                if (backStack.value.size > 1) {
                    val target = backStack.value[backStack.value.size - 2]
                    (first as SeekableTransitionState<q4.k>).seekTo((third as MutableFloatState).floatValue, target)
                }
            }
            // session-guarded auto-navigation
            22 -> if (label != 0) {
                val holder = first as NavRouteHolder
                val queued = holder.route
                // The queued route is cleared before the session check, so it is dropped even when
                // no navigation happens.
                holder.route = null
                // Navigation happens only when a route was queued and the view model's flow value
                // is true.
                if (queued != null && (second as SocialAuthViewModel).flow.value) {
                    q4.p_2.e(third as q4.j0, RouteMapper.toDestination(queued))
                }
            }
            // comment composer write
            23 -> {
                val viewModel = first as CommentsViewModel
                val postId = second as String
                viewModel.postState.value = SendingComment
                val result = viewModel.reelRepository.postComment(postId, (third as String).trim())
                if (result.succeeded) {
                    val comment = result.comment
                    // On success with no returned comment, latestComment keeps its previous value.
                    if (comment != null) {
                        viewModel.latestComment.value = comment
                    }
                    viewModel.updatePost(postId, PostUpdates(29))
                    viewModel.postState.value = SentComment
                    viewModel.events.emit("Your comment has been shared")
                } else {
                    // Unlike kind 13, a failure here emits no event; it only clears the latest
                    // comment and sets the failed state.
                    viewModel.latestComment.value = null
                    viewModel.postState.value = FailedComment()
                }
            }
            24 -> (first as x4.a_2).a.c(second as Uri, third as InputEvent)
            // push every flow value into the produced state, in the given context if any
            else -> {
                val context = first as CoroutineContext
                val flow = second as Flow<Any?>
                val scope = third as ProduceStateScope<Any?>
                // When no context is given, the flow is collected in the caller's context without
                // switching. Each value overwrites the produced state.
                if (context == EmptyCoroutineContext) {
                    flow.collect { value -> scope.value = value }
                } else {
                    withContext(context) {
                        flow.collect { value -> scope.value = value }
                    }
                }
            }
        }
        // All branches that do not return earlier end here with Unit, including kind 8 after its
        // flow finishes.
        return Unit
    }
}
