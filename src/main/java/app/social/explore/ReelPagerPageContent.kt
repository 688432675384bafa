/*
 * Draws one page of a reel pager that mixes native ads in among reels, for the explore feed when
 * caseIndex is 0 or a profile's reels for any other index. For each page, IndexMath decides from
 * the page number and the offset in pageOffsetState whether it is an ad slot. Ad slots get a
 * native ad card for the matching surface and slot position. Other pages are mapped back to a
 * position in reelsState and drawn with reelPage, which receives playback flags from the pager and
 * shared states plus action callbacks cached per reel. Both branches follow this same flow and
 * differ only in view model type, ad surface and the action classes they build.
 */
package app.social.explore

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.p1_2
import app.ads.AdSurface
import app.ads.IndexMath
import app.ads.NativeAdCache
import app.components.NativeAdCard
import app.reel.actions.ReelsViewModel
import app.social.profile.ProfileReelsViewModel
import app.social.ui.OtpInputChange
import app.social.ui.reelPage
import app.social.ui5.ReelActionLambda
import com.syterex.deshichain.SocialReels.domain.model.Reel
import com.syterex.deshichain.SocialReels.domain.model.ReelSpeed

/**
 * States are read inside composition on each call, so the page recomposes when they change;
 * lifecycleOwner is cast to ReelsViewModel in case 0 and to ProfileReelsViewModel otherwise, and
 * passing the other type fails with ClassCastException.
 */
