/*
 * Dispatches a one-argument call to one of twenty bodies selected by [a], using the captured
 * values b, c and d. The low cases and the two border cases forward to static helpers for
 * tooltips, text selection, LiveData observing, image painter state and border drawing. The rest
 * run inline: finishing a Google Sign-In result, registering back callbacks, binding a camera
 * preview, filling lazy lists, saving a date of birth, pushing a navigation entry, observing a
 * lifecycle and applying a chosen reaction. Most inline bodies return the shared value read from
 * kb.k0.a, while cases 8, 9, 14 and 15 return the object their last call builds.
 */
package androidx.compose.foundation

import app.social.ui.c2_2
import app.social.ui.z1_2
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.border.BorderLogic
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.livedata.LiveDataAdapterKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.h1_2
import coil.compose.AsyncImagePainter
import coil.compose.UtilsKt
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListUiState
import com.syterex.deshichain.SocialUserProfile.domain.model.UpdateProfileInput
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.common.logging.Logger
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import app.profile.content.l_2
import app.social.explore.r_2
import app.social.explore.s
import app.social.ui5.e_2

/** Holds the captured values of several merged lambdas; [a] selects the body that [invoke] runs. */
class k(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int,
) : yb.c_2<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        val unit = kb.k0.a
        return when (a) {
            0 -> BasicTooltipKt.c(b as String, c as kc.c0_2, d as BasicTooltipState, o as SemanticsPropertyReceiver)
            // The two kotlin.jvm.internal.k0 holders sit on either side of the selection state, in
            // b and d.
            1 -> TextFieldSelectionState.k(
                b as kotlin.jvm.internal.k0,
                c as TextFieldSelectionState,
                d as kotlin.jvm.internal.k0,
                o as Offset,
            )
            2 -> TextFieldSelectionStateKt.a(b as yb.a_2<*>, c as TextFieldSelectionState, d as yb.a_2<*>, o as Offset)
            3 -> TextFieldSelectionState_androidKt.d(
                b as TextFieldSelectionState,
                c as kc.c0_2,
                d as Context,
                o as TextContextMenuBuilderScope,
            )
            4 -> LiveDataAdapterKt.b(
                b as androidx.lifecycle.n0,
                c as androidx.lifecycle.d0,
                d as MutableState<*>,
                o as DisposableEffectScope,
            )
            5 -> UtilsKt.c(b as yb.c_2<*, *>?, c as yb.c_2<*, *>?, d as yb.c_2<*, *>?, o as AsyncImagePainter.State)
            6 -> UtilsKt.b(b as Painter?, c as Painter?, d as Painter?, o as AsyncImagePainter.State)
            // Turns an activity result into an ID token: a result code of -1 leads to unpacking
            // the intent extras into a status and account pair, and any other code is reported as
            // a cancellation.
            7 -> {
                val signInViewModel = c as f7.q_2
                val context = d as Context
                val activityResult = o as h.b_2
                if (activityResult.a == -1) {
                    val data: Intent? = activityResult.b
                    val logger: Logger = s8.j_2.a
                    // A null intent yields an internal-error status; an intent without an account
                    // uses its own status extra, or internal error if that is absent; only a
                    // present account gives success.
                    val signInResult = if (data == null) {
                        r8.c_2(null, Status.RESULT_INTERNAL_ERROR)
                    } else {
                        val extraStatus = data.getParcelableExtra<Status>("googleSignInStatus")
                        val extraAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                        if (extraAccount == null) {
                            r8.c_2(null, extraStatus ?: Status.RESULT_INTERNAL_ERROR)
                        } else {
                            r8.c_2(extraAccount, Status.RESULT_SUCCESS)
                        }
                    }
                    val status = signInResult.a
                    val signedInAccount: GoogleSignInAccount? = signInResult.b
                    // The Task only carries the outcome: getResult below either returns the
                    // account or throws the ApiException built from the status.
                    val task: Task<GoogleSignInAccount> = if (status.isSuccess && signedInAccount != null) {
                        Tasks.forResult(signedInAccount)
                    } else {
                        Tasks.forException(ApiExceptionUtil.fromStatus(status))
                    }
                    // A thrown ApiException and an account whose c is null both end as a null
                    // token, which leads to the error log and toast.
                    val idToken: String? = try {
                        task.getResult(ApiException::class.java)?.c
                    } catch (e: ApiException) {
                        null
                    }
                    if (idToken != null) {
                        // The token and the view model go into z1_2, which kc.f0_2.D receives
                        // along with the value h1_2.j returns for the view model.
                        kc.f0_2.D(h1_2.j(signInViewModel), null, null, z1_2(idToken, signInViewModel, null, 19), 3)
                    } else {
                        Log.e("SignIn", "Failed to extract ID token from Google Sign-In result")
                        Toast.makeText(context, "Failed to get authentication token", 0).show()
                    }
                } else {
                    // Every result code other than -1 reaches this branch and is shown to the user
                    // as a cancellation.
                    Log.d("SignIn", "Google Sign-In cancelled by user")
                    Toast.makeText(context, "Sign-in cancelled", 0).show()
                }
                unit
            }
            // Cases 8 and 9 register the callback with the dispatcher for the lifecycle owner,
            // then return a c2_2 built from the same callback, with 2 or 3 as its second argument.
            8 -> {
                val dispatcher = b as e.e0_2
                val lifecycleOwner = c as androidx.lifecycle.d0
                val callback = d as f.c_2
                dispatcher.a(lifecycleOwner, callback)
                c2_2(callback, 2)
            }
            9 -> {
                val dispatcher = b as e.e0_2
                val lifecycleOwner = c as androidx.lifecycle.d0
                val callback = d as f.i_2
                dispatcher.a(lifecycleOwner, callback)
                c2_2(callback, 3)
            }
            // The lens is read once from lensState, so a later change takes effect only when this
            // body runs again. The listener runs on the main executor of the view's context and
            // receives the future, owner, lens, a callback built around providerState, and the
            // view.
            10 -> {
                val lifecycleOwner = b as androidx.lifecycle.d0
                val lensState: State<*> = c as MutableState<*>
                val providerState = d as MutableState<*>
                val view = o as PreviewView
                val lens = (lensState.value as Number).toInt()
                val onProviderReady = a7.c0_2(providerState, 27)
                val context = view.context
                val future = ProcessCameraProvider.getInstance(context!!)
                future.addListener(
                    com.google.firebase.firestore.local.i_2(future, lifecycleOwner, lens, onProviderReady, view),
                    q0.a_2.getMainExecutor(context),
                )
                unit
            }
            // Emits one entry per element; r_2(items, 0) fills the key slot of
            // LazyListScope.items, and s builds the content from the list and both actions.
            11 -> {
                val items = b as List<*>
                val primaryAction = c as yb.c_2<*, *>
                val secondaryAction = d as yb.c_2<*, *>
                val scope = o as LazyListScope
                scope.items(
                    items.size,
                    r_2(items, 0),
                    itemContent = composableLambdaInstance(1935990941, true, s(items, primaryAction, secondaryAction, 0)),
                )
                unit
            }
            // Same shape as case 11, but r_2 gets 1 and the content takes the item set and a
            // single click action.
            12 -> {
                val items = b as List<*>
                val itemSet = c as Set<*>
                val onItemClick = d as yb.c_2<*, *>
                val scope = o as LazyListScope
                scope.items(
                    items.size,
                    r_2(items, 1),
                    itemContent = composableLambdaInstance(-1857180756, true, s(items, itemSet, onItemClick)),
                )
                unit
            }
            // Every UpdateProfileInput field except the date of birth is passed as null. The
            // dialog is hidden and the changed flag set as soon as profileViewModel.b returns.
            13 -> {
                val profileViewModel = b as l_2
                val showDialog = c as MutableState<Boolean>
                val changed = d as MutableState<Boolean>
                val dobIso = o as String
                profileViewModel.b(UpdateProfileInput(null, null, null, null, null, dobIso, null, null))
                showDialog.value = false
                changed.value = true
                unit
            }
            14 -> {
                val entries = b as SnapshotStateList<q4.k>
                val entry = c as q4.k
                val navigator = d as r4.r_2
                // The entry is added to the snapshot list before r4.n_2 receives the list, so its
                // result is built with the entry already present.
                entries.add(entry)
                r4.n_2(navigator, entry, entries)
            }
            15 -> {
                val lifecycleOwner = b as androidx.lifecycle.d0
                val config = c as o7.g_2
                val state = d as MutableIntState
                val observer = androidx.core.view.j_2(2, config, state)
                // The observer is attached first, and the returned l6.t is built from the same
                // owner and observer, with 3 as its first argument.
                lifecycleOwner.lifecycle.addObserver(observer)
                l6.t(3, lifecycleOwner, observer)
            }
            16 -> {
                val items = b as List<*>
                val uiState = c as FollowListUiState
                val onItemClick = d as yb.c_2<*, *>
                val scope = o as LazyListScope
                val keySelector = ta.a_2(14)
                // Here both the key slot and the content-type slot of items are filled. When
                // uiState.isLoadingMore is true, one more item is appended after the rows.
                scope.items(
                    items.size,
                    h7.n_2(3, keySelector, items),
                    h7.o_2(items, 3),
                    composableLambdaInstance(802480018, true, e_2(items, onItemClick)),
                )
                if (uiState.isLoadingMore) {
                    scope.item(content = v6.a_2.a)
                }
                unit
            }
            17 -> BorderLogic.e(b as BorderLogic, c as RoundRect, d as Brush, o as DrawScope)
            18 -> BorderLogic.b(b as BorderLogic, c as Rect, d as Brush, o as DrawScope)
            else -> {
                // The menu is hidden before onReaction runs, and picker.a is called with picker.d
                // only after it returns.
                val onReaction = b as yb.c_2<Any?, Any?>
                val picker = c as r7.b_2
                val menuVisible = d as MutableState<Boolean>
                val type = o as ReactionType
                menuVisible.value = false
                onReaction.invoke(type)
                picker.a(picker.d)
                unit
            }
        }
    }
}
