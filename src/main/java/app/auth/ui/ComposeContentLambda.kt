/*
 * Builds composable content lambdas for three UI pieces: the new-password form after a reset code
 * is accepted, a follow-people bottom sheet, and the post at the top of a post detail list. Each
 * function captures its arguments and returns a lambda typed with a receiver scope
 * (AnimatedVisibilityScope, ColumnScope or LazyItemScope), so the caller can pass it straight in
 * as content for that scope. The form's MutableState holders belong to the caller and are read and
 * written inside the lambda, so typing and visibility toggles update the caller's state. The sheet
 * takes its followed set and canContinue flag as plain values, so the caller decides when Continue
 * unlocks.
 */
package app.auth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.postdetail.DetailPostBody
import app.ui.postdetail.borderColor
import app.ui.theme.ButtonActiveColor
import app.ui.theme.ButtonBorderColor
import app.ui.theme.ButtonTextColor
import app.ui.theme.PrimaryTextColor
import app.ui.theme.SecondaryTextColor
import app.social.ui4.SuggestedPerson
import social.postdetail.PostDetailSuccess
import social.postdetail.PostDetailViewModel

/** Password fields shown once the reset code has been accepted. */
fun resetPasswordFieldsContent(
    isLoading: Boolean,
    newPassword: MutableState<String>,
    passwordVisible: MutableState<Boolean>,
    confirmPassword: MutableState<String>,
    confirmPasswordVisible: MutableState<Boolean>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "Set a new password",
            color = ResetTitleColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
        // Input is dropped while isLoading is true; isLoading is a plain Boolean captured when the
        // lambda is built, so the lock follows the value passed on the latest call.
        PasswordInputField(
            value = newPassword.value,
            label = "New password",
            visible = passwordVisible.value,
            onValueChange = { if (!isLoading) newPassword.value = it },
            onToggleVisibility = { passwordVisible.value = !passwordVisible.value },
        )
        // The confirm field keeps its own visibility flag, and nothing here compares it with the
        // new password.
        PasswordInputField(
            value = confirmPassword.value,
            label = "Confirm new password",
            visible = confirmPasswordVisible.value,
            onValueChange = { if (!isLoading) confirmPassword.value = it },
            onToggleVisibility = { confirmPasswordVisible.value = !confirmPasswordVisible.value },
        )
    }
}

/** Bottom sheet asking the user to follow people before continuing. */
fun followPeopleSheetContent(
    people: List<SuggestedPerson>,
    followedIds: Set<String>,
    onToggleFollow: (SuggestedPerson) -> Unit,
    canContinue: Boolean,
    onContinue: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Together with the outer 16dp spacedBy gap, this puts the heading 26dp below the sheet's
        // top padding edge.
        Spacer(Modifier.height(10.dp))
        // The tighter 4dp spacing groups the title and subtitle, apart from the 16dp gaps between
        // the sheet's sections.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                "Follow Some People",
                color = PrimaryTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
            // The text is static; the follow requirement is enforced only through canContinue.
            Text(
                "must be follow 1 people",
                color = SecondaryTextColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            )
        }
        // The fixed 360dp height holds the list to one size and lets rows scroll inside it,
        // whatever the number of people.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(360.dp),
        ) {
            // Rows come from followPeopleItems, which gets the followed ids and the toggle
            // callback to mark and change each person's state.
            followPeopleItems(people, followedIds, onToggleFollow)
        }
        // Modifier order matters: clip comes before background so the fill is rounded, and padding
        // comes after clickable so the padded area is tappable. A 99dp radius is clamped to half
        // the row height, which gives pill ends. When canContinue is false, taps are ignored and
        // the fill turns grey.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(99.dp))
                .background(if (canContinue) ButtonActiveColor else SecondaryTextColor)
                .border(1.dp, ButtonBorderColor, RoundedCornerShape(99.dp))
                .clickable(enabled = canContinue) { onContinue() }
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Continue",
                color = ButtonTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }
}

/** The post itself at the top of the post detail list, followed by a divider. */
fun postDetailItemContent(
    state: PostDetailSuccess,
    isOwnPost: Boolean,
    onAuthorClick: (String, String) -> Unit,
    viewModel: PostDetailViewModel,
    onCommentClick: (String, String, String, Int) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    DetailPostBody(
        detail = state.data,
        canInteract = isOwnPost,
        onAuthorClick = { onAuthorClick(state.data.author.id, state.data.author.username) },
        onReactionSelected = { reaction -> viewModel.react(reaction.apiValue) },
        onReactionClick = { if (state.data.viewerReaction != null) viewModel.removeReaction() },
        onRepostClick = { viewModel.repost() },
        onShareClick = { },
        onReportSubmit = { reason, description -> viewModel.report(reason.apiValue, description) },
        onAnalyticsClick = {
            onCommentClick(state.data.id, state.data.author.id, state.data.author.username, state.data.commentsCount)
        },
    )
    HorizontalDivider(thickness = 1.dp, color = borderColor)
}
