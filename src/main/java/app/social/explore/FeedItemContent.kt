/*
 * Renders one row of a paged post list with ads mixed in, using Compose, and the same class serves
 * three feeds picked by kind: two built through the second constructor (kind 0 and 1) and one
 * built through the first (always kind 2). For each position it asks IndexMath whether the slot
 * holds an ad. If so, it shows a NativeAdCard for that feed's AdSurface. Otherwise it maps the
 * position to a post index, reads the Post from the LazyPagingItems and, once that post is loaded,
 * passes it to SocialHomeComponents.altak followed by a 1 dp divider. Each callback given to altak
 * wraps a stored action lambda together with the post, is cached in composer slots, and is rebuilt
 * only when that lambda or the post instance changes. The slots are read in a fixed sequence, so
 * the remember blocks, and their match to altak's positional parameters, must keep the same order
 * on every recomposition.
 */
package app.social.explore

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.ads.AdSurface
import app.ads.IndexMath
import app.ads.NativeAdCache
import app.components.NativeAdCard
import app.feed.FeedViewModel
import app.social.ui3.PostCardAction
import app.social.ui3.PostLambdaFactory
import app.social.ui3.ReactionSelectedCallback
import app.social.ui3.ReportSubmitCallback
import app.social.ui4.ComposableSingletons
import app.social.ui4.SocialHomeComponents
import com.syterex.deshichain.SocialHome.domain.model.Post

/**
 * Acts as the item content of a lazy list: the four type arguments are the item scope, the Int
 * position, the Composer and the changed-flags Int. All inputs are immutable fields set by one of
 * the two constructors. The same instance is invoked for every position it is asked to draw.
 */
