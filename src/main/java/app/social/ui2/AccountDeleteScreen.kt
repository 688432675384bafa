/*
 * Shows a permanent account-deletion screen where deletion is confirmed with an emailed one-time
 * code. It collects three flows from AccountLifecycleViewModel (deletion result, code-send result,
 * resend cooldown) and derives busy and sending flags from them. Those flags disable the buttons,
 * block back navigation and show a touch-blocking overlay. Tapping Confirm opens the code dialog
 * and requests a code, and the dialog's confirm calls confirmDeleteAccount. Two effects turn each
 * result into a snackbar and then reset the view model state, and on deletion success the screen
 * calls onConfirmClick before acknowledge.
 */
package app.social.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel

import app.account.viewmodel.AccountLifecycleViewModel
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialSetting.domain.model.AccountLifecycleResult
import com.syterex.deshichain.SocialSetting.domain.model.OtpPurpose
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult

/**
 * File-private palette for this screen; dialogColor is used both for the warning card border and
 * as the code dialog's accent.
 */
private val surfaceColor = Color(0xFF0B0F10)
private val borderColor = Color(0xFF202729)
private val dividerColor = Color(0xFF2E383A)
private val textColor = Color(0xFFECF3F5)
private val subtextColor = Color(0xFF596A6D)
private val accentColor = Color(0xFF8CC630)
private val dialogColor = Color(0xFFFF383C)

@Composable
fun SocialAccountDeleteScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit,
    viewModel: AccountLifecycleViewModel = hiltViewModel(),
) {

    // Dialog visibility lives only in this composable, so remember keeps it across recompositions
    // but not across configuration changes.
    var isOtpSheetShown by remember { mutableStateOf(false) }

    // Holds the code typed into the dialog; the Confirm button clears it before each new request
    // so an earlier code is not shown or resubmitted.
    var emailOTP by remember { mutableStateOf("") }

    // Each collectAsState recomposes the screen whenever its flow emits, which also restarts the
    // LaunchedEffect keyed on that value.
    val lifecycleState by viewModel.lifecycleState.collectAsState()
    val otpState by viewModel.otpState.collectAsState()
    val cooldown by viewModel.resendCooldown.collectAsState()

    val snackbarHostState = remember { SnackbarHostState() }
    // Success counts as busy, so the overlay and back blocking stay up while the success snackbar
    // shows and until acknowledge resets the state.
    val isBusy = lifecycleState is AccountLifecycleResult.Loading ||
            lifecycleState is AccountLifecycleResult.Success
    val isSendingOtp = otpState is SendOtpResult.Loading
    // Back navigation is swallowed while the deletion is in progress
    BackHandler(enabled = isBusy, onBack = {})

    // Restarts on every new lifecycle value; Loading and any other state fall through to the empty
    // branch and do nothing.
    LaunchedEffect(lifecycleState) {
        when (val r = lifecycleState) {
            is AccountLifecycleResult.Success -> {
                // showSnackbar suspends until the snackbar is dismissed or times out, so
                // onConfirmClick runs only after the message has been shown. For example, a
                // Success with a message shows it first, then navigates via onConfirmClick, then
                // calls acknowledge.
                snackbarHostState.showSnackbar(r.message)
                onConfirmClick()
                viewModel.acknowledge()
            }
            is AccountLifecycleResult.Error -> {
                snackbarHostState.showSnackbar(r.message)
                // Resetting after an error clears the busy state and lets a later identical error
                // count as a new state change, because a StateFlow does not emit a value equal to
                // its current one.
                viewModel.acknowledge()
            }
            else -> {}
        }
    }
    // Mirrors the lifecycle effect for code requests: both Success and Error show their message
    // and then call clearOtp, which ends the sending state and lets the same result be reported
    // again later.
    LaunchedEffect(otpState) {
        when (val r = otpState) {
            is SendOtpResult.Success -> { snackbarHostState.showSnackbar(r.message); viewModel.clearOtp() }
            is SendOtpResult.Error -> { snackbarHostState.showSnackbar(r.message); viewModel.clearOtp() }
            else -> {}
        }
    }

    // Children of this Box are drawn in order: the content column, then the snackbar host, then
    // the busy overlay, which therefore covers both.
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(surfaceColor)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(surfaceColor)
                    .border(1.dp, borderColor)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back icon has no enabled flag, but while busy the overlay sits above it and
                // takes the touch first.
                Image(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "Back",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            onBackClick()
                        },
                    colorFilter = ColorFilter.tint(textColor)
                )

                Spacer(modifier = Modifier.width(16.dp))

                Text(
                    text = "Delete account permanently",
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            }

            // Warning card that holds the explanation text and the two action buttons.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp, horizontal = 16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(borderColor)
                    .border(1.dp, dialogColor, RoundedCornerShape(16.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_redalert),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                        Text(
                            text = "Before you go — try a break instead",
                            color = textColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                    Text(
                        text = "Deletion erases your posts, wallet balance, badges and history. You may want to deactivate temporarily first.",
                        color = subtextColor,
                        lineHeight = 18.sp,
                        fontSize = 12.sp
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel is disabled only while busy, so it stays usable while a code request
                    // is in flight.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(99.dp))
                            .border(1.dp, dividerColor, RoundedCornerShape(99.dp))
                            .clickable(
                                enabled = !isBusy
                            ) { onCancelClick() }
                            .padding(horizontal = 0.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Cancel",
                            color = subtextColor,
                            fontSize = 12.sp
                        )
                    }
                    // Confirm is also disabled while a code is being sent, so repeated taps cannot
                    // start several requests at the same time.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(99.dp))
                            .background(accentColor)
                            .clickable(
                                enabled = !isBusy && !isSendingOtp
                            ) {
                                // The dialog is shown before the request starts, so it can show
                                // the sending state and cooldown as soon as the request begins.
                                isOtpSheetShown = true
                                emailOTP = ""
                                viewModel.sendOtp(OtpPurpose.DELETE_ACCOUNT)
                            }
                            .padding(horizontal = 0.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Confirm",
                            color = textColor,
                            fontSize = 12.sp
                        )
                    }
                }
            }

        }
        // Bottom padding uses the navigation bar insets plus 24.dp so snackbars clear the system
        // bar; while busy, the later overlay dims them.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            snackbar = { data -> Snackbar(data) }
        )

        // The clickable has no indication and an empty onClick, so it consumes taps that would
        // otherwise reach the buttons underneath without showing any ripple.
        if (isBusy) {
            // Dimmed overlay that swallows touches while busy
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    ),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = accentColor
                )
            }
        }
    }

    // The dialog sits outside the Box, so it is not covered by the overlay; instead inputLocked is
    // set to isBusy. Dismissing only hides it and does not cancel a pending request. onConfirm
    // sends the code only when it is not blank, and a blank code is silently ignored. Resend uses
    // the same DELETE_ACCOUNT purpose, and the timer shows the view model's cooldown value.
    if (isOtpSheetShown) {
        OtpConfirmDialog(
            message = "We emailed you a 6-digit code. Enter it to permanently delete your account, posts, wallet balance and history. This cannot be undone.",
            subtitle = "Delete account",
            code = emailOTP,
            onCodeChange = { newCode -> emailOTP = newCode },
            timer = cooldown,
            inputLocked = isBusy,
            isSending = isSendingOtp,
            onResend = { viewModel.sendOtp(OtpPurpose.DELETE_ACCOUNT) },
            onConfirm = {
                if (emailOTP.isNotBlank()) viewModel.confirmDeleteAccount(emailOTP)
            },
            onDismiss = { isOtpSheetShown = false },
            accentColor = dialogColor,
        )
    }
}
