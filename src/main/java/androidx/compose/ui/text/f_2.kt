/*
 * Dispatches a single two-argument invoke on the integer kind fixed at construction, so each
 * instance runs one of twenty-nine fixed bodies or a fallback. Most kinds cast the arguments to a
 * Composer and change flags and pass them through runComposable to draw a fixed piece of UI, such
 * as a title, body text, divider, close icon, image or small rounded bar, then return kb.k0.a. The
 * other kinds do small non-UI work: forwarding a SaverScope and value to a saver helper, joining
 * strings, comparing, counting, or combining ob.h_2 and ob.f_2 values. No state besides kind is
 * kept between calls. Arguments of the wrong type fail at the first cast.
 */
package androidx.compose.ui.text

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syterex.deshichain.R
import app.components.ReelUploadCardKt
import app.social.explore.SocialExploreComponents
import app.social.explore.SocialExploreReelScreenKt
import app.social.ui4.SocialCreateStoryScreenKt
import app.social.ui4.SocialHomeComponents
import app.social.ui3.SocialUserProfileScreenKt
import app.social.ui2.OtpConfirmDialogKt
import ui.ModifierHelpers

/** Several two-argument lambdas merged into one class; [kind] selects which body runs. */
class f_2(@JvmField val kind: Int) : yb.e_2 {
  /**
   * Chooses the body by kind. Any value outside 0 to 28, negatives included, falls to the else
   * branch. Argument types are not checked beforehand, so a value of the wrong type for the
   * selected kind throws at the cast instead of returning.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (kind) {
      // Kinds 0 to 2 forward a SaverScope and a value of the matching type to a static helper and
      // return its result unchanged.
      0 -> Savers_androidKt.e(p1 as SaverScope, p2 as TextMotion)
      1 -> Savers_androidKt.c(p1 as SaverScope, p2 as TextMotion.Linearity)
      2 -> TextFieldValue.a(p1 as SaverScope, p2 as TextFieldValue)
      // Each composable kind reads p1 as the Composer and p2 as the change flags and passes both
      // straight to runComposable, so the UI joins whatever composition the caller is in. The
      // fixed kb.k0.a is returned afterwards, not anything the UI produced.
      3 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          Text(
              text = "Confirm it's you",
              color = OtpConfirmDialogKt.DigitColor,
              fontSize = 16.sp,
          )
        }
        kb.k0.a
      }
      4 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          HorizontalDivider(
              thickness = 1.dp,
              color = SocialUserProfileScreenKt.PlaceholderColor,
          )
        }
        kb.k0.a
      }
      // Returns p1 only after checking that it is a Boolean. p2 is ignored, and a null or
      // non-Boolean p1 throws.
      5 -> {
        p1 as Boolean
      }
      // Kinds 6 and 7 have the same body: p1's plus applied to p2, with the result returned as is.
      6 -> (p1 as ob.h_2).plus(p2 as ob.f_2)
      7 -> (p1 as ob.h_2).plus(p2 as ob.f_2)
      8 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          // The image is drawn at 24 dp with a null content description, so accessibility services
          // get no label for it.
          Image(
              painter = painterResource(R.drawable.ic_select_image),
              contentDescription = null,
              modifier = Modifier.size(24.dp),
          )
        }
        kb.k0.a
      }
      9 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          Icon(
              imageVector = Icons.Default.Close,
              contentDescription = "Dismiss",
              modifier = Modifier.size(18.dp),
              tint = ReelUploadCardKt.SubtitleColor,
          )
        }
        kb.k0.a
      }
      // Kinds 10, 11 and 12 draw the same 18 dp close icon tinted white at 60 percent alpha. Kind
      // 9 differs only by taking its tint from ReelUploadCardKt.SubtitleColor.
      10 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          Icon(
              imageVector = Icons.Default.Close,
              contentDescription = "Dismiss",
              modifier = Modifier.size(18.dp),
              tint = Color.White.copy(alpha = 0.6f),
          )
        }
        kb.k0.a
      }
      11 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          Icon(
              imageVector = Icons.Default.Close,
              contentDescription = "Dismiss",
              modifier = Modifier.size(18.dp),
              tint = Color.White.copy(alpha = 0.6f),
          )
        }
        kb.k0.a
      }
      12 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          Icon(
              imageVector = Icons.Default.Close,
              contentDescription = "Dismiss",
              modifier = Modifier.size(18.dp),
              tint = Color.White.copy(alpha = 0.6f),
          )
        }
        kb.k0.a
      }
      // Kinds 13 and 14 form a title and body pair for an unavailable reel, at 16 sp medium weight
      // and 14 sp regular weight.
      13 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          Text(
              text = "Reel unavailable",
              color = SocialExploreReelScreenKt.TitleColor,
              fontSize = 16.sp,
              fontWeight = FontWeight.Medium,
          )
        }
        kb.k0.a
      }
      14 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          Text(
              text = "This reel isn't available. It may have been removed, or it isn't shared publicly.",
              color = SocialExploreReelScreenKt.BodyColor,
              fontSize = 14.sp,
          )
        }
        kb.k0.a
      }
      // Kinds 15 and 16 draw the same 1 dp divider in SocialExploreComponents.BorderColor.
      15 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          HorizontalDivider(
              thickness = 1.dp,
              color = SocialExploreComponents.BorderColor,
          )
        }
        kb.k0.a
      }
      16 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          HorizontalDivider(
              thickness = 1.dp,
              color = SocialExploreComponents.BorderColor,
          )
        }
        kb.k0.a
      }
      // Uses equals, so two nulls compare equal, and a null against a non-null value gives false
      // without throwing.
      17 -> p1 == p2
      // Folds elements into a comma-separated string. Starting from an empty acc, elements X then
      // Y give X and then X, Y, each element written with its toString.
      18 -> {
        val acc = p1 as String
        val element = p2 as ob.f_2
        if (acc.isEmpty()) element.toString() else "$acc, $element"
      }
      19 -> {
        val acc = p1 as ob.h_2
        val element = p2 as ob.f_2
        // Merges the element into the context, keeping the interceptor last.
        val removed = acc.minusKey(element.key)
        // If removing the element's key leaves exactly ob.i_2.a, the element alone is the result.
        // Otherwise any entry found under ob.d_2.a is taken out and placed first in the outer
        // ob.b_2, with the new element paired with the remainder inside it.
        if (removed === ob.i_2.a) {
          element
        } else {
          val interceptor = removed.get(ob.d_2.a) as ob.e_2?
          if (interceptor == null) {
            // With no entry under ob.d_2.a, the element and the remainder are paired directly, in
            // that order.
            ob.b_2(element, removed)
          } else {
            val left = removed.minusKey(ob.d_2.a)
            // When nothing else remains after the second removal, the result is just the ob.d_2.a
            // entry paired with the element, with no third part.
            if (left === ob.i_2.a) {
              ob.b_2(interceptor, element)
            } else {
              ob.b_2(interceptor, ob.b_2(element, left))
            }
          }
        }
      }
      // Increments p1 by one, so 3 becomes 4. p2 is ignored, and a null p1 throws.
      20 -> (p1 as Int) + 1
      21 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          Text(
              text = "Posting your story\u2026",
              color = SocialCreateStoryScreenKt.TextColor,
              fontSize = 14.sp,
          )
        }
        kb.k0.a
      }
      // Kinds 22, 23, 24, 26, 27 and 28 draw the same bar. Padding comes before the size, so the
      // bar is 48 by 4 dp while the box takes 48 by 16 dp: 8 dp above, plus 4 dp tall, plus 4 dp
      // below. The background is applied after clipRounded, so the fill is drawn inside whatever
      // clip that helper sets from the 99 it is given.
      22 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          Box(
              modifier = ModifierHelpers.clipRounded(
                  Modifier.padding(top = 8.dp, bottom = 4.dp).width(48.dp).height(4.dp),
                  99,
              ).background(SocialHomeComponents.ColorBrand),
          )
        }
        kb.k0.a
      }
      23 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          Box(
              modifier = ModifierHelpers.clipRounded(
                  Modifier.padding(top = 8.dp, bottom = 4.dp).width(48.dp).height(4.dp),
                  99,
              ).background(SocialHomeComponents.ColorBrand),
          )
        }
        kb.k0.a
      }
      24 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          Box(
              modifier = ModifierHelpers.clipRounded(
                  Modifier.padding(top = 8.dp, bottom = 4.dp).width(48.dp).height(4.dp),
                  99,
              ).background(SocialHomeComponents.ColorBrand),
          )
        }
        kb.k0.a
      }
      // Kind 25 breaks the run of bars: it draws a 1 dp divider in the same brand color.
      25 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          HorizontalDivider(
              thickness = 1.dp,
              color = SocialHomeComponents.ColorBrand,
          )
        }
        kb.k0.a
      }
      26 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          Box(
              modifier = ModifierHelpers.clipRounded(
                  Modifier.padding(top = 8.dp, bottom = 4.dp).width(48.dp).height(4.dp),
                  99,
              ).background(SocialHomeComponents.ColorBrand),
          )
        }
        kb.k0.a
      }
      27 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          Box(
              modifier = ModifierHelpers.clipRounded(
                  Modifier.padding(top = 8.dp, bottom = 4.dp).width(48.dp).height(4.dp),
                  99,
              ).background(SocialHomeComponents.ColorBrand),
          )
        }
        kb.k0.a
      }
      28 -> {
        val content = p1 as Composer
        val flags = p2 as Int
        runComposable(content, flags) {
          Box(
              modifier = ModifierHelpers.clipRounded(
                  Modifier.padding(top = 8.dp, bottom = 4.dp).width(48.dp).height(4.dp),
                  99,
              ).background(SocialHomeComponents.ColorBrand),
          )
        }
        kb.k0.a
      }
      else -> {
        // p2 must be an ob.f_2 for every unlisted kind, even when p1 is returned untouched.
        val element = p2 as ob.f_2
        // Counts thread context elements; a zero count yields the element itself.
        if (element is kc.h2_2) {
          // A p1 that is not an Int counts as 1, so it yields 2. An Int p1 of 2 yields 3, and only
          // an Int 0 returns the element instead of a number.
          val count = (p1 as? Int) ?: 1
          if (count == 0) element else count + 1
        } else {
          // Elements of any other type leave the accumulator p1 as it was, whatever its type.
          p1
        }
      }
    }
  }

  /** Runs a composable block against an explicitly supplied composer. */
  @Suppress("UNCHECKED_CAST")
  private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
  }
}
