/*
 * Packs many small no-argument actions into one class: the constructor stores three captured
 * values and a selector, and invoke uses the selector to cast those values and run one branch.
 * Some branches hand the values straight to an existing helper, while the others run UI logic
 * inline. The inline branches mostly write Compose MutableState holders and often launch a suspend
 * block in a view model's viewModelScope, so the state change is visible at once while the suspend
 * work runs later. Values are read from the state holders when invoke runs, not when the object is
 * built.
 */
package androidx.compose.foundation.lazy

import app.social.ui.SocialActionContinuation
import app.social.ui.SuspendTasks

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.Window

import androidx.camera.video.Recording
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationKt
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.viewModelScope
import androidx.paging.compose.LazyPagingItems

import app.auth.signin.OtpRequest
import app.auth.signin.OtpViewModel
import app.auth.signin.SocialAuthViewModel
import app.auth.ui.FormState
import app.auth.ui.GoogleSignInClientFactory
import capture.DiscardFlag
import app.profile.content.SocialProfileViewModel
import app.social.AppConfig
import app.social.ui4.StoryItem
import app.social.navigation.DashboardNavAction
import navigation.NavBuilders
import app.profile.social.ReelsViewModel
import reelupdates.ReelUpdates
import social.postdetail.LoadPostDetailAction
import social.postdetail.PostDetailViewModel
import reel.actions.ReelActionContinuation
import reel.actions.ReelViewModel

import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialNavigation.SocialHomeRoute
import com.syterex.deshichain.SocialSetting.domain.model.DeactivationDuration
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRegisterBody
import com.syterex.deshichain.SocialUserProfile.domain.model.RelationshipStatus
import com.syterex.deshichain.SocialUserProfile.domain.model.UpdateProfileInput

import f.g_2

import kotlin.jvm.internal.j0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.analytics.i_2

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

/**
 * Zero-argument lambda that runs one of several actions, chosen by [a], on the captured values [b], [c] and [d].
 */
