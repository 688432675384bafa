/*
 * Shows a screen where the user picks how long to deactivate their account, then confirms the
 * choice with an emailed one-time code. The view model's lifecycle, OTP-send and resend-cooldown
 * flows drive the busy overlay, the back-press blocking, the error snackbars and navigation on
 * success. Picking the custom option opens a date dialog and then a time dialog, which together
 * produce one local timestamp. Confirm resets the code field, opens the OTP dialog and asks the
 * view model to send a code. The dialog's confirm passes the code, the selected duration and the
 * custom timestamp to `deactivateAccount`.
 */
package com.syterex.deshichain.SocialSetting

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import app.account.viewmodel.AccountLifecycleViewModel
import app.social.ui2.OtpConfirmDialog

import com.syterex.deshichain.R
import com.syterex.deshichain.SocialSetting.domain.model.AccountLifecycleResult
import com.syterex.deshichain.SocialSetting.domain.model.DeactivationDuration
import com.syterex.deshichain.SocialSetting.domain.model.OtpPurpose
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// ── Colours ───────────────────────────────────────────────────────────────────
private val ScreenBackground = Color(0xFF0B0F10)
private val CardBackground   = Color(0xFF202729)
private val BorderColor      = Color(0xFF2E383A)
private val TextPrimary      = Color(0xFFECF3F5)
private val TextSecondary    = Color(0xFF596A6D)
/**
 * The accent colour marks active elements: the selected radio, the enabled Confirm pill, dialog
 * confirm buttons, the custom date caption and the spinner.
 */
private val AccentColor      = Color(0xFF8CC630)

