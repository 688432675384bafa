/*
 * Picks one of several composable bodies or a selection helper by a fixed index, so that one
 * four-argument function type can stand for each of them. In the composable cases the third
 * argument must be the Composer and the fourth the Int change flags, and the first two are
 * ignored. Cases 0, 2, 3 and the default draw placeholder lists, and case 0 and the default also
 * draw a 1 dp divider below the list. Case 4 draws the route screen. Case 1 instead casts all four
 * arguments, passes them to a selection helper and returns its result.
 */
package app.social.ui

import android.content.Context
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt
import androidx.compose.foundation.text.selection.SelectedTextType
import androidx.compose.material3.DividerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.unit.Dp
import app.social.explore.SocialExploreComponents
import app.social.navigation.SocialRouteScreenKt
import app.ui.postdetail.DetailPostScreenKt

/**
 * The index is set at construction and picks the branch on every call; any value other than 0 to 4
 * falls to the last branch, so negative or large indices render the comment list placeholder.
 */
class ComposableLambdaHolder(@JvmField val index: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override operator fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? = when (index) {
        0 -> {
            val composer = p2 as Composer
            val changed = p3 as Int
            // Skip the group when nothing changed since the last composition
            if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                // Trace start and trace end each have their own guard, so an event is opened and
                // closed only while tracing is active.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1227413895, changed, -1,
                        "com.example.socialapp.SocialReels.ComposableSingletons\$SocialReelScreenKt.lambda\$1227413895.<anonymous> (SocialReelScreen.kt:1343)"
                    )
                }
                SocialReelScreenKt.ReelListPlaceholder(composer, 0)
                val dividerColor = SocialReelScreenKt.dividerColor
                // Divider drawn after the placeholder with no modifier, 1 dp thick, in the reel
                // screen's shared divider colour.
                DividerKt.HorizontalDivider_9IZ8Weo(null, Dp.constructor_impl(1f), dividerColor, composer, 432, 1)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // When the group is skipped, the composer jumps past it and the earlier output is
                // reused.
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Each argument is cast to the type the helper expects, so a mismatched argument throws
        // before the call; the helper's result is returned to the caller.
        1 -> PlatformSelectionBehaviors_androidKt.b(
            p0 as ob.h_2, p1 as Context, p2 as SelectedTextType,
            p3 as LocaleList
        )
        2 -> {
            val composer = p2 as Composer
            val changed = p3 as Int
            // The first argument is true unless the masked bits equal exactly 128. For example,
            // changed = 128 masks to 128 and gives false, changed = 129 masks to 129 and gives
            // true, and changed = 0 gives true. The low bit is passed separately.
            if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -91999200, changed, -1,
                        "com.example.socialapp.SocialExplore.ComposableSingletons\$SocialExploreScreenKt.lambda\$-91999200.<anonymous> (SocialExploreScreen.kt:360)"
                    )
                }
                SocialExploreComponents.ExploreListPlaceholder(composer, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        976114547, changed, -1,
                        "com.example.socialapp.SocialExplore.ComposableSingletons\$SocialExploreScreenKt.lambda\$976114547.<anonymous> (SocialExploreScreen.kt:513)"
                    )
                }
                // Same placeholder as case 2 but under its own trace key, so the two uses stay
                // apart in traces.
                SocialExploreComponents.ExploreListPlaceholder(composer, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        4 -> {
            val composer = p2 as Composer
            val changed = p3 as Int
            // This branch has no shouldExecute check, so the route screen is composed on every
            // call, with null as its first argument.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -795065356, changed, -1,
                    "com.example.socialapp.SocialNavigation.ComposableSingletons\$SocialNavigationKt.lambda\$-795065356.<anonymous> (SocialNavigation.kt:735)"
                )
            }
            SocialRouteScreenKt.SocialRouteScreen(null, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            Unit
        }
        else -> {
            // Mirrors case 0, but with the post detail comment placeholder and that screen's own
            // divider colour.
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1800487593, changed, -1,
                        "com.example.socialapp.SocialPostDetailScreen.ComposableSingletons\$DetailPostScreenKt.lambda\$-1800487593.<anonymous> (DetailPostScreen.kt:307)"
                    )
                }
                DetailPostScreenKt.CommentListPlaceholder(composer, 0)
                val dividerColor = DetailPostScreenKt.dividerColor
                DividerKt.HorizontalDivider_9IZ8Weo(null, Dp.constructor_impl(1f), dividerColor, composer, 432, 1)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