class j_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int,
) : () -> Any? {

    /**
     * The casts run on every call, so a selector paired with values of the wrong types throws
     * ClassCastException only when invoked. Delegating branches return the helper's result, and
     * inline branches return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (a) {
            // Cases 0 to 4 pass the three captured values unchanged to an existing helper and
            // return whatever it returns.
            0 -> LazyListItemProviderKt.b(b as State<*>, c as LazyListState, d as LazyItemScopeImpl)

            1 -> LazyLayoutPagerKt.e(b as State<*>, c as State<*>, d as () -> Any?)

            2 -> BringIntoViewResponderNode.a(
                b as BringIntoViewResponderNode,
                c as LayoutCoordinates,
                d as () -> Any?,
            )

            3 -> OperationKt.a(b as GapAnchor, c as SlotWriter, d as OperationErrorContext)

            4 -> AwaiterQueue.a(b as AwaiterQueue.Awaiter, c as AwaiterQueue, d as j0)

            // This branch stores the picked duration. It only ever raises restoreTime to true, so
            // picking a non-custom duration after a custom one leaves restoreTime true.
            5 -> {
                val duration = b as DeactivationDuration
                val customReason = c as MutableState<DeactivationDuration>
                val restoreTime = d as MutableState<Boolean>
                customReason.value = duration
                if (duration.isCustom) restoreTime.value = true
                Unit
            }

            6 -> {
                val submitOtp = b as OtpViewModel
                val data = c as OtpRequest
                val otp = d as MutableState<String>
                // The code is trimmed first, so " 123456 " passes. "12345" fails the length check
                // and "12a456" fails the digit check, and each failure writes an Error result into
                // verifyOtpState without launching anything.
                val otpStr = otp.value.trim()
                val error = if (otpStr.length != 6) {
                    "Enter the 6-digit code"
                } else if (otpStr.all { it.isDigit() }.not()) {
                    "The code should be digits only"
                } else null
                if (error != null) {
                    submitOtp.verifyOtpState.value = VerifyOtpResult.Error(error)
                } else {
                    // Only a code of exactly six digits reaches this launch, and the suspend block
                    // gets the trimmed string rather than the raw state value.
                    submitOtp.viewModelScope.launch(
                        block = SocialActionContinuation(data, submitOtp, otpStr, null, 6)
                                as suspend CoroutineScope.() -> Unit
                    )
                }
                Unit
            }

            7 -> {
                val viewModel = b as SocialProfileViewModel
                val selectedProfileUri = c as MutableState<Uri?>
                val selectedCoverUri = d as MutableState<Uri?>
                // A missing Uri becomes a null field rather than the text "null", because
                // ?.toString() short-circuits on null.
                viewModel.updateProfile(
                    UpdateProfileInput(
                        profileImageUri = selectedProfileUri.value?.toString(),
                        bannerImageUri = selectedCoverUri.value?.toString(),
                    )
                )
                Unit
            }

            8 -> {
                val viewModel = b as SocialAuthViewModel
                val currentStep = c as MutableIntState
                val formData = d as MutableState<FormState>
                // Each call moves the counter one step until it reaches 3. From 2 a tap moves to 3
                // without registering, and only the next tap at 3 or above builds the body and
                // launches registration.
                if (currentStep.intValue < 3) {
                    currentStep.intValue += 1
                } else {
                    val username = formData.value.username
                    val firstName = formData.value.firstName
                    val lastName = formData.value.lastName
                    val bio = formData.value.bio
                    // The phone number is taken from the view model's query flow, not from the
                    // form state.
                    val phone = viewModel.queryFlow.phoneNumber.value
                    val interests = formData.value.interests
                    // Gender is sent in lower case, so "Female" becomes "female".
                    val gender = formData.value.gender.lowercase()
                    val body = SocialRegisterBody(username, firstName, lastName, bio, phone, interests, gender)
                    viewModel.viewModelScope.launch(
                        block = SuspendTasks(viewModel, body, null, 21) as suspend CoroutineScope.() -> Unit
                    )
                }
                Unit
            }

            9 -> {
                val viewModel = b as SocialAuthViewModel
                val identifier = c as MutableState<String>
                val password = d as MutableState<String>
                // Both fields are read at tap time, so the most recently typed identifier and
                // password are sent, and no validation happens in this branch.
                viewModel.viewModelScope.launch(
                    block = SocialActionContinuation(identifier.value, password.value, viewModel, null, 7)
                            as suspend CoroutineScope.() -> Unit
                )
                Unit
            }

            10 -> {
                val factory = b as GoogleSignInClientFactory
                val launcher = c as g_2
                val context = d as Context
                // Any Exception thrown while building or passing on the sign-in intent is caught,
                // logged under the tag SignIn and shown as a short toast. A null message shows as
                // "Error: null".
                try {
                    launcher.a(factory.client.getSignInIntent())
                } catch (e: Exception) {
                    android.util.Log.e("SignIn", "Error launching Google Sign-In", e)
                    android.widget.Toast.makeText(
                        context,
                        "Error: ${e.message}",
                        android.widget.Toast.LENGTH_SHORT
                    ).show()
                }
                Unit
            }

            11 -> {
                val onConfirm = b as (RelationshipStatus) -> Unit
                val status = c as RelationshipStatus
                val showDialog = d as MutableState<Boolean>
                // The dialog is closed only after the callback returns, so if onConfirm throws,
                // the dialog stays open.
                onConfirm.invoke(status)
                showDialog.value = false
                Unit
            }

            12 -> {
                val onStartPress = b as (List<String>) -> Unit
                val sessionTopics = c as List<String>
                val choice = d as String
                // The callback receives the result of lb.t.x0 applied to the topics and the
                // choice, not the raw choice.
                onStartPress.invoke(lb.t.x0(sessionTopics, choice))
                Unit
            }

            13 -> {
                val isDiscarded = b as DiscardFlag
                val recording = c as MutableState<Recording?>
                val recordingTime = d as MutableState<Long>
                // The discard flag is set before stop() is called. When no recording is held, stop
                // is skipped, but the recording and the elapsed time are still reset to null and
                // 0.
                isDiscarded.value = true
                recording.value?.stop()
                recording.value = null
                recordingTime.value = 0L
                Unit
            }

            14 -> {
                val viewModel = b as i_2
                val decorView = c as View
                val window = d as Window
                // Submission happens only when viewModel.B is true and b.y is not
                // "posthog-flutter"; otherwise this branch does nothing. The work is passed to
                // submit on f.value rather than run directly here.
                if (viewModel.B && viewModel.b.y != "posthog-flutter") {
                    viewModel.f.value.submit(
                        androidx.camera.core.processing.c_2(viewModel, decorView, window, 16)
                    )
                }
                Unit
            }

            15 -> {
                val pagingItems = b as LazyPagingItems<*>
                val onRefresh = c as () -> Any?
                val isRefreshing = d as MutableState<Boolean>
                // isRefreshing is raised before the paging refresh and the callback run, and this
                // branch never lowers it.
                isRefreshing.value = true
                pagingItems.refresh()
                onRefresh.invoke()
                Unit
            }

            16 -> CertificatePinner.a(b as CertificatePinner, c as List<*>, d as String)

            17 -> ConnectPlan.a(b as CertificatePinner, c as Handshake, d as Address)

            18 -> {
                val story = b as StoryItem
                val onCreateStory = c as () -> Any?
                val onViewStory = d as (String) -> Unit
                // A tap on the user's own story opens creation. For someone else's story, a null
                // authorId makes the tap do nothing.
                if (story.isOwn) {
                    onCreateStory.invoke()
                } else {
                    story.authorId?.let { onViewStory.invoke(it) }
                }
                Unit
            }

            19 -> {
                val state = b as DatePickerState
                val selectedDateMillis = c as MutableState<Long?>
                val openDatePickerDialog = d as MutableState<Boolean>
                // The picker's selection, which is null when no date was picked, is copied before
                // the dialog flag is cleared.
                selectedDateMillis.value = state.selectedDateMillis
                openDatePickerDialog.value = false
                Unit
            }

            20 -> {
                val action = b as (ReactionType) -> Unit
                val selectedReaction = c as ReactionType
                val interactedReaction = d as MutableState<Boolean>
                // The interaction flag is set before the action runs, so it is already true even
                // if the action throws.
                interactedReaction.value = true
                action.invoke(selectedReaction)
                Unit
            }

            21 -> {
                val viewModel = b as ReelViewModel
                val appLevelVM = c as AppConfig
                val navTab = d as q4.j0
                // Reel state is reset and the app is marked as having gone home before navTab.d
                // navigates to SocialHomeRoute.
                viewModel.warmUp.refresh()
                viewModel.activeReelIds.clear()
                appLevelVM.navigatedHome = true
                navTab.d(SocialHomeRoute, NavBuilders(4))
                Unit
            }

            22 -> {
                val authViewModel = b as SocialAuthViewModel
                val showPermissionDialog = c as MutableState<Boolean>
                val navController = d as q4.j0
                // The dialog is hidden at once. The navigation action built around navController
                // is then handed to the launched suspend block.
                showPermissionDialog.value = false
                val nextAction = DashboardNavAction(navController, 1)
                authViewModel.viewModelScope.launch(
                    block = SuspendTasks(authViewModel, nextAction, null, 20) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }

            23 -> {
                val viewModel = b as ReelsViewModel
                val reelId = c as String
                val showRepostDialog = d as MutableState<Boolean>
                showRepostDialog.value = false
                // An unknown reelId ends the branch here with the dialog already hidden, so no
                // update and no launch happen.
                val reel = viewModel.reelsState.value.find { it.id == reelId } ?: return Unit
                // The repost count is captured before updateReel, so the suspend block receives
                // the value from before the local update.
                val originalReposts = reel.repostsCount
                viewModel.updateReel(reelId, ReelUpdates(28))
                viewModel.viewModelScope.launch(
                    block = ReelActionContinuation(viewModel, reelId, originalReposts, null, 4)
                            as suspend CoroutineScope.() -> Unit
                )
                Unit
            }

            else -> {
                // Every selector outside 0 to 23, including negative ones, lands here. The branch
                // opens the report dialog flag, reloads the post detail in the background and
                // refreshes the comment list.
                val viewModel = b as PostDetailViewModel
                val comments = c as LazyPagingItems<*>
                val showReportDialog = d as MutableState<Boolean>
                showReportDialog.value = true
                viewModel.viewModelScope.launch(
                    block = LoadPostDetailAction(viewModel, null) as suspend CoroutineScope.() -> Unit
                )
                comments.refresh()
                Unit
            }
        }
    }
}
