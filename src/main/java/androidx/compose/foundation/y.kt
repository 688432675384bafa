/*
 * Builds one three-argument function object whose behavior is chosen by kind. Kinds 0, 1 and 2
 * cast the receiver to a Modifier and the other two arguments to a Composer and an Int of change
 * flags. They pass these, with flag and the three captures, to another function and return its
 * result. Kinds 3 and 4 ignore the arguments and draw a bordered sheet: a birthday field, or a
 * scrollable set of interest chips, each above a Continue button that flag enables. Any other kind
 * draws a stories row, or its skeleton when flag is true.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.selection.ToggleableKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextFieldScrollKt
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syterex.deshichain.R
import app.dashboard.verifiedfollower.MenuStateAction
import modifiers.RoundedModifiers
import app.post.ActionRunner
import app.social.ui.ComposeContentLambda
import app.social.ui4.SocialHomeComponents

/**
 * The captures are typed Any? and cast inside invoke, so the caller must store values of the types
 * each kind expects; a mismatch is only detected when invoke runs.
 */
class y : (Any?, Any?, Any?) -> Any? {
    /**
     * Fixed at construction and read only by invoke; values other than 0 to 4, including
     * negatives, fall to the stories branch.
     */
    @JvmField
    val kind: Int

    /**
     * Holds a nullable String in kinds 0 and 3, a ToggleableState in 1, a
     * TextFieldScrollerPosition in 2, a Set in 4 and a List in the default branch.
     */
    @JvmField
    val firstCapture: Any?

    @JvmField
    val flag: Boolean

    /**
     * Holds a Role in kinds 0 and 1, an OverscrollEffect in 2 and a one-argument callback in 3, 4
     * and the default branch; thirdCapture holds the click callback, an interaction source in kind
     * 2 or a MutableState in kind 3.
     */
    @JvmField
    val secondCapture: Any?

    @JvmField
    val thirdCapture: Any?

