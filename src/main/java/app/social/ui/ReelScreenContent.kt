/*
 * Bundles several unrelated callbacks behind one Function1 whose behaviour is chosen by kind. The
 * five Any? fields hold whatever that behaviour captured, and each branch casts them back to its
 * own types. Depending on kind, invoke files a reel report, attaches a pooled player to a reel,
 * forwards text field drawing or input calls, does navigation entry bookkeeping, or adds paged
 * reel items to a lazy list. Field names fit only some kinds, so each branch's casts show what a
 * field really holds; a stored value of the wrong type throws ClassCastException when invoked.
 */
package app.social.ui

import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldCursorKt
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.mapping.SurveyValueMapper
import app.social.navigation.SocialNavComposable
import com.syterex.deshichain.SocialHome.domain.model.ReportReason
import com.syterex.deshichain.SocialReels.data.player.ReelPlayerPool
import effects.StateLambda
import keys.KeyLambda
import kotlin.jvm.internal.Ref
import loading.LoadingItemSingletons
import reel.actions.ReelViewModel
import reel.actions.ReportReelAction

/** Callback whose body is selected by [kind]; the five slots hold the values that body captured. */
class ReelScreenContent : Function1<Any?, Any?> {


    val reels: Any?
    val viewModel: Any?
    val loadMore: Any?
    val castReel: Any?
    val castReels: Any?
    val kind: Int


