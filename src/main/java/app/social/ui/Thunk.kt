/*
 * Packs many zero-argument actions into one function object: kind picks the branch in invoke,
 * while first and second carry the two captured values that the branch casts and uses. Branches
 * range from forwarding to a library helper, to calling a stored callback with a stored item, to
 * validating form input held in a MutableState before launching work in a view model's
 * viewModelScope. Nothing is checked up front, so a kind paired with captures of the wrong types
 * fails with ClassCastException only when invoked. Each branch returns either the helper's result
 * or Unit.
 */
package app.social.ui

import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.lifecycle.viewModelScope
import androidx.paging.compose.LazyPagingItems
import app.account.viewmodel.AccountLifecycleViewModel
import app.account.viewmodel.OtpVerificationViewModel
import app.ads.IndexMath
import app.analytics.AnalyticsFormatter
import app.auth.signin.OtpRequest
import app.auth.signin.OtpViewModel
import app.auth.signin.PasswordResetViewModel
import app.auth.signin.ProfileSetupViewModel
import app.auth.ui.FormState
import app.profile.content.ProfileContentViewModel
import app.profile.content.SocialProfileViewModel
import app.resident.ResidentHolder
import app.resident.handler.ResidentHandler
import app.resident.item.ResidentItem
import reel.actions.ReelViewModel
import app.social.ui2.HelpTopic
import app.social.ui2.SettingItem
import coil.decode.ImageDecoderDecoder
import com.syterex.deshichain.SocialHome.data.repository.FeedRepository
import com.syterex.deshichain.SocialHome.domain.model.FeedType
import com.syterex.deshichain.SocialPostDetailScreen.data.repository.PostDetailRepository
import com.syterex.deshichain.SocialReels.data.repository.ReelRepository
import com.syterex.deshichain.SocialReels.domain.model.Reel
import com.syterex.deshichain.SocialSetting.domain.model.AccountLifecycleResult
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult
import com.syterex.deshichain.SocialUserProfile.domain.model.UpdateProfileInput
import kotlinx.coroutines.launch
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.EnumSerializer

