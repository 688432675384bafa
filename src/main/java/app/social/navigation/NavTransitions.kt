/*
 * Supplies Jetpack Navigation callbacks from a single function class whose instance id picks the
 * branch that invoke runs. Ids 0–2 and 4–11 configure a PopUpToBuilder. Id 3 configures a
 * NavOptionsBuilder by popping up to destination 0, passing a new id-11 instance as the builder
 * block. Ids 12–28 build enter or exit transitions from an AnimatedContentTransitionScope, and
 * every other id builds a fade-out. An instance holds nothing but its id, so one instance can be
 * reused for any number of calls.
 */
package app.social.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

// One class for many navigation lambdas; the id picks which one this instance runs.
public class NavTransitions(private val `$id`: Int) : (Any) -> Any {
  /**
   * Every branch first casts p1, so an argument of the wrong type for this id throws
   * ClassCastException. Ids 0–11 return Unit, and ids 12 and up return a transition.
   */
  public override operator fun invoke(p1: Any): Any = when (`$id`) {
      // Setting inclusive makes the pop also remove the destination named in popUpTo, not only the
      // entries above it; ids 1, 2 and 4–11 repeat this body exactly.
      0 ->     {
        p1 as PopUpToBuilder
        p1.inclusive = true
        Unit
      }
      1 ->     {
        p1 as PopUpToBuilder
        p1.inclusive = true
        Unit
      }
      2 ->     {
        p1 as PopUpToBuilder
        p1.inclusive = true
        Unit
      }
      3 ->     {
        p1 as NavOptionsBuilder
        // Id 3 passes the builder a new id-11 instance, which sets inclusive on the PopUpToBuilder
        // it later receives.
        @Suppress("UNCHECKED_CAST")
        p1.popUpTo(0, NavTransitions(11) as (PopUpToBuilder) -> Unit)
        Unit
      }
      4 ->     {
        p1 as PopUpToBuilder
        p1.inclusive = true
        Unit
      }
      5 ->     {
        p1 as PopUpToBuilder
        p1.inclusive = true
        Unit
      }
      6 ->     {
        p1 as PopUpToBuilder
        p1.inclusive = true
        Unit
      }
      7 ->     {
        p1 as PopUpToBuilder
        p1.inclusive = true
        Unit
      }
      8 ->     {
        p1 as PopUpToBuilder
        p1.inclusive = true
        Unit
      }
      9 ->     {
        p1 as PopUpToBuilder
        p1.inclusive = true
        Unit
      }
      10 ->     {
        p1 as PopUpToBuilder
        p1.inclusive = true
        Unit
      }
      11 ->     {
        p1 as PopUpToBuilder
        p1.inclusive = true
        Unit
      }
      12 ->     {
        // The + joins the slide and the fade so both run together over the same 1000 ms tween.
        // Left makes the incoming content move from the right edge toward the left. Ids 15, 17, 23
        // and 25 build this same enter transition.
        p1 as AnimatedContentTransitionScope<*>
        p1.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(1000)) + fadeIn(tween(1000))
      }
      13 ->     {
        p1 as AnimatedContentTransitionScope<*>
        // This is the matching exit: the content leaves toward the right while it fades out over
        // 1000 ms. Ids 14, 16, 18, 24 and 26 build the same exit.
        p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(1000)) + fadeOut(tween(1000))
      }
      14 ->     {
        p1 as AnimatedContentTransitionScope<*>
        p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(1000)) + fadeOut(tween(1000))
      }
      15 ->     {
        p1 as AnimatedContentTransitionScope<*>
        p1.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(1000)) + fadeIn(tween(1000))
      }
      16 ->     {
        p1 as AnimatedContentTransitionScope<*>
        p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(1000)) + fadeOut(tween(1000))
      }
      17 ->     {
        p1 as AnimatedContentTransitionScope<*>
        p1.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(1000)) + fadeIn(tween(1000))
      }
      18 ->     {
        p1 as AnimatedContentTransitionScope<*>
        p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(1000)) + fadeOut(tween(1000))
      }
      19 ->     {
        p1 as AnimatedContentTransitionScope<*>
        // This has the same shape as id 12 but runs both parts over 300 ms. Id 20 is the 300 ms
        // exit, and ids 21 and 22 are the 600 ms enter and exit.
        p1.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(300)) + fadeIn(tween(300))
      }
      20 ->     {
        p1 as AnimatedContentTransitionScope<*>
        p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(300)) + fadeOut(tween(300))
      }
      21 ->     {
        p1 as AnimatedContentTransitionScope<*>
        p1.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(600)) + fadeIn(tween(600))
      }
      22 ->     {
        p1 as AnimatedContentTransitionScope<*>
        p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(600)) + fadeOut(tween(600))
      }
      23 ->     {
        p1 as AnimatedContentTransitionScope<*>
        p1.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(1000)) + fadeIn(tween(1000))
      }
      24 ->     {
        p1 as AnimatedContentTransitionScope<*>
        p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(1000)) + fadeOut(tween(1000))
      }
      25 ->     {
        p1 as AnimatedContentTransitionScope<*>
        p1.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(1000)) + fadeIn(tween(1000))
      }
      26 ->     {
        p1 as AnimatedContentTransitionScope<*>
        p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(1000)) + fadeOut(tween(1000))
      }
      27 ->     {
        p1 as AnimatedContentTransitionScope<*>
        // The cast only checks the argument type, since the fade never reads the scope. Ids 27 and
        // 28 therefore differ only in duration: 300 ms against 2000 ms.
        fadeIn(tween(300))
      }
      28 ->     {
        p1 as AnimatedContentTransitionScope<*>
        fadeIn(tween(2000))
      }
      else ->     {
        // Every id outside 0–28 lands here, negative ones included; for example,
        // NavTransitions(29) and NavTransitions(-1) both return a 300 ms fade-out.
        p1 as AnimatedContentTransitionScope<*>
        fadeOut(tween(300))
      }
  }
}
