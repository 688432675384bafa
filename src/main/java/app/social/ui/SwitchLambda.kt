/*
 * Runs one of thirty bodies, codes 0 to 28 and a default, chosen by code, with two values captured
 * at construction in reel and extra. invoke casts reel, extra and its argument p1 to the types the
 * chosen case needs, forwards them to a target function and returns that function's result as
 * Any?. Only case 0 has its body written here, and it copies Animatable values into a graphics
 * layer. The other cases forward to Compose animation, context menu, selection, font, text edit
 * and snapshot helpers, or to database classes that take an SQLiteConnection.
 */
package app.social.ui

import android.content.Context
import android.os.Parcel
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.composer.gapbuffer.changelist.Operations
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.sqlite.SQLiteConnection
import com.syterex.deshichain.SocialHome.data.local.NotificationDao_Impl
import com.syterex.deshichain.SocialHome.data.local.NotificationRemoteKeyDao_Impl
import com.syterex.deshichain.SocialHome.data.local.PostDao_Impl
import com.syterex.deshichain.SocialHome.data.local.`PostDao_Impl$pagingSource$1`
import com.syterex.deshichain.SocialHome.data.local.PostRemoteKeyDao_Impl
import com.syterex.deshichain.SocialHome.data.local.ReactionTypeCatalogDao_Impl
import com.syterex.deshichain.SocialHome.data.local.StoryDao_Impl
import com.syterex.deshichain.SocialReels.data.local.ReelDao_Impl
import kotlinx.coroutines.CoroutineScope

