/*
 * Runs one of many small, unrelated UI and data actions, chosen by the integer kind given at
 * construction. Actions include changing a player's speed, adding or removing a LiveData observer,
 * carrying a crop URI across navigation, starting content loading, and checking which preference
 * keys still need migrating. Other kinds decode an image for cropping or run a block while the
 * caller waits. The two untyped fields, input and owner, hold each action's operands and are cast
 * to the types that action expects. Most branches fall through to return Unit, while a few return
 * a value such as a Boolean, a BitmapHolder or a block's result.
 */
package app.social.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.room.coroutines.RawConnectionAccessor
import com.syterex.deshichain.SocialHome.domain.model.Story
import com.syterex.deshichain.SocialReels.domain.model.ReelSpeed
import com.google.android.gms.ads.nativead.NativeAd
import dashboard.analytics.AnalyticsViewModel
import app.content.ContentLoadTask
import app.content.ContentViewModel
import app.crop.BitmapHolder
import social.postdetail.DetailUiStateLoading
import app.feed.FeedTask
import app.feed.FeedViewModel
import app.timer.TimerViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor
import java.util.concurrent.CancellationException

/**
 * kind alone picks the branch in invokeSuspend, so input and owner must hold the types that branch
 * casts to; otherwise the cast throws ClassCastException when the action runs.
 */