class ReelPagerPageContent(
    val adController: NativeAdCache,
    val pagerState: PagerState,
    val lifecycleOwner: p1_2,
    val onReelAction: Function2<Any?, Any?, Any?>,
    val pageOffsetState: MutableIntState,
    val reelsState: State<List<Reel>>,
    val showControls: MutableState<Boolean>,
    val showOverlay: MutableState<Boolean>,
    val speedState: State<ReelSpeed>,
    val selectedReelIdState: State<String?>,
    val mediaLoadedState: MutableState<Boolean>,
    val caseIndex: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * arg1 is the pager scope, arg2 the page number, arg3 the Composer and arg4 the changed flags;
     * the flags feed only tracing, so the page is composed on every call with no skipping.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val vm = lifecycleOwner as ReelsViewModel
                val scope = arg1 as PagerScope
                val page = arg2 as Int
                val composer = arg3 as Composer
                val changed = arg4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(1975735125, changed, -1, "com.syterex.deshichain.SocialExplore.SocialExploreReelScreen.<anonymous>.<anonymous> (SocialExploreReelScreen.kt:234)")
                }
                // Ad slot pages show a native ad instead of a reel
                if (IndexMath.isAdSlot(page, pageOffsetState.intValue)) {
                    composer.startReplaceGroup(893357715)
                    val feedType = AdSurface.EXPLORE_REELS
                    // The ad position comes from the same page and offset as the slot test above,
                    // so a change in pageOffsetState moves both together.
                    val adPosition = IndexMath.adSlotIndex(page, pageOffsetState.intValue)
                    val adUnitId = "ca-app-pub-0000000000000000/0000000000"
                    NativeAdCard.reelNativeAdPage(adController = adController, adUnitId = adUnitId, feedType = feedType, adPosition = adPosition, null, composer, 432)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Opens and closes an empty group under a key different from the ad branch's,
                    // so the two branches leave distinct group keys at this position; the reel
                    // page itself is composed after it.
                    composer.startReplaceGroup(883036141)
                    composer.endReplaceGroup()
                    // The page is mapped back to a reel position with the same offset; List.get
                    // throws if that position is past the end of reelsState.
                    val adjusted = IndexMath.itemIndex(page, pageOffsetState.intValue)
                    val item = (reelsState.value as List<*>)[adjusted] as Reel
                    // settledFirstFrame is true only for the page the pager has settled on, so
                    // pages still scrolling in or out get false.
                    val watchedLossless = if (page == pagerState.settledPage) {
                        true
                    } else {
                        false
                    }
                    // selected is true while either controls or overlay are shown, and every page
                    // receives the same value.
                    val showUi = if (showControls.value || showOverlay.value) {
                        true
                    } else {
                        false
                    }
                    val reelPlaybackSpeed = speedState.value as ReelSpeed
                    val playerPool = vm.playerPool
                    // isVisible is true only for the reel whose id equals the currently selected
                    // id.
                    val isVisible = if (selectedReelIdState.value == item.id) {
                        true
                    } else {
                        false
                    }
                    // Each callback is cached and rebuilt only when its keys change: onLike on the
                    // reel and onReelAction, the comment, repost, save, share and seek actions on
                    // the view model and reel. The trailing number picks which action the shared
                    // class performs.
                    val onLike = composer.cache(composer.changedInstance(item) or composer.changed(onReelAction)) { CropSource(item, onReelAction, 0) }
                    val onComment = composer.cache(composer.changedInstance(vm) or composer.changedInstance(item)) { FollowListItemKt(vm, item, 0) }
                    val onRepost = composer.cache(composer.changedInstance(vm) or composer.changedInstance(item)) { FollowListItemKt(vm, item, 1) }
                    val onSave = composer.cache(composer.changedInstance(vm) or composer.changedInstance(item)) { FollowListItemKt(vm, item, 2) }
                    val onShare = composer.cache(composer.changedInstance(vm) or composer.changedInstance(item)) { FollowListItemKt(vm, item, 3) }
                    // toggleControls is given showControls and onSeekToPercent is given
                    // showOverlay, both together with mediaLoadedState; these two are keyed on the
                    // reel alone, and the numbers 3 and 4 pick their variant.
                    val toggleControls = composer.cache(composer.changedInstance(item)) { OtpInputChange(item, mediaLoadedState, showControls, 3) }
                    val seekRelative = composer.cache(composer.changedInstance(vm) or composer.changedInstance(item)) { FollowListItemKt(vm, item, 4) }
                    val onSeekToPercent = composer.cache(composer.changedInstance(item)) { OtpInputChange(item, mediaLoadedState, showOverlay, 4) }
                    // Audio is never muted here and no player-resolved callback is passed;
                    // playbackSpeed is read from speedState on each composition.
                    reelPage(reel = item, settledFirstFrame = watchedLossless, selected = showUi, muted = false, playbackSpeed = reelPlaybackSpeed, playerPool = playerPool, onLike = onLike, onComment = onComment, onRepost = onRepost, onSave = onSave, onShare = onShare, onToggleControls = toggleControls, onSeekRelative = seekRelative, onSeekToPercent = onSeekToPercent, onPlayerResolved = null, isVisible = isVisible, composer, 0, 0, 16392)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                // Same flow as case 0, using ProfileReelsViewModel, the PROFILE_REELS surface,
                // ReelActionLambda for the view-model actions, and variant numbers 1, 5 and 6 for
                // the like and OtpInputChange callbacks.
                val vm = lifecycleOwner as ProfileReelsViewModel
                val scope = arg1 as PagerScope
                val page = arg2 as Int
                val composer = arg3 as Composer
                val changed = arg4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(-1717899307, changed, -1, "com.syterex.deshichain.SocialOtherUserProfile.SocialProfileReelScreen.<anonymous>.<anonymous> (SocialProfileReelScreen.kt:215)")
                }
                // Ad slot pages show a native ad instead of a reel
                if (IndexMath.isAdSlot(page, pageOffsetState.intValue)) {
                    composer.startReplaceGroup(892117523)
                    // The ad card is told it sits in the profile reels feed rather than explore,
                    // with the position computed as in case 0.
                    val feedType = AdSurface.PROFILE_REELS
                    val adPosition = IndexMath.adSlotIndex(page, pageOffsetState.intValue)
                    val adUnitId = "ca-app-pub-0000000000000000/0000000000"
                    NativeAdCard.reelNativeAdPage(adController = adController, adUnitId = adUnitId, feedType = feedType, adPosition = adPosition, null, composer, 432)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Empty group keyed apart from this branch's ad group, as in case 0.
                    composer.startReplaceGroup(882417933)
                    composer.endReplaceGroup()
                    val adjusted = IndexMath.itemIndex(page, pageOffsetState.intValue)
                    // Throws if the mapped position falls outside reelsState.
                    val item = (reelsState.value as List<*>)[adjusted] as Reel
                    val watchedLossless = if (page == pagerState.settledPage) {
                        true
                    } else {
                        false
                    }
                    val showUi = if (showControls.value || showOverlay.value) {
                        true
                    } else {
                        false
                    }
                    val reelPlaybackSpeed = speedState.value as ReelSpeed
                    val playerPool = vm.playerPool
                    val isVisible = if (selectedReelIdState.value == item.id) {
                        true
                    } else {
                        false
                    }
                    // CropSource takes variant 1 here instead of 0, still keyed on the reel and
                    // onReelAction.
                    val onLike = composer.cache(composer.changedInstance(item) or composer.changed(onReelAction)) { CropSource(item, onReelAction, 1) }
                    val onComment = composer.cache(composer.changedInstance(vm) or composer.changedInstance(item)) { ReelActionLambda(vm, item, 0) }
                    val onRepost = composer.cache(composer.changedInstance(vm) or composer.changedInstance(item)) { ReelActionLambda(vm, item, 1) }
                    val onSave = composer.cache(composer.changedInstance(vm) or composer.changedInstance(item)) { ReelActionLambda(vm, item, 2) }
                    val onShare = composer.cache(composer.changedInstance(vm) or composer.changedInstance(item)) { ReelActionLambda(vm, item, 3) }
                    // Keyed on the reel alone, like its case 0 counterpart, with variants 5 and 6
                    // in place of 3 and 4.
                    val toggleControls = composer.cache(composer.changedInstance(item)) { OtpInputChange(item, mediaLoadedState, showControls, 5) }
                    val seekRelative = composer.cache(composer.changedInstance(vm) or composer.changedInstance(item)) { ReelActionLambda(vm, item, 4) }
                    val onSeekToPercent = composer.cache(composer.changedInstance(item)) { OtpInputChange(item, mediaLoadedState, showOverlay, 6) }
                    reelPage(reel = item, settledFirstFrame = watchedLossless, selected = showUi, muted = false, playbackSpeed = reelPlaybackSpeed, playerPool = playerPool, onLike = onLike, onComment = onComment, onRepost = onRepost, onSave = onSave, onShare = onShare, onToggleControls = toggleControls, onSeekRelative = seekRelative, onSeekToPercent = onSeekToPercent, onPlayerResolved = null, isVisible = isVisible, composer, 0, 0, 16392)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