// No-argument actions, selected by [kind].
class Thunk(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    // Retries both the reel view model's source and the paging items.
    constructor(reelVm: ReelViewModel, pagingItems: LazyPagingItems<Reel>) : this(1, pagingItems, reelVm)

    override fun invoke(): Any? = when (kind) {
        // Passes the paging item count and the index currently held in the int state to
        // IndexMath.resolveIndex and returns whatever it computes.
        0 -> IndexMath.resolveIndex((first as LazyPagingItems<*>).itemCount, (second as MutableIntState).intValue)
        // Kind 1 is what the secondary constructor builds: the paging items go in first and the
        // view model in second, so the casts below read them in that order.
        1 -> {
            val reelVm = second as ReelViewModel
            val items = first as LazyPagingItems<*>
            // The view model's warmUp source is retried before the paging items, so a single call
            // asks both to retry.
            reelVm.warmUp.retry()
            items.retry()
            Unit
        }
        // Kinds 2, 11 and 13 share one shape: first is a callback, second is the item captured for
        // it, and the callback's result is discarded.
        2 -> { (first as (Reel) -> Any?).invoke(second as Reel); Unit }
        // Kinds 3 to 8 hand both captures straight to library helpers and return their results
        // unchanged.
        3 -> AnimateAsStateKt.a(first as mc.n_2, second)
        4 -> LazyStaggeredGridItemProviderKt.a(first as androidx.compose.runtime.State<*>, second as LazyStaggeredGridState)
        5 -> SelectionManager_androidKt.f(first as androidx.compose.foundation.text.selection.SelectionManager, second as MutableState<*>)
        6 -> TextFieldSelectionManager_androidKt.k(
            first as androidx.compose.foundation.text.selection.TextFieldSelectionManager,
            second as MutableState<*>,
        )
        7 -> RetainKt.a(first as RetainedValueHolder, second as RetainedValuesStore)
        8 -> CompositionErrorContextImpl.a(first as CompositionErrorContextImpl, second)
        9 -> {
            // Kind 9 expects the holder's resident to be a ResidentHandler; any other resident
            // throws ClassCastException.
            val holder = first as ResidentHolder
            (holder.resident as ResidentHandler).handle(second as ResidentItem)
            Unit
        }
        10 -> {
            val b = first as AccountLifecycleViewModel
            // The text is read from the MutableState at invoke time, not when the thunk was built,
            // so it reflects the latest input.
            val value = (second as MutableState<*>).value as String
            // A non-null result from validateCode is treated as an error message and published
            // through lifecycleState; only a null result lets the coroutine start.
            val s = AnalyticsFormatter.validateCode(value)
            if (s != null) {
                b.lifecycleState.value = AccountLifecycleResult.Error(s)
            } else {
                // The code passed on here is the raw, untrimmed value, unlike in kind 12.
                b.viewModelScope.launch(block = ProgressAction(b, value, null, 9))
            }
            Unit
        }
        11 -> { (first as (HelpTopic) -> Any?).invoke(second as HelpTopic); Unit }
        12 -> {
            val b = first as OtpVerificationViewModel
            val value = (second as MutableState<*>).value as String
            val h = b.verifyOtpState

            // Trimming first lets surrounding spaces pass, so " 123456 " becomes "123456" and is
            // accepted.
            val s = value.trim()
            // Checks that the code is exactly 6 characters long and contains digits only
            val error = when {
                // Length is checked before content: "12a456" gets the digits-only message, while
                // "1234" gets the 6-digit prompt whatever its characters are.
                s.length == 6 -> if (!s.all { it.isDigit() }) "The code should be digits only" else null
                else -> "Enter the 6-digit code"
            }
            if (error != null) {
                h.value = VerifyOtpResult.Error(error)
            } else if (h.value !is VerifyOtpResult.Loading) {
                // The email comes from the token manager's prefs under user_email, and a missing
                // or blank entry becomes an error instead of a launch.
                val email = b.tokenManager.prefs.getString("user_email", null)
                if (!email.isNullOrBlank()) {
                    // The trimmed code, not the raw input, is what gets launched with the email.
                    b.viewModelScope.launch(block = PlaceholderPalette(b, email, s, null, 3))
                } else {
                    h.value = VerifyOtpResult.Error("No email address on this account")
                }
            }
            Unit
        }
        13 -> { (first as (SettingItem) -> Any?).invoke(second as SettingItem); Unit }
        14 -> ImageDecoderDecoder.a(first as ImageDecoderDecoder, second as kotlin.jvm.internal.h0)
        // Kinds 15 to 17 return a paging source built by a repository for the captured feed type
        // or string.
        15 -> FeedRepository.feedPagingSource(first as FeedRepository, second as FeedType)
        16 -> PostDetailRepository.createCommentsPagingSource(first as PostDetailRepository, second as String)
        17 -> ReelRepository.commentsPagingSource(first as ReelRepository, second as String)
        18 -> {
            val b = first as OtpViewModel
            val c = second as OtpRequest
            // A resend happens only once the cooldown count is zero or below; while it is positive
            // the call does nothing.
            if ((b.resendCooldown.value as Number).toInt() <= 0) {
                b.viewModelScope.launch(block = ProgressAction(b, c, null, 16))
            }
            Unit
        }
        19 -> {
            (first as PasswordResetViewModel).requestPasswordReset((second as MutableState<*>).value as String)
            Unit
        }
        20 -> {
            val b = first as ProfileSetupViewModel
            val c = second as () -> Any?
            b.tokenManager.setProfileSetupRequired(false)
            // The profile-setup flag is already set to false by the time the completion callback
            // runs.
            c.invoke()
            Unit
        }
        21 -> {
            val callback = first as (FormState) -> Any?
            val c = second as FormState
            // Hands back a copy with isPasswordVisible flipped, leaving the captured state itself
            // as it was.
            callback.invoke(c.copy(isPasswordVisible = !c.isPasswordVisible))
            Unit
        }
        22 -> {
            val b = first as () -> Any?
            val c = second as MutableIntState
            // Counts down one step per call and calls the fallback only at 1 or below: from 3, two
            // calls bring it to 1 and the third calls the fallback without changing the count.
            if (c.intValue > 1) {
                c.intValue = c.intValue - 1
            } else {
                b.invoke()
            }
            Unit
        }
        23 -> {
            val b = first as PasswordResetViewModel
            val c = second as String
            // The same cooldown rule as kind 18 applies, so a positive cooldown silently drops the
            // reset request.
            if ((b.resendCooldown.value as Number).toInt() <= 0) {
                b.requestPasswordReset(c)
            }
            Unit
        }
        24 -> { (first as SocialProfileViewModel).updateProfile(second as UpdateProfileInput); Unit }
        25 -> {
            val b = first as SocialProfileViewModel
            val c = second as ProfileContentViewModel
            // Reloads the profile first, then refreshes followers on the separate content view
            // model.
            b.loadProfile()
            c.refreshFollowers()
            Unit
        }
        26 -> (first as hc.r_2).a(second as CharSequence)
        27 -> {
            val b = first as ja.g_2
            val c: ja.l_2 = second as ka.d_2
            // The listener is notified only when it is non-null, and any exception it throws is
            // caught here, so invoke still returns Unit.
            b.A?.let {
                try {
                    it.onSessionIdChanged()
                } catch (e: Throwable) {
                    f0.b_2.w("onSessionIdChanged listener failed: ", e, '.', c.v)
                }
            }
            Unit
        }
        // The last two kinds pass a name string and a serializer to serializer helpers, with the
        // string first for kind 28 and second for the else branch.
        28 -> SealedClassSerializer.c(first as String, second as SealedClassSerializer<*>)
        else -> EnumSerializer.a(first as EnumSerializer<*>, second as String)
    }
}
