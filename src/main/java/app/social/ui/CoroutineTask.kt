/*
 * Runs one of many suspending jobs, chosen by an integer variant, against a single untyped target
 * that each branch casts to the type it expects. A caller builds a CoroutineTask with the variant,
 * the object to act on and, for paging, a refresh count, then calls run from a coroutine. run
 * returns the awaited or fetched value for variants 7 and 18 and Unit in every other branch that
 * finishes. Four branches share the same 120-second countdown loop, and the rest collect flows,
 * call repositories or update view-model state.
 */
package app.social.ui

import app.account.viewmodel.AccountLifecycleViewModel
import app.account.viewmodel.LegalDocViewModel
import account.PasswordResetViewModel
import app.ads.NativeAdCache
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.lifecycle.c_2
import androidx.lifecycle.i_2
import androidx.lifecycle.n_2
import androidx.paging.compose.LazyPagingItems
import androidx.room.k2_2
import auth.ForgotPasswordViewModel
import app.auth.signin.OtpViewModel
import com.syterex.deshichain.BaseApplication
import app.reel.actions.FeedViewModel
import app.reel.actions.ReelsViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import social.postdetail.PostDetailViewModel
import app.profile.content.FollowListViewModel
import app.profile.content.ProfileUpdateCollector
import app.profile.content.SocialProfileViewModel
import reelactions.ReelActionsViewModel

/**
 * If target does not match the type the variant's branch casts to, the cast throws
 * ClassCastException before any work is done, so the variant and target must be passed as a
 * matching pair.
 */
class CoroutineTask(private val variant: Int, private val target: Any, private val refreshTrigger: Int = 0) {
    suspend fun run(): Any? {
        when (variant) {
            0 -> {
                // Fades a value up to 1 over 120 ms, holds it for 360 ms, then fades it back to 0
                // over 240 ms, for 720 ms in all.
                val animatable = target as Animatable<Float, *>
                animatable.animateTo(1f, tween(120))
                delay(360)
                animatable.animateTo(0f, tween(240))
            }
            1 -> {
                val runner = target as c_2
                // Waits five seconds before checking, so a Job is only cancelled if the value in a
                // still has no active observers after that grace period.
                delay(5000)
                if (!(runner.a as i_2).hasActiveObservers()) {
                    val job = runner.e as Job?
                    job?.cancel(null)
                    // Clearing e after cancelling means a later check finds no Job there and does
                    // not cancel the same Job twice.
                    runner.e = null
                }
            }
            2 -> {
                val roomTask = target as k2_2
                roomTask.g()
            }
            3 -> {
                val vm = target as ReelActionsViewModel
                vm.stateHolder.getState().collect(n_2(vm, 1))
                // Collecting the state never completes normally
                throw androidx.fragment.app.e0_2()
            }
            4 -> {
                val countdown: MutableStateFlow<Int> = (target as AccountLifecycleViewModel).countdown
                // Starts at 120 and drops by one after each one-second delay, so the loop runs 120
                // times and ends at 0 about two minutes later. If the coroutine is cancelled
                // during a delay, the countdown keeps whatever value it had reached.
                countdown.value = 120
                while (countdown.value > 0) {
                    delay(1000)
                    countdown.value = countdown.value - 1
                }
            }
            5 -> {
                val countdown: MutableStateFlow<Int> = (target as PasswordResetViewModel).countdown
                countdown.value = 120
                while (countdown.value > 0) {
                    delay(1000)
                    countdown.value = countdown.value - 1
                }
            }
            6 -> {
                val vm = target as LegalDocViewModel
                vm.repository.fetch(vm.document.endpoint).collect(n_2(vm, 2))
            }
            7 -> {
                val deferred = target as Deferred<*>
                // Returns whatever the deferred produces, and rethrows if the deferred failed.
                return deferred.await()
            }
            8 -> {
                val countdown: MutableStateFlow<Int> = (target as OtpViewModel).countdown
                countdown.value = 120
                while (countdown.value > 0) {
                    delay(1000)
                    countdown.value = countdown.value - 1
                }
            }
            9 -> {
                val countdown: MutableStateFlow<Int> = (target as ForgotPasswordViewModel).countdown
                countdown.value = 120
                while (countdown.value > 0) {
                    delay(1000)
                    countdown.value = countdown.value - 1
                }
            }
            10 -> {
                val vm = target as SocialProfileViewModel
                vm.repository.getOwnProfile().collect(ProfileUpdateCollector(vm, 0))
            }
            11 -> {
                val vm = target as FollowListViewModel
                vm.repository.observeCachedProfile().collect(n_2(vm, 4))
            }
            12 -> {
                val fcmTokenRegistrar = (target as BaseApplication).fcmTokenRegistrar
                fcmTokenRegistrar.registerToken()
            }
            13 -> {
                val vm = target as NativeAdCache
                nc.n_2.m(nc.n_2.o(vm.source.updates, 1)).collect(n_2(vm, 6))
            }
            14 -> {
                val s = target as Flow<*>
                // Each value is discarded. The call only returns when the flow completes.
                s.collect(FlowCollector {})
            }
            15 -> {
                val vm = target as ReelsViewModel
                // Waits 150 ms first, so the direct fetch is skipped if the reel list is filled
                // during that pause.
                delay(150)
                if (!vm.reels.value.isEmpty()) {
                    return Unit
                } else {
                    val reel = vm.repository.getReelById(vm.reelId)
                    // The list is checked a second time because it can be filled while getReelById
                    // is suspended, and a loaded list must not be overwritten.
                    if (vm.reels.value.isEmpty()) {
                        // A missing reel sets the error message, a reel that is not publicly
                        // viewable sets restricted, and otherwise the reel becomes a one-item list
                        // shown at index 0.
                        if (reel == null) {
                            vm.errorMessage.value = "This reel isn't available"
                        } else if (!reel.isPubliclyViewable) {
                            vm.restricted.value = true
                        } else {
                            vm.reels.value = listOf(reel)
                            vm.currentIndex.value = 0
                        }
                    }
                }
            }
            16 -> {
                val vm = target as FeedViewModel
                vm.repository.clearAllRecentSearches()
            }
            17 -> {
                val items = target as LazyPagingItems<*>
                // With the default refreshTrigger of 0, this variant does nothing, so a caller
                // must pass a positive count to force a refresh.
                if (refreshTrigger > 0) {
                    items.refresh()
                }
            }
            18 -> {
                val vm = target as x4.a_2
                return vm.a.b()
            }
            else -> {
                // Every variant outside 0 to 18, including negative ones, lands here. A null share
                // response returns without emitting anything.
                val vm = target as PostDetailViewModel
                val response = vm.repository.sharePost(vm.postId)
                if (response == null) {
                    return Unit
                } else {
                    vm.shareEvents.emit(response.shareUrl)
                }
            }
        }
        return Unit
    }
}