    constructor(firstCapture: Any?, flag: Boolean, secondCapture: Any?, thirdCapture: Any?, kind: Int) {
        // Both five-argument constructors fill the same fields with the same values; they differ
        // only in whether firstCapture or flag comes first, so the caller's argument order picks
        // which one applies.
        this.kind = kind
        this.firstCapture = firstCapture
        this.flag = flag
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    constructor(flag: Boolean, firstCapture: Any?, secondCapture: Any?, thirdCapture: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    // Interests sheet content
    constructor(flag: Boolean, thirdCapture: Function0<*>?, firstCapture: Set<*>?, secondCapture: Function1<*, *>?) {
        // kind is fixed at 4, and the parameter types match the casts that branch makes, so
        // captures built through this constructor always suit their kind.
        this.kind = 4
        this.flag = flag
        this.thirdCapture = thirdCapture
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    @OptIn(ExperimentalLayoutApi::class)
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val onClickLabel = firstCapture as String?
                val role = secondCapture as Role?
                val onClick = thirdCapture as Function0<*>?
                val modifier = receiver as Modifier
                // Both casts are to non-null types, so a null receiver or a null third argument
                // throws here before anything is forwarded.
                val currentComposer = composer as Composer
                val changedFlags = changed as Int
                // flag is passed first, ahead of the label, role and click callback, and the
                // callee's result is returned unchanged.
                return ClickableKt.c(flag, onClickLabel, role, onClick, modifier, currentComposer, changedFlags)
            }
            1 -> {
                val state = firstCapture as ToggleableState?
                val role = secondCapture as Role?
                val onClick = thirdCapture as Function0<*>?
                val modifier = receiver as Modifier
                val currentComposer = composer as Composer
                val changedFlags = changed as Int
                // Here flag goes second, after the toggle state, unlike kind 0 where it leads.
                return ToggleableKt.a(
                    state,
                    flag,
                    role,
                    onClick,
                    modifier,
                    currentComposer,
                    changedFlags
                )
            }
            2 -> {
                val scrollerPosition = firstCapture as TextFieldScrollerPosition?
                val overscrollEffect = secondCapture as OverscrollEffect?
                val interactionSource = thirdCapture as MutableInteractionSource?
                val modifier = receiver as Modifier
                val currentComposer = composer as Composer
                val changedFlags = changed as Int
                // The same forwarding pattern as above: position, flag, overscroll effect and
                // interaction source, then modifier, composer and flags, with the result returned
                // as is.
                return TextFieldScrollKt.b(
                    scrollerPosition,
                    flag,
                    overscrollEffect,
                    interactionSource,
                    modifier,
                    currentComposer,
                    changedFlags
                )
            }
            3 -> {
                val selectedDate = firstCapture as String?
                val onDateSelected = secondCapture as Function1<*, *>?
                val showDateDialog = thirdCapture as MutableState<*>?
                val brandColor = SocialHomeComponents.ColorBrand
                // Only the top two corners of the border are rounded; the navigation-bar insets
                // padding comes after the 18 by 16 dp padding, so the sheet's content also stays
                // clear of the system navigation bar.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .border(
                            1.dp, brandColor, RoundedCornerShape(
                                topStart = 16.dp, topEnd = 16.dp
                            )
                        )
                        .padding(horizontal = 18.dp, vertical = 16.dp)
                        .windowInsetsPadding(WindowInsets.navigationBars),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp), Alignment.Start
                    ) {
                        Text(
                            text = "Your Birthday?",
                            color = SocialHomeComponents.ColorText,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                        val fieldModifier = RoundedModifiers.roundedBorder(
                            8f,
                            RoundedModifiers.roundedClip(Modifier.fillMaxWidth().height(48.dp), 8f)
                                .background(brandColor),
                            1.dp,
                            Color(4281219130L)
                        )
                        // remember has no keys here, so the action is built once from the
                        // showDateDialog seen on first composition and is not rebuilt if a
                        // different state object is passed later.
                        val openDatePicker = remember { MenuStateAction(showDateDialog, 12) }
                        // padding follows clickable, so the 16 dp side padding lies inside the
                        // click target and a tap anywhere across the 48 dp field runs the action.
                        Row(
                            fieldModifier
                                .clickable(onClick = openDatePicker as () -> Unit)
                                .padding(horizontal = 16.dp),
                            Arrangement.SpaceBetween,
                            Alignment.CenterVertically
                        ) {
                            // Only a null date selects the placeholder text and the muted color;
                            // any non-null string is shown in the normal text color.
                            Text(
                                text = selectedDate ?: "Enter Your Birthday?",
                                color = if (selectedDate == null) SocialHomeComponents.ColorMuted else SocialHomeComponents.ColorText,
                                fontSize = 14.sp
                            )
                            Icon(
                                painter = painterResource(R.drawable.ic_calendar),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = SocialHomeComponents.ColorMuted
                            )
                        }
                    }
                    // flag alone decides the button: true gives the accent color and an enabled
                    // click, false gives the muted color and a click that is ignored.
                    val buttonColor =
                        if (flag) SocialHomeComponents.AccentColor else SocialHomeComponents.ColorMuted
                    val buttonModifier = RoundedModifiers.roundedBorder(
                        99f,
                        RoundedModifiers.roundedClip(Modifier.fillMaxWidth(), 99f).background(buttonColor),
                        1.dp,
                        brandColor
                    )
                    // Keyed on both the date and the callback, so the handler is rebuilt whenever
                    // either changes and a click never uses an older date.
                    val onContinue = remember(selectedDate, onDateSelected) {
                        kotlinx.serialization.internal.b_2(8, selectedDate, onDateSelected)
                    }
                    // Padding comes after clickable, so the whole 12 dp padded area responds to
                    // taps, and the label stays centered horizontally.
                    Row(
                        buttonModifier.clickable(
                            enabled = flag,
                            onClick = onContinue as () -> Unit
                        ).padding(12.dp),
                        Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                        Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Continue",
                            color = SocialHomeComponents.sheetContainerColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
                // The sheet is emitted as a side effect of composition, so this branch returns
                // only Unit.
                return Unit
            }
            4 -> {
                val selectedInterests = firstCapture as Set<*>?
                val onInterestAction = secondCapture as Function1<*, *>?
                val onContinue = thirdCapture as Function0<*>?
                val brandColor = SocialHomeComponents.ColorBrand
                // Same sheet frame as kind 3, but without the navigation-bar insets padding.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .border(
                            1.dp, brandColor, RoundedCornerShape(
                                topStart = 16.dp, topEnd = 16.dp
                            )
                        )
                        .padding(horizontal = 18.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp), Alignment.Start) {
                        Column(Modifier, Arrangement.spacedBy(4.dp), Alignment.Start) {
                            Text(
                                text = "Select your interests.",
                                color = Color(4292339433L),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                            )
                            Text(
                                text = "Please select two or more to proceed",
                                color = SocialHomeComponents.ColorMuted,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                        // The height cap is applied before verticalScroll, so the visible area
                        // stops at 420 dp while the chips keep their full height and scroll inside
                        // it. The scroll state is remembered, so the position survives
                        // recomposition.
                        FlowRow(
                            modifier = Modifier.fillMaxWidth().heightIn(max = 420.dp)
                                .verticalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(7.dp),
                            verticalArrangement = Arrangement.spacedBy(7.dp),
                            content = rememberComposableLambda(
                                1612019314,
                                true,
                                ComposeContentLambda(9, selectedInterests, onInterestAction)
                            ) as @Composable FlowRowScope.() -> Unit
                        )
                    }
                    // As in kind 3, only flag enables the button; nothing here counts
                    // selectedInterests, so the two-or-more rule in the hint holds only through
                    // the value the caller gives flag.
                    val buttonColor =
                        if (flag) SocialHomeComponents.AccentColor else SocialHomeComponents.ColorMuted
                    val buttonModifier = RoundedModifiers.roundedBorder(
                        99f,
                        RoundedModifiers.roundedClip(Modifier.fillMaxWidth(), 99f).background(buttonColor),
                        1.dp,
                        brandColor
                    )
                    // Keyed on onContinue, so a new callback yields a new click action while an
                    // unchanged one keeps the same instance across recompositions.
                    val onContinueClick = remember(onContinue) { ActionRunner(onContinue, 21) }
                    Row(
                        buttonModifier.clickable(
                            enabled = flag,
                            onClick = onContinueClick as () -> Unit
                        ).padding(12.dp),
                        Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                        Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Continue",
                            color = SocialHomeComponents.sheetContainerColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
                return Unit
            }
            else -> {
                // Reached for every kind not matched above, and casts the captures to a story list
                // and its two callbacks.
                val stories = firstCapture as List<*>?
                val onOpen = secondCapture as Function1<*, *>?
                val onAddStory = thirdCapture as Function0<*>?
                if (!flag) {
                    SocialHomeComponents.storiesRow(stories, onOpen, onAddStory)
                } else {
                    SocialHomeComponents.storiesRowSkeleton()
                }
                return Unit
            }
        }
    }
}