// ── Screen ────────────────────────────────────────────────────────────────────
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SocialDeActiveDurationScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onCancel: () -> Unit,
    onSuccess: () -> Unit,
    viewModel: AccountLifecycleViewModel = hiltViewModel()
) {
    // Starts on the one-week option. Choosing another option does not clear `customDateTimeMs`, so
    // switching back to custom shows the earlier pick again.
    var selected by remember { mutableStateOf(DeactivationDuration.ONE_WEEK) }
    // Holds epoch milliseconds in the device time zone. It stays null until OK is pressed in the
    // time dialog, and while it is null with the custom option selected, Confirm stays disabled.
    // It is passed to `deactivateAccount` as it stands, whichever option is selected.
    var customDateTimeMs by remember { mutableStateOf<Long?>(null) }
    var showDatePicker by remember { mutableStateOf(false) }
    var showTimePicker by remember { mutableStateOf(false) }
    // Carries the date dialog's selection over to the time dialog. It is null if Next is pressed
    // with no day chosen, and then the time is applied to today's date.
    var pendingDateMs by remember { mutableStateOf<Long?>(null) }
    var showOtpDialog by remember { mutableStateOf(false) }
    // Holds the digits typed into the OTP dialog. It is emptied on every Confirm tap, so a
    // reopened dialog never shows an old code.
    var otpCode by remember { mutableStateOf("") }

    val lifecycleResult  by viewModel.lifecycleState.collectAsState()
    val otpSendResult    by viewModel.otpState.collectAsState()
    val resendCooldown   by viewModel.resendCooldown.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    val lifecycleLoading  = lifecycleResult is AccountLifecycleResult.Loading
    val lifecycleSuccess  = lifecycleResult is AccountLifecycleResult.Success
    // Success counts as busy too, so the overlay and all locks stay in place between the success
    // result and the screen being left via `onSuccess`.
    val isBusy            = lifecycleLoading || lifecycleSuccess
    // While a code is being sent, Confirm is disabled and the dialog is told it is sending.
    val isOtpLoading      = otpSendResult is SendOtpResult.Loading

    // The empty handler swallows back presses only while busy. When `isBusy` is false the handler
    // is disabled and takes no part in back handling.
    BackHandler(enabled = isBusy) { /* block back while busy */ }

    // Lifecycle result: success → clear OTP + navigate, error → snackbar
    LaunchedEffect(lifecycleResult) {
        // Reruns whenever the lifecycle state changes. `showSnackbar` suspends until the snackbar
        // goes away, and a newer result cancels and restarts this block.
        when (val r = lifecycleResult) {
            is AccountLifecycleResult.Success -> {
                // The OTP state is cleared before navigating away.
                viewModel.clearOtp()
                onSuccess()
            }
            is AccountLifecycleResult.Error   -> snackbarHostState.showSnackbar(r.message)
            else -> {}
        }
    }

    // OTP send result: error → snackbar
    LaunchedEffect(otpSendResult) {
        // `clearOtp` runs only after the snackbar has gone, because `showSnackbar` suspends. If
        // the OTP state changes first, for example because of a resend, the block is cancelled and
        // the clear is skipped.
        when (val r = otpSendResult) {
            is SendOtpResult.Error   -> {
                snackbarHostState.showSnackbar(r.message)
                viewModel.clearOtp()
            }
            else -> {}
        }
    }

    // Children are drawn in order, so the snackbar, the overlay and the dialogs stack above the
    // page content, with later ones on top.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // ── BG ────────────────────────────────────────────────────────────────
        Column(modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackground)) {

            // ── Top App Bar ──────────────────────────────────────────────────────
            Row(Modifier
                .fillMaxWidth()
                .background(ScreenBackground)
                .border(1.dp, CardBackground)
                .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // The back icon has no busy check of its own. While busy, the full-screen overlay
                // drawn above it takes its taps.
                Image(
                    painter           = painterResource(R.drawable.ic_back),
                    contentDescription = "Back",
                    modifier          = Modifier.size(24.dp).clickable { onBack() },
                    colorFilter       = ColorFilter.tint(TextPrimary)
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text("Deactivate account", color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Normal)
            }

            // ── Scrollable content ────────────────────────────────────────────────
            Column(Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())) {

                // Card header
                Column(Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(CardBackground)
                    .border(1.dp, BorderColor, RoundedCornerShape(16.dp))
                    .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter            = painterResource(R.drawable.ic_pause),
                            contentDescription = null,
                            modifier           = Modifier.size(24.dp),
                            colorFilter        = ColorFilter.tint(TextPrimary)
                        )
                        // This header card is static text and does not react to the selection.
                        Text("How long do you want to pause?", color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Normal)
                    }
                    Text(
                        "Your profile, posts and reels are hidden.Your account auto-reactivates at the end.",
                        color = TextSecondary, fontSize = 12.sp, lineHeight = 18.sp
                    )
                }

                // Options
                Column(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                    // One row is drawn per enum entry, in declaration order. `onSelect` sets the
                    // selection, and for the custom entry it also opens the date dialog, even when
                    // that entry is already selected, so tapping it again re-picks the date.
                    DeactivationDuration.entries.forEachIndexed { index, duration ->
                        // Selecting the custom option opens the date picker
                        val onSelect: () -> Unit = {
                            selected = duration
                            if (duration.isCustom) showDatePicker = true
                        }
                        // The whole row and its radio button both go through `onSelect`, and both
                        // do nothing while busy.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(enabled = !isBusy) { onSelect() }
                                .padding(horizontal = 16.dp, vertical = 16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment     = Alignment.CenterVertically
                        ) {
                            Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(2.dp)) {
                                Text(duration.label, color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Normal)
                                // The caption appears only under the custom row, and only once a
                                // date and time have been confirmed.
                                if (duration.isCustom && customDateTimeMs != null) {
                                    // Formats the instant in the device's default time zone and
                                    // locale: a two-digit day, abbreviated month and year, then
                                    // 12-hour time with an AM/PM marker. A new formatter is built
                                    // on each recomposition of this row.
                                    val formatted = SimpleDateFormat("dd MMM yyyy, h:mm a", Locale.getDefault()).format(Date(customDateTimeMs!!))
                                    Text(formatted, color = AccentColor, fontSize = 12.sp)
                                }
                            }
                            RadioButton(
                                selected = selected == duration,
                                onClick  = { if (!isBusy) onSelect() },
                                colors   = RadioButtonDefaults.colors(selectedColor = AccentColor, unselectedColor = TextSecondary)
                            )
                        }
                        // A divider goes between rows but not after the last one. With four
                        // entries, for example, indices 0 to 2 get a divider.
                        if (index < DeactivationDuration.entries.lastIndex) {
                            HorizontalDivider(thickness = 1.dp, color = CardBackground)
                        }
                    }
                }
            }

            // ── Bottom Actions ────────────────────────────────────────────────────
            Row(
                modifier              = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment     = Alignment.Top
            ) {
                // Cancel
                Row(modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(99.dp))
                    .border(1.dp, BorderColor, RoundedCornerShape(99.dp))
                    .clickable(enabled = !isBusy) { onCancel() }
                    .padding(horizontal = 0.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment     = Alignment.CenterVertically) {
                    Text("Cancel", color = TextSecondary, fontSize = 12.sp)
                }

                // Confirm — opens OTP dialog
                val canConfirm = !isBusy && !isOtpLoading && (!selected.isCustom || customDateTimeMs != null)
                // `canConfirm` must be true to tap Confirm. For example, with custom selected and
                // no time confirmed it is false. It is also false while a code is being sent or
                // the lifecycle call is loading or has succeeded.
                Row(modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(99.dp))
                    .background(if (canConfirm) AccentColor else BorderColor)
                    .clickable(enabled = canConfirm) {
                        // The code is cleared and the dialog is shown before the send request, so
                        // the dialog is already open when the OTP state turns to Loading.
                        otpCode       = ""
                        showOtpDialog = true
                        viewModel.sendOtp(OtpPurpose.DEACTIVATE_ACCOUNT)
                    }
                    .padding(horizontal = 0.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment     = Alignment.CenterVertically) {
                    // The label switches only on Loading. On Success it goes back to "Confirm",
                    // though the overlay still covers it.
                    Text(if (lifecycleLoading) "Deactivating..." else "Confirm", color = TextPrimary, fontSize = 12.sp)
                }
            }
        }

        // ── Error Snackbar ─────────────────────────────────────────────────────
        SnackbarHost(
            hostState = snackbarHostState,
            modifier  = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(start = 16.dp, end = 16.dp, bottom = 72.dp)
        )

        // ── Loading Overlay ────────────────────────────────────────────────────
        if (isBusy) {
            // The overlay is clickable with an empty action and no ripple, so it takes every tap
            // while busy and shows no feedback.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {},
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = AccentColor)
            }
        }

        // ── Date Picker ────────────────────────────────────────────────────────
        if (showDatePicker) {
            // The state is created inside the `if`, so it is dropped when the dialog closes and
            // each reopening starts with no day selected.
            val datePickerState = rememberDatePickerState()
            DatePickerDialog(
                onDismissRequest  = { showDatePicker = false },
                confirmButton = {
                    TextButton(onClick = {
                        pendingDateMs  = datePickerState.selectedDateMillis
                        showDatePicker = false
                        showTimePicker = true
                    }) { Text("Next", color = AccentColor) }
                },
                dismissButton  = { TextButton(onClick = { showDatePicker = false }) { Text("Cancel", color = TextSecondary) } },
                colors   = DatePickerDefaults.colors(containerColor = CardBackground)
            ) { DatePicker(state = datePickerState) }
        }

        // ── Time Picker ────────────────────────────────────────────────────────
        if (showTimePicker) {
            // The time state is also recreated on each opening and uses a 12-hour clock face. The
            // date dialog is used only as a container with OK and Cancel buttons.
            val timePickerState = rememberTimePickerState(is24Hour = false)
            DatePickerDialog(
                onDismissRequest  = { showTimePicker = false },
                confirmButton = {
                    TextButton(onClick = {
                        val cal = Calendar.getInstance()
                        pendingDateMs?.let {
                            // The date picker reports the chosen day as midnight UTC. Reading the
                            // year, month and day in UTC keeps the same calendar day. For example,
                            // in a zone five hours behind UTC, that instant falls on the previous
                            // evening in local time, so reading local fields would land one day
                            // early.
                            val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = it }
                            // This sets only the local date. The hour and minute come next from
                            // the time picker, and seconds and milliseconds are zeroed, so the
                            // stored value is a whole local minute.
                            cal.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
                        }
                        cal.apply {
                            set(Calendar.HOUR_OF_DAY, timePickerState.hour)
                            set(Calendar.MINUTE, timePickerState.minute)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }
                        customDateTimeMs = cal.timeInMillis
                        showTimePicker   = false
                    }) { Text("OK", color = AccentColor) }
                },
                dismissButton  = { TextButton(onClick = { showTimePicker = false }) { Text("Cancel", color = TextSecondary) } },
                colors   = DatePickerDefaults.colors(containerColor = CardBackground)
            ) { TimePicker(state = timePickerState) }
        }

        // ── OTP Dialog ─────────────────────────────────────────────────────────
        if (showOtpDialog) {
            // Dismissing only hides the dialog and leaves the view model's OTP state alone. Resend
            // sends the same purpose again, with `resendCooldown` as the timer. Input is locked
            // while busy. Confirm passes the current code, the selected duration and
            // `customDateTimeMs` to the view model. The outcome then arrives through the lifecycle
            // state handled above.
            OtpConfirmDialog(
                message         = "We emailed you a 6-digit code. Enter it to deactivate your account for the period you chose.",
                subtitle        = "Deactivate",
                code            = otpCode,
                onCodeChange    = { otpCode = it },
                timer           = resendCooldown,
                isSending       = isOtpLoading,
                inputLocked     = isBusy,
                onResend        = { viewModel.sendOtp(OtpPurpose.DEACTIVATE_ACCOUNT) },
                onConfirm       = { viewModel.deactivateAccount(otpCode, selected, customDateTimeMs) },
                onDismiss       = { showOtpDialog = false }
            )
        }
    }
}