// One-argument lambdas merged into a single class; `code` selects the body.
class SwitchLambda(val code: Int, val reel: Any?, val extra: Any?) : Function1<Any?, Any?> {
    /**
     * A capture or argument of the wrong type for the chosen code throws ClassCastException at the
     * cast, before the target runs. Any code below 0 or above 28 takes the last branch.
     */
    override fun invoke(p1: Any?): Any? = when (code) {
        0 -> {
            val scale = reel as Animatable<*, *>
            val alpha = extra as Animatable<*, *>
            // Both axes read from one Animatable, so scaling is uniform: with scale at 0.8 and
            // alpha at 0.5, the layer gets scaleX = scaleY = 0.8 and alpha = 0.5. Values pass
            // through Number, so an Animatable of any numeric type works.
            val scope = p1 as GraphicsLayerScope
            scope.scaleX = (scale.value as Number).toFloat()
            scope.scaleY = (scale.value as Number).toFloat()
            scope.alpha = (alpha.value as Number).toFloat()
            Unit
        }
        // Cases 1, 3, 4, 5, 6 and 8 all take a DisposableEffectScope as p1. They differ in which
        // captures they cast and in what order.
        1 -> InfiniteTransitionKt.b(reel as InfiniteTransition, extra as InfiniteTransition.TransitionAnimationState<*, *>, p1 as DisposableEffectScope)
        2 -> SuspendAnimationKt.c(reel as Function2<*, *, *>, extra as TwoWayConverter<*, *>, p1 as AnimationScope<*, *>)
        // Capture order differs between cases: here reel is the CoroutineScope, while in case 4
        // extra is. The constructor arguments must therefore follow the order of the chosen case.
        3 -> Transition.b(reel as CoroutineScope, extra as Transition<*>, p1 as DisposableEffectScope)
        4 -> TransitionKt.c(reel as SeekableTransitionState<*>, extra as CoroutineScope, p1 as DisposableEffectScope)
        5 -> TransitionKt.f(reel as Transition<*>, extra as Transition<*>, p1 as DisposableEffectScope)
        6 -> TransitionKt.i(reel as Transition<*>, extra as Transition<*>.DeferredAnimation<*, *>, p1 as DisposableEffectScope)
        // reel is passed uncast, so this case accepts any value there, and p1 must be a Function0.
        7 -> TransitionKt.b(reel, extra as CoroutineScope, p1 as Function0<*>)
        8 -> TransitionKt.h(reel as Transition<*>, extra as Transition<*>.TransitionAnimationState<*, *>, p1 as DisposableEffectScope)
        // p1 arrives boxed as Any?, and the cast unboxes it into the Offset value class.
        9 -> ContextMenuAreaKt.c(reel as Function0<*>, extra as ContextMenuState, p1 as Offset)
        10 -> StyleOuterNode.a(reel as kotlin.jvm.internal.l0, extra as StyleOuterNode, p1 as TraversableNode)
        11 -> SelectionContainerKt.l(reel as CoroutineScope, extra as Clipboard, p1 as AnnotatedString)
        12 -> SelectionManager.b(reel as SelectionManager, extra as Function1<*, *>, p1 as Selection)
        13 -> SelectionManagerKt.b(reel as SelectionManager, extra as ContextMenuState, p1 as ContextMenuScope)
        14 -> SelectionManager_androidKt.h(reel as SelectionManager, extra as Context, p1 as TextContextMenuBuilderScope)
        // Cases 15 and 16 have the same shape for two different Operations classes, and p1 is
        // forwarded uncast.
        15 -> Operations.a(reel as Operations, extra as String, p1)
        16 -> androidx.compose.runtime.composer.linkbuffer.changelist.Operations.a(reel as androidx.compose.runtime.composer.linkbuffer.changelist.Operations, extra as String, p1)
        // The cast to Int? lets a null p1 through.
        17 -> `SnapshotStateList$Companion$CREATOR$1`.a(reel as Parcel, extra as ClassLoader, p1 as Int?)
        18 -> FontFamilyResolverImpl.c(reel as FontFamilyResolverImpl, extra as TypefaceRequest, p1 as Function1<*, *>)
        19 -> TypefaceRequestCache.a(reel as TypefaceRequestCache, extra as TypefaceRequest, p1 as TypefaceResult)
        // Both reel and p1 are EditCommand here, with the processor in extra.
        20 -> EditProcessor.a(reel as EditCommand, extra as EditProcessor, p1 as EditCommand)
        // Cases 21 to 23, 25, 27 and 28 pass a DAO in reel, a list in extra and the connection in
        // p1. The List<*> cast checks only that extra is a list, not the type of its elements.
        21 -> NotificationDao_Impl.upsertAllOnConnection(reel as NotificationDao_Impl, extra as List<*>, p1 as SQLiteConnection)
        22 -> NotificationRemoteKeyDao_Impl.upsertAllBody(reel as NotificationRemoteKeyDao_Impl, extra as List<*>, p1 as SQLiteConnection)
        23 -> PostDao_Impl.upsertAllInConnection(reel as PostDao_Impl, extra as List<*>, p1 as SQLiteConnection)
        // Here the DAO moves to extra, and reel holds the other capture.
        24 -> `PostDao_Impl$pagingSource$1`.readEntities(reel as androidx.room.n1_2, extra as PostDao_Impl, p1 as SQLiteConnection)
        25 -> PostRemoteKeyDao_Impl.upsertAll(reel as PostRemoteKeyDao_Impl, extra as List<*>, p1 as SQLiteConnection)
        // Both captures are Strings here. The default branch also takes a String in reel, but a
        // List in extra.
        26 -> PostRemoteKeyDao_Impl.runKeyQuery(reel as String, extra as String, p1 as SQLiteConnection)
        27 -> ReactionTypeCatalogDao_Impl.upsertAll(reel as ReactionTypeCatalogDao_Impl, extra as List<*>, p1 as SQLiteConnection)
        28 -> StoryDao_Impl.upsertAll(reel as StoryDao_Impl, extra as List<*>, p1 as SQLiteConnection)
        else -> ReelDao_Impl.existingIds(reel as String, extra as List<*>, p1 as SQLiteConnection)
    }
}