    /**
     * Stores each argument in the field at the same position, unchanged.
     */
    constructor(
        posts: Any?,
        viewModel: Any?,
        loadMore: Any?,
        castReel: Any?,
        castReels: Any?,
        kind: Int
    ) {
        this.reels = posts
        this.viewModel = viewModel
        this.loadMore = loadMore
        this.castReel = castReel
        this.castReels = castReels
        this.kind = kind
    }
    /**
     * Always builds a kind 4 callback and stores its arguments under other fields' names: launcher
     * in reels, viewModel in loadMore, reelId in viewModel, exoPlayer in castReel and isPlaying in
     * castReels. The kind 4 branch reads them back with the same mapping, so changing either side
     * means changing both.
     */
    constructor(
        launcher: f.a_2,
        viewModel: h.i_2,
        reelId: String,
        exoPlayer: i.a_2,
        isPlaying: State<*>
    ) {

        this.kind = 4
        this.reels = launcher
        this.loadMore = viewModel
        this.viewModel = reelId
        this.castReel = exoPlayer
        this.castReels = isPlaying

    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {

        when (kind) {

            0 -> {
                val reason = reels as ReportReason?
                val reelId = viewModel as String?
                val reelViewModel = loadMore as ReelViewModel
                val message = p1 as String
                val isSheetOpen = castReel as MutableState<Boolean>
                val exoPlayer = castReels as MutableState<Any?>

                // The sheet is closed and the player state cleared on every call, even when no
                // report is filed because reason or reelId is null.
                isSheetOpen.value = false
                if (reason != null && reelId != null) {
                    val apiValue = reason.apiValue
                    // Builds a ReportReelAction from the view model, the reel id, the reason's
                    // apiValue and the message typed in p1, then hands it with viewModelScope to
                    // kc.f0_2.D.
                    kc.f0_2.D(
                        reelViewModel.viewModelScope,
                        null,
                        null,
                        ReportReelAction(reelViewModel, reelId, apiValue, message, null),
                        3
                    )
                }
                exoPlayer.value = null
                return Unit
            }

            1 -> {
                val reelId = reels as ReelPlayerPool
                val videoUrl = viewModel as String
                val videoUrl2 = loadMore as String
                val isBuffering = castReel as MutableState<Boolean>
                val exoPlayer = castReels as MutableState<Any?>

                // Acquires a player for the URL held in viewModel, while the log line and the
                // listener use the URL held in loadMore. These are two separate fields.
                val player =
                    reelId.acquire(
                        videoUrl
                    )

                // The identity hash marks the player instance in the debug log, so the log shows
                // when the pool hands out the same object again.
                val identityHashCode =
                    System.identityHashCode(
                        player
                    )
                val playerImpl = player as p2.e0_2
                val state = playerImpl.E()
                val playWhenReady = playerImpl.D()

                Log.d(
                    "ReelDebug",
                    "ACQUIRE url=...$videoUrl2  player=@$identityHashCode  state=$state  playWhenReady=$playWhenReady"
                )
                // Buffering is reset before the listener is attached, so it starts false for the
                // newly acquired player.
                isBuffering.value = false

                exoPlayer.value =
                    playerImpl


                val playerListener =
                    ReelPlayerListener(
                        videoUrl2,
                        playerImpl,
                        isBuffering
                    )

                playerImpl.l.a(
                    playerListener
                )


                // The returned PlayerDisposable carries everything this branch set up: the player,
                // the listener registered through playerImpl.l, both URLs, the pool and the player
                // state.
                return PlayerDisposable(
                    playerImpl,
                    playerListener,
                    videoUrl2,
                    reelId,
                    videoUrl,
                    exoPlayer
                )
            }
            2 -> {
                // Forwards the five stored values plus the draw scope from p1 to
                // TextFieldCursorKt.a and returns its result unchanged.
                return TextFieldCursorKt.a(
                    reels as CursorAnimationState,
                    viewModel as OffsetMapping,
                    loadMore as TextFieldValue,
                    castReel as LegacyTextFieldState,
                    castReels as Brush,
                    p1 as ContentDrawScope
                )
            }


            3 -> {

                // Same forwarding as kind 2, but here the input method request arrives as p1.
                return AndroidLegacyPlatformTextInputServiceAdapter.a(
                    reels as TextFieldValue,
                    viewModel as AndroidLegacyPlatformTextInputServiceAdapter,
                    loadMore as ImeOptions,
                    castReel as Function1<Any?, Any?>,
                    castReels as Function1<Any?, Any?>,
                    p1 as LegacyTextInputMethodRequest
                )
            }

            4 -> {
                val launcher = reels as f.a_2
                val viewModel = loadMore as h.i_2
                val reelId = this.viewModel as String
                val exoPlayer = castReel as i.a_2
                val isPlaying = castReels as State<*>

                // Stores in launcher.a the value returned by viewModel.d for this reel and player,
                // with a StateLambda over isPlaying. The ResourceReleaser returned below wraps
                // that same launcher.
                launcher.a =
                    viewModel.d(
                        reelId,
                        exoPlayer,
                        StateLambda(
                            isPlaying,
                            25
                        )
                    )
                return ResourceReleaser(launcher, 1)
            }
            5 -> {

                val navigated = reels as Ref.BooleanRef
                val entries = viewModel as ArrayList<q4.k>
                val lastIndex = loadMore as Ref.IntRef
                val entryConsumer = castReel as t4.j_2
                val args = castReels as Bundle
                val entry = p1 as q4.k

                // Set before the lookup, so it is true even when the entry is not found.
                navigated.element = true
                val indexOf = entries.indexOf(entry)
                // Passes on the entries from lastIndex up to and including the found entry, then
                // moves lastIndex past it. Example: with lastIndex 1 and the entry at index 3,
                // entries 1, 2 and 3 are passed and lastIndex becomes 4. An index below lastIndex
                // minus one makes subList throw. indexOf matches the first equal entry.
                val restoredEntries = if (indexOf != -1) {
                    val start = lastIndex.element
                    val end = indexOf + 1
                    val sub = entries.subList(start, end)
                    lastIndex.element = end
                    sub
                } else {
                    // When the entry is absent, lb.y.a is passed instead and lastIndex is left
                    // unchanged.
                    lb.y.a
                }
                entryConsumer.a(entry.b, args, entry, restoredEntries)
                return Unit
            }

            else -> {

                val reels = this.reels as LazyPagingItems<Any>
                val mapper = viewModel as SurveyValueMapper
                val loadMore = this.loadMore as yb.e_2<*, *, *>
                val castReel = this.castReel as yb.e_2<*, *, *>
                val castReels = this.castReels as yb.e_2<*, *, *>
                val onToggleMute = p1 as LazyListScope




                // Adds one lazy item per position the paging items report, including unloaded
                // placeholders. Items are keyed through KeyLambda(13) so they keep their identity
                // as pages arrive. Each item is drawn by SocialNavComposable kind 3 with the
                // reels, the mapper and the three yb.e_2 values.
                onToggleMute.items(
                    count = reels.itemCount,
                    key = reels.itemKey(KeyLambda(13)),
                    itemContent = composableLambdaInstance(
                        1818364571,
                        true,
                        SocialNavComposable(reels, mapper, loadMore, castReel, castReels, 3)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )

                // A trailing loading item appears only while the next page is being appended, not
                // during refresh or prepend.
                if (reels.loadState.append is LoadState.Loading) {
                    onToggleMute.item(content = LoadingItemSingletons.loadingItem)
                }
                return Unit
            }
        }
    }
}