class LoadPostAction(val kind: Int, private val input: Any?, private var owner: Any?) {
    /**
     * The argument is not read; the result is Unit unless the chosen branch returns early with its
     * own value.
     */
    suspend fun invokeSuspend(it: Any?): Any? {
        when (kind) {
            0 -> {
                val player = owner as ExoPlayer
                // The pitch is kept from the current parameters, so only the speed taken from the
                // ReelSpeed changes.
                player.playbackParameters =
                    PlaybackParameters((input as ReelSpeed).value, player.playbackParameters.pitch)
            }

            1 -> {
                ((owner as LiveData<Any?>).observeForever(input as Observer<Any?>))
            }

            17 -> {
                val from = owner as NavBackStackEntry
                // A URI already stored on this entry is never overwritten; one is copied only if
                // the previous entry exists and holds the key.
                if (from.savedStateHandle.get<Any?>("cropSourceUri") == null) {
                    val uri = (input as NavController).previousBackStackEntry
                        ?.savedStateHandle
                        ?.get<String>("cropSourceUri")
                    if (uri != null) {
                        from.savedStateHandle["cropSourceUri"] = uri
                    }
                }
            }

            6 -> {
                val id = owner as String?
                if (id != null) {
                    val vm = input as ContentViewModel
                    // started is set before any task is launched, so a second call is ignored
                    // whatever id it carries; a blank id leaves started false, so a later
                    // non-blank id can still start loading.
                    if (!vm.started && !id.isBlank()) {
                        vm.started = true
                        vm.contentId = id
                        val scope = vm.viewModelScope
                        // The four ContentLoadTask launches differ only in their last argument, 0
                        // to 3, and run alongside the direct load(id) call that follows.
                        scope.launch(block = ContentLoadTask(vm, null, 0))
                        scope.launch(block = ContentLoadTask(vm, null, 1))
                        scope.launch(block = ContentLoadTask(vm, null, 2))
                        scope.launch(block = ContentLoadTask(vm, null, 3))
                        vm.load(id)
                    }
                }
            }

            4 -> {
                (owner as FocusRequester).requestFocus()
                val timer = input as TimerViewModel
                val job = timer.timerJob
                // A new timer starts only when no active job exists and remaining is zero or
                // below; for example, remaining 0 with a null job launches EffectTask(9), while
                // remaining 5 does nothing beyond the focus request.
                if ((job == null || !job.isActive) && (timer.remaining.value as Number).toInt() <= 0) {
                    timer.timerJob?.cancel(null)
                    timer.timerJob = timer.viewModelScope.launch(block = EffectTask(9, timer, null))
                }
            }

            13 -> {
                (owner as Function1<Boolean, Unit>)((input as MutableState<Boolean>).value)
            }

            16 -> {
                val id2 = (owner as Story?)?.id
                if (id2 != null) {
                    val vm2 = input as FeedViewModel
                    // A null Story or a Story with a null id launches nothing; otherwise FeedTask
                    // runs with kind 3 on the view model's scope.
                    vm2.viewModelScope.launch(block = FeedTask(vm2, id2, null, 3))
                }
            }

            8 -> {
                val context = (owner as CoroutineScope).coroutineContext
                val block = input as Function0<*>
                try {
                    // hooks the job's cancellation so the blocking call can be interrupted
                    val threadState = kc.j2_2()
                    threadState.f = kc.f0_2.x(context.job, true, threadState)
                    val updater = kc.j2_2.x
                    while (true) {
                        val state = updater.get(threadState)
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                kc.j2_2.l(state)
                            }
                        } else if (!updater.compareAndSet(threadState, state, 0)) {
                            continue
                        }
                        // The finally block calls threadState.k() whether block returns a value or
                        // throws.
                        try {
                            return block()
                        } finally {
                            threadState.k()
                        }
                    }
                } catch (tE: InterruptedException) {
                    // An interrupt during the block reaches the caller as a CancellationException
                    // that keeps the InterruptedException as its cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(
                        tE
                    ) as Throwable
                }
            }

            5 -> {
                // The !! makes this throw if the scope's context has no ContinuationInterceptor.
                val interceptor = (owner as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                // UNDISPATCHED starts the input block on the calling thread and keeps it there
                // until its first suspension; the block uses the same interceptor as the owner
                // scope.
                GlobalScope.launch(
                    interceptor,
                    CoroutineStart.UNDISPATCHED,
                    CompleteDeferredTask(deferred, input as Function2<*, *, *>, null)
                )
                // an interrupted wait is retried until the result is there
                while (!deferred.isCompleted) {
                    try {
                        return runBlocking(interceptor, EffectTask(7, deferred, null))
                    } catch (e: InterruptedException) {
                        continue
                    }
                }
                // Reached only when the deferred is already complete before the loop, or on a
                // later pass once it has completed.
                return deferred.getCompleted()
            }

            7 -> {
                val state = owner as j1.m1_2
                // Returns true only when owner is a j1.d_2 whose a is at most the a of input; any
                // other owner type gives false.
                return state is j1.d_2 && state.a <= (input as j1.m1_2).a
            }

            15 -> {
                (input as MutableIntState).intValue = (owner as PagerState).currentPage
            }

            3 -> {
                val scope = owner as CoroutineScope
                val target = input as androidx.lifecycle.y
                val lifecycle = target.a
                // Lifecycle states are ordered DESTROYED, then INITIALIZED, and so on, so only a
                // destroyed lifecycle cancels the scope; every other state adds the observer.
                if (lifecycle.currentState
                        .compareTo(Lifecycle.State.INITIALIZED) >= 0
                ) {
                    lifecycle.addObserver(target)
                } else {
                    scope.coroutineContext
                        .cancel(null)
                }
            }

            10 -> {
                return (input as Function1<Any?, *>)((owner as RawConnectionAccessor).rawConnection)
            }

            // Same as kind 10: input receives the raw connection and its result is returned.
            9 -> {
                return (input as Function1<Any?, *>)((owner as RawConnectionAccessor).rawConnection)
            }

            12 -> {
                val keys = (owner as Preferences).asMap().keys
                // Key names are gathered first so the check below compares plain strings.
                val list = ArrayList<String>(keys.size)
                for (key in keys) {
                    list.add(key.name)
                }
                val keysToMigrate = input as Set<String>
                // the shared "all keys" set always migrates, otherwise only when a key is missing
                if (keysToMigrate !== m1.m_2.a) {
                    for (key in keysToMigrate) {
                        // Example: stored keys {a, b} and requested {a, c} give true because c is
                        // missing; an empty requested set that is not the shared one gives false.
                        if (!list.contains(key)) {
                            return true
                        }
                    }
                    return false
                }
                return true
            }

            18 -> {
                val analytics = owner as AnalyticsViewModel
                analytics.performPostAction(
                    (analytics.reactionsState.value as Number).toInt(),
                    input as String
                )
            }

            11 -> {
                // The destroy calls are made in order, one for each ad in the list.
                for (ad in input as ArrayList<NativeAd>) {
                    try {
                        ad.destroy()
                    } catch (throwable: Throwable) {
                        // a failing destroy must not stop the others
                    }
                }
                // The logged count is the list size, so ads whose destroy threw are counted too.
                Log.d("NativeAdCache", "Destroyed ${(input as ArrayList<*>).size} cached native ads")
            }

            14 -> {
                try {
                    val resolver = (owner as Context).getContentResolver()
                    // With inJustDecodeBounds, decodeStream fills only outWidth and outHeight and
                    // allocates no pixels.
                    val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    val first = resolver.openInputStream(input as Uri)
                        ?: return run {
                            Log.w("CropImageIo", "openInputStream returned null for ${input as Uri}")
                            null as BitmapHolder?
                        }
                    // This stream is consumed and closed here, which is why a second stream is
                    // opened for the real decode.
                    first.use { BitmapFactory.decodeStream(it, null, opts) }
                    if (opts.outWidth <= 0 || opts.outHeight <= 0) {
                        Log.w(
                            "CropImageIo",
                            "bounds decode failed: ${opts.outWidth}x${opts.outHeight} for ${input as Uri}"
                        )
                        return null
                    }
                    // halve the size until both sides stay below 2048 pixels
                    var sample = 1
                    // sample stays a power of two; for 5000x3000, 2500 is at least 2048 so sample
                    // becomes 2, then 1250 and 750 end the loop, decoding about 2500x1500; for
                    // 4096 wide, sample is also 2.
                    while (opts.outWidth / (sample * 2) >= 2048 || opts.outHeight / (sample * 2) >= 2048) {
                        sample *= 2
                    }
                    val decodeOpts = BitmapFactory.Options().apply {
                        inSampleSize = sample
                        inPreferredConfig = Bitmap.Config.ARGB_8888
                    }
                    // A null stream here falls through to the same null-bitmap branch as a failed
                    // decode.
                    val raw = resolver.openInputStream(input as Uri)
                        ?.use { BitmapFactory.decodeStream(it, null, decodeOpts) }
                    if (raw == null) {
                        Log.w("CropImageIo", "pixel decode failed for ${input as Uri} (sample=${decodeOpts.inSampleSize})")
                        return null
                    }
                    // When b_2.e gives a non-zero value, the bitmap passes through b_2.f before
                    // being wrapped; at 0.0 the decoded bitmap is wrapped as is.
                    val deg = android.support.v4.media.session.b_2.e(owner as Context, input as Uri)
                    return BitmapHolder(if (deg != 0.0f) android.support.v4.media.session.b_2.f(raw, deg) else raw)
                } catch (e: Exception) {
                    Log.w("CropImageIo", "Failed to decode ${input as Uri} for cropping", e)
                    return null
                } catch (e: OutOfMemoryError) {
                    Log.w("CropImageIo", "Out of memory decoding ${input as Uri}", e)
                    return null
                }
            }

            2 -> {
                return (owner as LiveData<Any?>).removeObserver(input as Observer<Any?>)
            }

            else -> {
                // Every kind without its own branch lands here; input is set to false once the
                // observed value is anything other than DetailUiStateLoading, including null.
                if (!((owner as State<*>).value is DetailUiStateLoading)) {
                    (input as MutableState<Boolean>).value = false
                }
            }
        }
        // Shared result for every branch that does not return early.
        return Unit
    }
}