class FeedItemContent: Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Builds the variant that always runs the else branch of invoke, taking the selection as a
     * State and the source as a FeedViewModel, which are the types that branch casts them to.
     */
    constructor(
        columns: Int,
        selectedId: State<*>,
        posts: LazyPagingItems<Post>,
        adContext: NativeAdCache,
        source: FeedViewModel,
        onPrimaryAction: Function1<*, *>,
        onSecondaryAction: Function1<*, *>,
        onShareAction: Function1<*, *>,
        onMoreAction: Function1<*, *>,
        onProfileAction: Function1<*, *>,
        onLikeAction: Function2<*, *, *>,
        onItemAction: Function3<*, *, *, *>,
        postActions: Function4<*, *, *, *, *>
    ) {
        // Kind is fixed to 2 here, so any instance made by this constructor reaches the else
        // branch, never branch 0 or 1.
        this.kind = 2
        this.columns = columns
        this.selectedId = selectedId
        this.posts = posts
        this.adContext = adContext
        this.source = source
        this.onPrimaryAction = onPrimaryAction
        this.onSecondaryAction = onSecondaryAction
        this.onShareAction = onShareAction
        this.onMoreAction = onMoreAction
        this.onLikeAction = onLikeAction
        this.onItemAction = onItemAction
        this.postActions = postActions
        this.onProfileAction = onProfileAction
    }
    /**
     * Emits either one ad card or one post card plus a divider for the given position, or nothing
     * when that post is still a null placeholder. It returns Unit, and its only effects are on the
     * composer.
     */
    override fun invoke(
        lazyItemScope: LazyItemScope,
        postId: Int,
        composer: Composer,
        changed: Int
    ) {
        // Branches 0 and 1 run the same steps and differ only in AdSurface, extra lambda, factory
        // keys, group keys and trace tag. The else branch binds the callbacks differently and
        // reads the selection from a State.
        when (kind) {
            0 ->{
                val columns = columns
                val posts = posts
                val adContext = adContext
                // This cast only holds for instances built by the second constructor. A null
                // selection is allowed and is simply compared against each post's id later.
                val selectedId = selectedId as String?
                val postActions = postActions
                val onLikeAction = onLikeAction
                val onMoreAction = onMoreAction
                val onProfileAction = onProfileAction
                val onItemAction = onItemAction
                val onSecondaryAction = onSecondaryAction
                val onShareAction = onShareAction
                val onPrimaryAction = onPrimaryAction
                // The second constructor stores a Function1 here, so this cast matches what branch
                // 0 can receive.
                val source = source as Function1<*, *>
                // Copies the incoming flags so a bit can be added for postId without touching the
                // parameter.
                var items = changed
                // The postId bit is only filled in when neither bit of mask 48 is already set. For
                // example, changed = 0 with a postId that the composer reports as changed gives
                // 32, and an unchanged postId gives 16.
                if ((items and 48) == 0) {
                    items = items or (if (composer.changed(postId)) 32 else 16)
                }
                // shouldExecute receives false only when bits 16 and 128 are both set, since 145
                // masked must equal 144. With items = 16 the masked value is 16, not 144, so the
                // body runs. The low bit is passed separately as the second argument.
                val shouldExec = composer.shouldExecute((items and 145) != 144, items and 1)
                if (shouldExec) {
                    // Tracing is opened only while a trace is in progress, and every later
                    // traceEventEnd is guarded the same way, so start and end stay paired on both
                    // the ad path and the post path.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            323412220,
                            items,
                            -1,
                            "com.syterex.deshichain.SocialExplore.NearMeTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SocialExploreScreen.kt:538)"
                        )
                    }
                    // Native ad slot instead of a post
                    val isBoundary = IndexMath.isAdSlot(postId, columns)
                    // IndexMath decides from the raw position and columns whether this row is an
                    // ad. Neither this branch nor its siblings inspect the posts for that
                    // decision.
                    if (isBoundary) {
                        // The ad path has its own group key, distinct from the post path's key, so
                        // switching a position between ad and post replaces the group rather than
                        // reusing its slots.
                        composer.startReplaceGroup(1161886685)
                        // The card receives the ad slot index from IndexMath, not the raw list
                        // position.
                        val indexBoundary = IndexMath.adSlotIndex(postId, columns)
                        val NearMeLambda = ActionIdleState.nearMeLambda
                        // adContext is used only here, so rows showing posts never touch the ad
                        // cache.
                        NativeAdCard.feedNativeAdCard(
                            adContext = adContext,
                            adUnitId = "ca-app-pub-0000000000000000/0000000000",
                            title = AdSurface.EXPLORE_NEAR_ME,
                            index = indexBoundary,
                            density = null,
                            extra = NearMeLambda,
                            composer = composer,
                            changed2 = 196656
                        )
                        // The group is closed before the trace ends, so the group nesting is
                        // complete whether or not tracing is active.
                        composer.endReplaceGroup()
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        // This replace group is opened and closed with nothing inside, so it emits
                        // nothing before the post lookup.
                        composer.startReplaceGroup(1137378054)
                        composer.endReplaceGroup()
                        // posts is indexed by this mapped value, so the raw position is never used
                        // to read posts directly.
                        val boundaryPlacement = IndexMath.itemIndex(postId, columns)
                        // LazyPagingItems.get also signals access to the paging source and can
                        // return null while that item is not yet loaded.
                        val boundaryPosts = posts.get(boundaryPlacement)
                        // A null post opens its own group and emits nothing inside it, so the row
                        // shows no card and no divider until the item arrives. The group is closed
                        // by the shared endReplaceGroup after this if/else.
                        if (boundaryPosts == null) {
                            composer.startReplaceGroup(1162534460)
                        } else {
                            // Its key differs from the null case by one, so when the post loads,
                            // Compose replaces the empty group with this one and starts its
                            // remembered slots fresh.
                            composer.startReplaceGroup(1162534461)
                            // changed compares the lambda with equals, while changedInstance
                            // compares the post by identity, so a new Post object with equal
                            // content still rebuilds this callback.
                            val changed = composer.changed(onPrimaryAction)
                            val changed4 = boundaryPosts
                            val changed2 = composer.changedInstance(changed4)
                            // The non-short-circuit or makes sure both changed calls run every
                            // time. Each of those calls also reads and updates a slot, so skipping
                            // one would shift every later slot.
                            val changed3 = changed or changed2
                            // Reads the next slot in sequence. On first composition it holds
                            // Composer.Empty, which forces the factory call below.
                            var rememberedValue = composer.rememberedValue()
                            if (changed3 || rememberedValue == Composer.Companion.Empty) {
                                // Binds onPrimaryAction to this post with key 7. The result is
                                // used as the first no-argument callback given to altak.
                                val item = PostLambdaFactory(
                                    composable = onPrimaryAction,
                                    value = changed4,
                                    key = 7
                                )
                                // Storing the instance lets later recompositions pass the very
                                // same callback object to altak while neither input has changed.
                                composer.updateRememberedValue(item)
                                rememberedValue = item
                            }
                            val it = rememberedValue as Function0<*>

                            // Same pattern for onSecondaryAction with key 8, which becomes altak's
                            // second argument.
                            val changed6 = composer.changed(onSecondaryAction)
                            val changed7 = boundaryPosts
                            val changed5 = composer.changedInstance(changed7)
                            val changed8 = changed6 or changed5
                            var rememberedValue2 = composer.rememberedValue()
                            if (changed8 || rememberedValue2 == Composer.Companion.Empty) {
                                val item2 = PostLambdaFactory(
                                    composable = onSecondaryAction,
                                    value = changed7,
                                    key = 8
                                )
                                composer.updateRememberedValue(item2)
                                rememberedValue2 = item2
                            }
                            val it2 = rememberedValue2 as Function0<*>

                            // Same pattern for onShareAction with key 9, which becomes the third
                            // argument.
                            val changed10 = composer.changed(onShareAction)
                            val changed11 = boundaryPosts
                            val changed9 = composer.changedInstance(changed11)
                            val changed12 = changed10 or changed9
                            var rememberedValue3 = composer.rememberedValue()
                            if (changed12 || rememberedValue3 == Composer.Companion.Empty) {
                                val item3 = PostLambdaFactory(
                                    composable = onShareAction,
                                    value = changed11,
                                    key = 9
                                )
                                composer.updateRememberedValue(item3)
                                rememberedValue3 = item3
                            }
                            val it3 = rememberedValue3 as Function0<*>

                            // The two-argument onLikeAction is wrapped with the post by
                            // ReactionSelectedCallback, and the result is cast to a one-argument
                            // function for altak's fourth parameter.
                            val changed14 = composer.changed(onLikeAction)
                            val changed15 = boundaryPosts
                            val changed13 = composer.changedInstance(changed15)
                            val changed16 = changed14 or changed13
                            var rememberedValue4 = composer.rememberedValue()
                            if (changed16 || rememberedValue4 == Composer.Companion.Empty) {
                                val item4 = ReactionSelectedCallback(
                                    composable = onLikeAction,
                                    value = changed15,
                                    key = 1
                                )
                                composer.updateRememberedValue(item4)
                                rememberedValue4 = item4
                            }
                            val it4 = rememberedValue4 as Function1<*, *>

                            // onMoreAction is bound with key 10 as the fifth argument.
                            val changed18 = composer.changed(onMoreAction)
                            val changed19 = boundaryPosts
                            val changed17 = composer.changedInstance(changed19)
                            val changed20 = changed18 or changed17
                            var rememberedValue5 = composer.rememberedValue()
                            if (changed20 || rememberedValue5 == Composer.Companion.Empty) {
                                val item5 = PostLambdaFactory(
                                    composable = onMoreAction,
                                    value = changed19,
                                    key = 10
                                )
                                composer.updateRememberedValue(item5)
                                rememberedValue5 = item5
                            }
                            val it5 = rememberedValue5 as Function0<*>

                            // onProfileAction is bound with key 11 as the sixth argument.
                            val changed22 = composer.changed(onProfileAction)
                            val changed23 = boundaryPosts
                            val changed21 = composer.changedInstance(changed23)
                            val changed24 = changed22 or changed21
                            var rememberedValue6 = composer.rememberedValue()
                            if (changed24 || rememberedValue6 == Composer.Companion.Empty) {
                                val item6 = PostLambdaFactory(
                                    composable = onProfileAction,
                                    value = changed23,
                                    key = 11
                                )
                                composer.updateRememberedValue(item6)
                                rememberedValue6 = item6
                            }
                            val it6 = rememberedValue6 as Function0<*>

                            // The three-argument onItemAction is wrapped by ReportSubmitCallback
                            // into a two-argument function for the seventh parameter.
                            val changed26 = composer.changed(onItemAction)
                            val changed27 = boundaryPosts
                            val changed25 = composer.changedInstance(changed27)
                            val changed28 = changed26 or changed25
                            var rememberedValue7 = composer.rememberedValue()
                            if (changed28 || rememberedValue7 == Composer.Companion.Empty) {
                                val item7 = ReportSubmitCallback(
                                    composable = onItemAction,
                                    value = changed27,
                                    key = 1
                                )
                                composer.updateRememberedValue(item7)
                                rememberedValue7 = item7
                            }
                            val it7 = rememberedValue7 as Function2<*, *, *>

                            // Here the post's identity is checked before postActions. The order of
                            // these two changed calls must stay the same, because each one
                            // advances a slot.
                            val changed30 = boundaryPosts
                            val changed29 = composer.changedInstance(changed30)
                            val changed31 = postActions
                            val changed32 = changed29 or composer.changed(changed31)
                            var rememberedValue8 = composer.rememberedValue()
                            if (changed32 || rememberedValue8 == Composer.Companion.Empty) {
                                // PostCardAction takes the post as its value and the four-argument
                                // postActions as its key, with arity 1, and its result is used as
                                // the eleventh argument.
                                val item8 = PostCardAction(
                                    value = changed30,
                                    key = changed31,
                                    arity = 1
                                )
                                composer.updateRememberedValue(item8)
                                rememberedValue8 = item8
                            }
                            val it8 = rememberedValue8 as Function0<*>

                            // source, cast earlier to Function1, is bound with key 12 and becomes
                            // the twelfth argument.
                            val changed34 = composer.changed(source)
                            val changed35 = boundaryPosts
                            val changed33 = composer.changedInstance(changed35)
                            val changed36 = changed34 or changed33
                            var rememberedValue9 = composer.rememberedValue()
                            if (changed36 || rememberedValue9 == Composer.Companion.Empty) {
                                val item9 = PostLambdaFactory(
                                    composable = source,
                                    value = changed35,
                                    key = 12
                                )
                                composer.updateRememberedValue(item9)
                                rememberedValue9 = item9
                            }
                            // The arguments are positional: the post, seven callbacks, two nulls,
                            // then the PostCardAction and source callbacks, then a Boolean that is
                            // true only when selectedId equals this post's id. Reordering the
                            // remember blocks without reordering these arguments would wire
                            // callbacks to the wrong parameters.
                            SocialHomeComponents.altak(
                                boundaryPosts,
                                it,
                                it2,
                                it3,
                                it4,
                                it5,
                                it6,
                                it7,
                                null,
                                null,
                                it8,
                                rememberedValue9 as Function0<*>,
                                selectedId == boundaryPosts.id,
                                composer,
                                0,
                                0,
                                768
                            )
                            // Every loaded post is followed by a 1 dp divider in
                            // SocialExploreComponents.borderColor. Ads and null placeholders get
                            // no divider.
                            HorizontalDivider(
                                Modifier,
                                1.dp,
                                SocialExploreComponents.borderColor,
                                composer,
                                432,
                                1
                            )
                        }
                        // Closes whichever group was opened for the null or the non-null post.
                        composer.endReplaceGroup()
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                } else {
                    // When shouldExecute says no, the composer keeps this item's previous output
                    // and skips to the end of its group, and no trace is started.
                    composer.skipToGroupEnd()
                }
            }
            // Behaves like branch 0, but the locals have been renamed relative to the fields.
            // Reading the right-hand sides, each field reaches the same altak parameter as in
            // branch 0.
            1 ->{
                // items2 is columns, columns2 is the paging items and posts is the NativeAdCache,
                // so these local names do not match what they hold.
                val items2 = columns
                val columns2 = posts
                val posts = adContext
                val feedType = selectedId as String?
                val postActions = postActions
                // For example, onPrimaryAction2 holds the onLikeAction field and onItemAction2
                // holds onPrimaryAction, which then feed the ReactionSelectedCallback and the
                // first callback respectively.
                val onPrimaryAction2 = onLikeAction
                val onSecondaryAction2 = onMoreAction
                val onShareAction2 = onProfileAction
                val onMoreAction2 = onItemAction
                val onLikeAction2 = onSecondaryAction
                val onProfileAction2 = onShareAction
                val onItemAction2 = onPrimaryAction
                val source = source as Function1<*, *>
                // Same flag handling as branch 0: bit 32 or 16 is added for postId only when mask
                // 48 is empty.
                var items_2 = changed
                if ((items_2 and 48) == 0) {
                    items_2 = items_2 or (if (composer.changed(postId)) 32 else 16)
                }
                val shouldExec = composer.shouldExecute((items_2 and 145) != 144, items_2 and 1)
                if (shouldExec) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1654604265,
                            items_2,
                            -1,
                            "com.syterex.deshichain.SocialExplore.TrendingTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SocialExploreScreen.kt:385)"
                        )
                    }
                    // The ad decision uses items2, which is the columns field.
                    val isBoundary2 = IndexMath.isAdSlot(postId, items2)
                    if (isBoundary2) {
                        composer.startReplaceGroup(-1023911984)
                        val indexBoundary2 = IndexMath.adSlotIndex(postId, items2)
                        val trendingLambda = ActionIdleState.trendingLambda
                        // The card is shown for EXPLORE_TRENDING with this branch's extra lambda.
                        // The NativeAdCache arrives through the local named posts.
                        NativeAdCard.feedNativeAdCard(
                            adContext = posts,
                            adUnitId = "ca-app-pub-0000000000000000/0000000000",
                            title = AdSurface.EXPLORE_TRENDING,
                            index = indexBoundary2,
                            density = null,
                            extra = trendingLambda,
                            composer = composer,
                            changed2 = 196656
                        )
                        composer.endReplaceGroup()
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        // This is the same empty group as in branch 0, under this branch's own
                        // key.
                        composer.startReplaceGroup(-1041398247)
                        composer.endReplaceGroup()
                        val boundaryPlacement2 = IndexMath.itemIndex(postId, items2)
                        // columns2 is the LazyPagingItems, so this reads a post, which may still
                        // be null.
                        val boundaryPosts2 = columns2.get(boundaryPlacement2)
                        // The null and non-null group keys differ by one, just as in branch 0.
                        if (boundaryPosts2 == null) {
                            composer.startReplaceGroup(-1023264209)
                        } else {
                            composer.startReplaceGroup(-1023264208)
                            // onItemAction2 is the onPrimaryAction field, bound with key 13, and
                            // it becomes altak's first argument.
                            val changed = composer.changed(onItemAction2)
                            val changed4 = boundaryPosts2
                            val changed2 = composer.changedInstance(changed4)
                            val changed3 = changed or changed2
                            var rememberedValue = composer.rememberedValue()
                            if (changed3 || rememberedValue == Composer.Companion.Empty) {
                                val item = PostLambdaFactory(
                                    composable = onItemAction2,
                                    value = changed4,
                                    key = 13
                                )
                                composer.updateRememberedValue(item)
                                rememberedValue = item
                            }
                            val it = rememberedValue as Function0<*>

                            // onLikeAction2 is the onSecondaryAction field, bound with key 14.
                            val changed6 = composer.changed(onLikeAction2)
                            val changed7 = boundaryPosts2
                            val changed5 = composer.changedInstance(changed7)
                            val changed8 = changed6 or changed5
                            var rememberedValue2 = composer.rememberedValue()
                            if (changed8 || rememberedValue2 == Composer.Companion.Empty) {
                                val item2 = PostLambdaFactory(
                                    composable = onLikeAction2,
                                    value = changed7,
                                    key = 14
                                )
                                composer.updateRememberedValue(item2)
                                rememberedValue2 = item2
                            }
                            val it2 = rememberedValue2 as Function0<*>

                            // onProfileAction2 is the onShareAction field, bound with key 15.
                            val changed10 = composer.changed(onProfileAction2)
                            val changed11 = boundaryPosts2
                            val changed9 = composer.changedInstance(changed11)
                            val changed12 = changed10 or changed9
                            var rememberedValue3 = composer.rememberedValue()
                            if (changed12 || rememberedValue3 == Composer.Companion.Empty) {
                                val item3 = PostLambdaFactory(
                                    composable = onProfileAction2,
                                    value = changed11,
                                    key = 15
                                )
                                composer.updateRememberedValue(item3)
                                rememberedValue3 = item3
                            }
                            val it3 = rememberedValue3 as Function0<*>

                            // onPrimaryAction2 is the two-argument onLikeAction field, wrapped
                            // with key 2 into a one-argument function.
                            val changed14 = composer.changed(onPrimaryAction2)
                            val changed15 = boundaryPosts2
                            val changed13 = composer.changedInstance(changed15)
                            val changed16 = changed14 or changed13
                            var rememberedValue4 = composer.rememberedValue()
                            if (changed16 || rememberedValue4 == Composer.Companion.Empty) {
                                val item4 = ReactionSelectedCallback(
                                    composable = onPrimaryAction2,
                                    value = changed15,
                                    key = 2
                                )
                                composer.updateRememberedValue(item4)
                                rememberedValue4 = item4
                            }
                            val it4 = rememberedValue4 as Function1<*, *>

                            // onSecondaryAction2 is the onMoreAction field, bound with key 16.
                            val changed18 = composer.changed(onSecondaryAction2)
                            val changed19 = boundaryPosts2
                            val changed17 = composer.changedInstance(changed19)
                            val changed20 = changed18 or changed17
                            var rememberedValue5 = composer.rememberedValue()
                            if (changed20 || rememberedValue5 == Composer.Companion.Empty) {
                                val item5 = PostLambdaFactory(
                                    composable = onSecondaryAction2,
                                    value = changed19,
                                    key = 16
                                )
                                composer.updateRememberedValue(item5)
                                rememberedValue5 = item5
                            }
                            val it5 = rememberedValue5 as Function0<*>

                            // onShareAction2 is the onProfileAction field, bound with key 17.
                            val changed22 = composer.changed(onShareAction2)
                            val changed23 = boundaryPosts2
                            val changed21 = composer.changedInstance(changed23)
                            val changed24 = changed22 or changed21
                            var rememberedValue6 = composer.rememberedValue()
                            if (changed24 || rememberedValue6 == Composer.Companion.Empty) {
                                val item6 = PostLambdaFactory(
                                    composable = onShareAction2,
                                    value = changed23,
                                    key = 17
                                )
                                composer.updateRememberedValue(item6)
                                rememberedValue6 = item6
                            }
                            val it6 = rememberedValue6 as Function0<*>

                            // onMoreAction2 is the three-argument onItemAction field, wrapped by
                            // ReportSubmitCallback with key 2.
                            val changed26 = composer.changed(onMoreAction2)
                            val changed27 = boundaryPosts2
                            val changed25 = composer.changedInstance(changed27)
                            val changed28 = changed26 or changed25
                            var rememberedValue7 = composer.rememberedValue()
                            if (changed28 || rememberedValue7 == Composer.Companion.Empty) {
                                val item7 = ReportSubmitCallback(
                                    composable = onMoreAction2,
                                    value = changed27,
                                    key = 2
                                )
                                composer.updateRememberedValue(item7)
                                rememberedValue7 = item7
                            }
                            val it7 = rememberedValue7 as Function2<*, *, *>

                            // As in branch 0, the post is checked before postActions, and here
                            // PostCardAction gets arity 2.
                            val changed30 = boundaryPosts2
                            val changed29 = composer.changedInstance(changed30)
                            val changed31 = postActions
                            val changed32 = changed29 or composer.changed(changed31)
                            var rememberedValue8 = composer.rememberedValue()
                            if (changed32 || rememberedValue8 == Composer.Companion.Empty) {
                                val item8 = PostCardAction(
                                    value = changed30,
                                    key = changed31,
                                    arity = 2
                                )
                                composer.updateRememberedValue(item8)
                                rememberedValue8 = item8
                            }
                            val it8 = rememberedValue8 as Function0<*>

                            // source is bound with key 18 as the twelfth argument.
                            val changed34 = composer.changed(source)
                            val changed35 = boundaryPosts2
                            val changed33 = composer.changedInstance(changed35)
                            val changed36 = changed34 or changed33
                            var rememberedValue9 = composer.rememberedValue()
                            if (changed36 || rememberedValue9 == Composer.Companion.Empty) {
                                val item9 = PostLambdaFactory(
                                    composable = source,
                                    value = changed35,
                                    key = 18
                                )
                                composer.updateRememberedValue(item9)
                                rememberedValue9 = item9
                            }
                            // feedType is the String selection, so the selected flag is true when
                            // it equals this post's id.
                            SocialHomeComponents.altak(
                                boundaryPosts2,
                                it,
                                it2,
                                it3,
                                it4,
                                it5,
                                it6,
                                it7,
                                null,
                                null,
                                it8,
                                rememberedValue9 as Function0<*>,
                                feedType == boundaryPosts2.id,
                                composer,
                                0,
                                0,
                                768
                            )
                            // The divider uses the same colour and thickness as in branch 0.
                            HorizontalDivider(
                                Modifier,
                                1.dp,
                                SocialExploreComponents.borderColor,
                                composer,
                                432,
                                1
                            )
                        }
                        // Closes the null or non-null post group.
                        composer.endReplaceGroup()
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                } else {
                    // If this branch is skipped, the composer reuses the previous content.
                    composer.skipToGroupEnd()
                }
            }
            else ->{
                // Runs for kind 2, which the first constructor always sets, and for any kind other
                // than 0 or 1. The casts below then need a State and a FeedViewModel.
                val items3 = columns
                // columns3 holds the selection State, not a column count.
                val columns3 = selectedId as State<*>
                val posts2 = posts
                // researchPurposeLambda holds the NativeAdCache, and adapter holds the
                // FeedViewModel cast from source.
                val researchPurposeLambda = adContext
                val adapter = source as FeedViewModel
                // From here, postActions2 holds onPrimaryAction, adUnitId holds onSecondaryAction,
                // bottomNavBar holds onShareAction, asComposable holds onMoreAction,
                // onShareAction3 holds onProfileAction and onMoreAction3 holds postActions. Go by
                // these assignments, not by the local names.
                val postActions2 = onPrimaryAction
                val adUnitId = onSecondaryAction
                val bottomNavBar = onShareAction
                val asComposable = onMoreAction
                val onPrimaryAction3 = onLikeAction
                val onSecondaryAction3 = onItemAction
                val onShareAction3 = onProfileAction
                val onMoreAction3 = postActions
                // This local Int shadows the source field for the rest of the branch and carries
                // the changed flags. The view model is reached through adapter.
                var source = changed
                if ((source and 48) == 0) {
                    source = source or (if (composer.changed(postId)) 32 else 16)
                }
                // Same test as the other branches: the body is skipped only when bits 16 and 128
                // are set and shouldExecute agrees.
                val shouldExec = composer.shouldExecute((source and 145) != 144, source and 1)
                if (shouldExec) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2145205606,
                            source,
                            -1,
                            "com.syterex.deshichain.SocialHome.FeedContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SocialHome.kt:972)"
                        )
                    }
                    val isBoundary3 = IndexMath.isAdSlot(postId, items3)
                    if (isBoundary3) {
                        composer.startReplaceGroup(-1293060869)
                        // The AdSurface constant is stored in a local named as an index and passed
                        // as title, while feedType3 carries the actual slot index.
                        val indexBoundary3 = AdSurface.HOME_FEED
                        val feedType3 = IndexMath.adSlotIndex(postId, items3)
                        // The extra content comes from ComposableSingletons here, instead of from
                        // ActionIdleState as in the other branches.
                        val donation = ComposableSingletons.composableLambda2
                        // The flags argument differs from the other branches' value, so changing
                        // parameters here needs its own check.
                        NativeAdCard.feedNativeAdCard(
                            adContext = researchPurposeLambda,
                            adUnitId = "ca-app-pub-0000000000000000/0000000000",
                            title = indexBoundary3,
                            index = feedType3,
                            density = null,
                            extra = donation,
                            composer = composer,
                            changed2 = 197040
                        )
                        composer.endReplaceGroup()
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        // This is an empty group with a key unique to this branch.
                        composer.startReplaceGroup(-1336448996)
                        composer.endReplaceGroup()
                        val boundaryPlacement3 = IndexMath.itemIndex(postId, items3)
                        // The post may be null while its page is still loading.
                        val boundaryPosts3 = posts2.get(boundaryPlacement3)
                        // With no post, nothing is emitted and the group is closed after the
                        // if/else.
                        if (boundaryPosts3 == null) {
                            composer.startReplaceGroup(-1292319257)
                        } else {
                            composer.startReplaceGroup(-1292319256)
                            // postActions2 is the onPrimaryAction field, bound with key 19 as the
                            // first argument.
                            val changed = composer.changed(postActions2)
                            val changed4 = boundaryPosts3
                            val changed2 = composer.changedInstance(changed4)
                            val changed3 = changed or changed2
                            var rememberedValue = composer.rememberedValue()
                            if (changed3 || rememberedValue == Composer.Companion.Empty) {
                                val item = PostLambdaFactory(
                                    composable = postActions2,
                                    value = changed4,
                                    key = 19
                                )
                                composer.updateRememberedValue(item)
                                rememberedValue = item
                            }
                            val it = rememberedValue as Function0<*>

                            // adUnitId holds the onSecondaryAction callback, not an ad id string.
                            // It is bound with key 20 as the second argument.
                            val changed6 = composer.changed(adUnitId)
                            val changed7 = boundaryPosts3
                            val changed5 = composer.changedInstance(changed7)
                            val changed8 = changed6 or changed5
                            var rememberedValue2 = composer.rememberedValue()
                            if (changed8 || rememberedValue2 == Composer.Companion.Empty) {
                                val item2 = PostLambdaFactory(
                                    composable = adUnitId,
                                    value = changed7,
                                    key = 20
                                )
                                composer.updateRememberedValue(item2)
                                rememberedValue2 = item2
                            }
                            val it2 = rememberedValue2 as Function0<*>

                            // The third argument comes from the view model rather than from a
                            // stored lambda. The adapter is compared by identity, so a different
                            // FeedViewModel instance rebuilds this callback.
                            val changed10 = composer.changedInstance(adapter)
                            val changed11 = boundaryPosts3
                            val changed9 = composer.changedInstance(changed11)
                            val changed12 = changed10 or changed9
                            var rememberedValue3 = composer.rememberedValue()
                            if (changed12 || rememberedValue3 == Composer.Companion.Empty) {
                                // item3 is whatever b_2 returns for 9, the view model and the
                                // post. The cast below requires that result to be a Function0.
                                val item3 = kotlinx.serialization.internal.b_2(
                                    9,
                                    adapter,
                                    changed11
                                )
                                composer.updateRememberedValue(item3)
                                rememberedValue3 = item3
                            }
                            val it3 = rememberedValue3 as Function0<*>

                            // onPrimaryAction3 is the onLikeAction field, wrapped with key 3 into
                            // altak's one-argument fourth parameter.
                            val changed14 = composer.changed(onPrimaryAction3)
                            val changed15 = boundaryPosts3
                            val changed13 = composer.changedInstance(changed15)
                            val changed16 = changed14 or changed13
                            var rememberedValue4 = composer.rememberedValue()
                            if (changed16 || rememberedValue4 == Composer.Companion.Empty) {
                                val item4 = ReactionSelectedCallback(
                                    composable = onPrimaryAction3,
                                    value = changed15,
                                    key = 3
                                )
                                composer.updateRememberedValue(item4)
                                rememberedValue4 = item4
                            }
                            val it4 = rememberedValue4 as Function1<*, *>

                            // Unlike branches 0 and 1, onShareAction (here bottomNavBar) fills the
                            // fifth argument, bound with key 21.
                            val changed18 = composer.changed(bottomNavBar)
                            val changed19 = boundaryPosts3
                            val changed17 = composer.changedInstance(changed19)
                            val changed20 = changed18 or changed17
                            var rememberedValue5 = composer.rememberedValue()
                            if (changed20 || rememberedValue5 == Composer.Companion.Empty) {
                                val item5 = PostLambdaFactory(
                                    composable = bottomNavBar,
                                    value = changed19,
                                    key = 21
                                )
                                composer.updateRememberedValue(item5)
                                rememberedValue5 = item5
                            }
                            val it5 = rememberedValue5 as Function0<*>

                            // onMoreAction (here asComposable) fills the sixth argument with key
                            // 22, whereas branches 0 and 1 put onProfileAction there.
                            val changed22 = composer.changed(asComposable)
                            val changed23 = boundaryPosts3
                            val changed21 = composer.changedInstance(changed23)
                            val changed24 = changed22 or changed21
                            var rememberedValue6 = composer.rememberedValue()
                            if (changed24 || rememberedValue6 == Composer.Companion.Empty) {
                                val item6 = PostLambdaFactory(
                                    composable = asComposable,
                                    value = changed23,
                                    key = 22
                                )
                                composer.updateRememberedValue(item6)
                                rememberedValue6 = item6
                            }
                            val it6 = rememberedValue6 as Function0<*>

                            // onSecondaryAction3 is the onItemAction field, wrapped by
                            // ReportSubmitCallback with key 3.
                            val changed26 = composer.changed(onSecondaryAction3)
                            val changed27 = boundaryPosts3
                            val changed25 = composer.changedInstance(changed27)
                            val changed28 = changed26 or changed25
                            var rememberedValue7 = composer.rememberedValue()
                            if (changed28 || rememberedValue7 == Composer.Companion.Empty) {
                                val item7 = ReportSubmitCallback(
                                    composable = onSecondaryAction3,
                                    value = changed27,
                                    key = 3
                                )
                                composer.updateRememberedValue(item7)
                                rememberedValue7 = item7
                            }
                            val it7 = rememberedValue7 as Function2<*, *, *>

                            // onMoreAction3 is the postActions field, so this is the same
                            // PostCardAction step as the other branches, with arity 3.
                            val changed30 = boundaryPosts3
                            val changed29 = composer.changedInstance(changed30)
                            val changed31 = onMoreAction3
                            val changed32 = changed29 or composer.changed(changed31)
                            var rememberedValue8 = composer.rememberedValue()
                            if (changed32 || rememberedValue8 == Composer.Companion.Empty) {
                                val item8 = PostCardAction(
                                    value = changed30,
                                    key = changed31,
                                    arity = 3
                                )
                                composer.updateRememberedValue(item8)
                                rememberedValue8 = item8
                            }
                            val it8 = rememberedValue8 as Function0<*>

                            // onShareAction3 is the onProfileAction field, which fills the twelfth
                            // argument with key 23. In branches 0 and 1 that parameter gets source
                            // instead.
                            val changed34 = composer.changed(onShareAction3)
                            val changed35 = boundaryPosts3
                            val changed33 = composer.changedInstance(changed35)
                            val changed36 = changed34 or changed33
                            var rememberedValue9 = composer.rememberedValue()
                            if (changed36 || rememberedValue9 == Composer.Companion.Empty) {
                                val item9 = PostLambdaFactory(
                                    composable = onShareAction3,
                                    value = changed35,
                                    key = 23
                                )
                                composer.updateRememberedValue(item9)
                                rememberedValue9 = item9
                            }
                            // columns3.value is read during composition, so a change to the
                            // selection State recomposes this item. The flag is true when the
                            // value, cast to String?, equals the post id.
                            app.social.ui4.SocialHomeComponents.altak(
                                boundaryPosts3,
                                it,
                                it2,
                                it3,
                                it4,
                                it5,
                                it6,
                                it7,
                                null,
                                null,
                                it8,
                                rememberedValue9 as Function0<*>,
                                columns3.value as String? == boundaryPosts3.id,
                                composer,
                                0,
                                0,
                                768
                            )
                            // The home variant draws its divider in
                            // SocialHomeComponents.ColorBrand, unlike the explore branches.
                            HorizontalDivider(
                                Modifier,
                                1.dp,
                                SocialHomeComponents.ColorBrand,
                                composer,
                                432,
                                1
                            )
                        }
                        // Closes the null or non-null post group opened above.
                        composer.endReplaceGroup()
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                } else {
                    // Skipped items keep their previous content.
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    /**
     * Values 0 and 1 pick the explore branches, and every other value picks the else branch.
     */
    val kind: Int

    /**
     * This is passed with each position to IndexMath, for both the ad-slot test and the post index
     * mapping.
     */
    val columns: Int

    // A String for the explore tabs, a State holding the id for the home feed
    val selectedId: Any?

    val posts: LazyPagingItems<Post>

    /**
     * Only the ad path reads this, as the adContext of NativeAdCard.
     */
    val adContext: NativeAdCache

    // A callback for the explore tabs, the FeedViewModel for the home feed
    val source: Any?

    val onPrimaryAction: Function1<*, *>

    /**
     * This is bound to each post as altak's second argument in every branch.
     */
    val onSecondaryAction: Function1<*, *>

    /**
     * Used as altak's third argument in branches 0 and 1, and as its fifth in the else branch.
     */
    val onShareAction: Function1<*, *>

    /**
     * Used as altak's fifth argument in branches 0 and 1, and as its sixth in the else branch.
     */
    val onMoreAction: Function1<*, *>

    /**
     * The two-argument callback is always wrapped with the post into altak's one-argument fourth
     * parameter.
     */
    val onLikeAction: Function2<*, *, *>

    /**
     * The three-argument callback is always wrapped with the post into altak's two-argument
     * seventh parameter.
     */
    val onItemAction: Function3<*, *, *, *>

    /**
     * Used as altak's sixth argument in branches 0 and 1, and as its twelfth in the else branch.
     */
    val onProfileAction: Function1<*, *>

    /**
     * Passed as the key of PostCardAction, and compared with changed rather than by identity.
     */
    val postActions: Function4<*, *, *, *, *>


    /**
     * Builds an instance for branches 0 and 1, with a String selection and a Function1 source,
     * which are the types those branches cast to.
     */
    constructor(
        columns: Int,
        adContext: NativeAdCache,
        posts: LazyPagingItems<Post>,
        onPrimaryAction: Function1<*, *>,
        onSecondaryAction: Function1<*, *>,
        onShareAction: Function1<*, *>,
        onLikeAction: Function2<*, *, *>,
        onMoreAction: Function1<*, *>,
        onProfileAction: Function1<*, *>,
        onItemAction: Function3<*, *, *, *>,
        postActions: Function4<*, *, *, *, *>,
        source: Function1<*, *>,
        selectedId: String?,
        kind: Int
    ) {
        // The caller must pass 0 or 1. Any other value reaches the else branch, whose casts to
        // State and FeedViewModel do not fit the String and Function1 stored by this constructor.
        this.kind = kind
        this.columns = columns
        this.adContext = adContext
        this.posts = posts
        this.onPrimaryAction = onPrimaryAction
        this.onSecondaryAction = onSecondaryAction
        this.onShareAction = onShareAction
        this.onLikeAction = onLikeAction
        this.onMoreAction = onMoreAction
        this.onItemAction = onItemAction
        this.onProfileAction = onProfileAction
        this.postActions = postActions
        // source and selectedId are declared as Any?, so they can hold either constructor's
        // argument types, and each branch casts them back.
        this.source = source
        this.selectedId = selectedId
    }
}
