/*
 * Renders a three-step sign-up flow in Compose: a name step, a details step with email, gender,
 * birthday and password, and a consent step. SocialRegisterScreen owns the current step and a
 * single FormState. Each step composable receives that state and reports every edit as a modified
 * copy through its callback, so only the screen writes the form. A Continue button, enabled by
 * per-step checks, advances the step and on the last step calls register on the view model. The
 * view model's registerStateFlow result then drives a loading dialog, an error toast, or the
 * caller's onChange on success. Shared helpers give the text and password inputs one look.
 */
package app.auth.ui

import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.auth.signin.SocialAuthViewModel
import app.components.LoadingDialogs
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// ── Brand tokens ──────────────────────────────────────────────────────────

val screenBackground = Color(0xFF0B0F10)
/**
 * Fill for inputs, reused as the header border, the disabled button border and the container
 * colour of the gender menu and date picker.
 */
val fieldBackground = Color(0xFF202729)
/**
 * Outline drawn around every input row.
 */
val fieldBorder = Color(0xFF2E383A)
/**
 * Main text and icon colour, also used for the bottom handle bar.
 */
val primaryText = Color(0xFFECF3F5)
/**
 * Placeholders, hints and icons, the flat fill of the disabled Continue button, and the unchecked
 * consent icon.
 */
val secondaryText = Color(0xFF596A6D)
/**
 * Start colour and border of the enabled Continue button, the Read More span, and the checked
 * consent icon.
 */
val accent = Color(0xFF8CC630)

// The 8 consent statements rendered in step 03. Each body ends with a
// "Read More" affordance.
val termItems = listOf(
    TermsSection(
        heading = "Privacy & Data Protection",
        body = "I understand DeshiSocial collects only the data needed to run the platform, " +
            "never sells my personal data, and protects everything with encryption that even " +
            "DeshiSocial cannot break."
    ),
    TermsSection(
        heading = "End-to-End Encryption",
        body = "I understand all my private messages and calls are end-to-end encrypted. " +
            "DeshiSocial's servers cannot read my messages even if they wanted to."
    ),
    TermsSection(
        heading = "Government & Law Enforcement Data Requests",
        body = "If a lawful Government of Bangladesh (or any jurisdiction) request is received, " +
            "DeshiSocial may share only limited, non-encrypted account data (such as registration " +
            "info) and only after a valid legal order AND a successful DAO governance vote. " +
            "I acknowledge this as a digital citizen."
    ),
    TermsSection(
        heading = "Biometric Verification",
        body = "I understand biometric verification (face/fingerprint) creates a cryptographic hash " +
            "on my device only my actual biometric data never leaves my device and is never " +
            "shared with any third party."
    ),
    TermsSection(
        heading = "Terms & Community Standards",
        body = "I agree to DeshiSocial's Terms of Service and Community Guidelines for respectful " +
            "posting and earning, following the principle of \"Freedom without Filth.\""
    ),
    TermsSection(
        heading = "AI Moderation & Translation",
        body = "I allow on-device and cloud AI (DeshiAI) to moderate my content for safety " +
            "and translate posts to other languages."
    ),
    TermsSection(
        heading = "Content Ownership",
        body = "I understand I own everything I create on DeshiSocial — the platform " +
            "never claims ownership of my content."
    ),
    TermsSection(
        heading = "DeshiCoin Earnings & Social Mining",
        body = "I understand DeshiCoin earnings are based on genuine engagement, and " +
            "earnings from spam, bots, or fake engagement will be voided."
    )
)

/**
 * Hosts the whole flow. It keeps step and formState, derives whether Continue is enabled, animates
 * between step bodies, and reacts to the view model's registration result. onChange is not called
 * on edits; it fires only when the collected result becomes Success, and it receives the form as
 * it stands then.
 */
@Composable
fun SocialRegisterScreen(
    modifier: Modifier = Modifier,
    viewModel: SocialAuthViewModel,
    onBack: () -> Unit,
    onChange: (FormState) -> Unit
) {
    // Held with remember, so it survives recomposition but resets if this composable leaves the
    // composition or the activity is recreated. It stays within 1..3, because Back decrements only
    // above 1 and Continue increments only below 3.
    var step by remember { mutableIntStateOf(1) }                              // 1-indexed, 3 screens
    // Starts with every text empty and the flag false, so no step is valid at first. This is the
    // only copy of the form; the step composables hold none of their own.
    var formState by remember { mutableStateOf(FormState("", "", "", "", "", "", false, "")) }

    // Per-step Continue enablement, matching the screen-by-screen rules.
    val step1Valid = formState.firstName.isNotBlank() && formState.lastName.isNotBlank()
    // Checks only that each value is present and that the two password entries are identical.
    // Email format and password strength are not checked here. For example, "abc1" against "abc1 "
    // keeps Continue disabled because the trailing space makes the strings differ.
    val step2Valid = formState.email.isNotBlank() &&
        formState.gender.isNotBlank() &&
        formState.birthday.isNotBlank() &&
        formState.password.isNotBlank() &&
        formState.password == formState.confirmPassword
    // Any step other than 1 or 2 is step 3, where only the consent flag matters.
    val continueEnabled = when (step) {
        1 -> step1Valid
        2 -> step2Valid
        else -> formState.termsAccepted
    }

    // Read during composition so the effect below can show a Toast without touching composition
    // locals itself.
    val context = LocalContext.current

    // React to the registration result
    val authResult by viewModel.registerStateFlow.collectAsStateWithLifecycle()

    // Restarts whenever the collected result changes. Success hands the current form to onChange,
    // Error shows its message as a short toast, and Loading or any other state does nothing here.
    LaunchedEffect(authResult) {
        when (val result = authResult) {
            is SocialAuthResult.Success -> onChange(formState)
            is SocialAuthResult.Error -> Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
            else -> Unit
        }
    }

    // Show loading dialog when saving profile
    when (authResult) {
        is SocialAuthResult.Loading -> {
            // Composed only while the latest result is Loading; any other state skips this call.
            LoadingDialogs.show(currentComposer, 0, "Creating your profile")
        }

        else -> Unit
    }

    // The two insets paddings keep the header and the bottom button clear of the status and
    // navigation bars.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(screenBackground)
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars),
        horizontalAlignment = Alignment.Start
    ) {
        // ── Header: back arrow + "Create Account" + progress ─────────────
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, fieldBackground, RoundedCornerShape(0.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Groups the back arrow and title on the left, while the progress label sits at the
            // far right.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back arrow moves backward inside the flow. From step 2 or 3 it decrements
                // step, which also reverses the slide direction. Only from step 1 does it call
                // onBack to leave the screen.
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "Back",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // Go back one step, or leave the screen from the first step
                            if (step > 1) {
                                step--
                            } else {
                                onBack()
                            }
                        },
                    tint = primaryText
                )
                Text("Create Account", color = primaryText, fontSize = 16.sp, fontWeight = FontWeight.Normal)
            }
            // step is always a single digit, so prefixing "0" gives, for example, "02/03" on step
            // 2.
            Text("0$step/03", color = secondaryText, fontSize = 12.sp, fontWeight = FontWeight.Normal)
        }

        // ── Step body — animate on step change ───────────────────────────
        AnimatedContent(
            targetState = step,
            modifier = Modifier.weight(1f),
            transitionSpec = {
                if (targetState > initialState) {
                    // Moving forward, the new step enters from the right, offset by the full
                    // width, while the old one leaves to the left.
                    slideInHorizontally { it } togetherWith slideOutHorizontally { -it }
                } else {
                    // Moving back mirrors this: the new content comes in from the left and the old
                    // content exits to the right.
                    slideInHorizontally { -it } togetherWith slideOutHorizontally { it }
                }
            },
            label = "register-step"
        ) { s ->
            when (s) {
                // Branches on s, the state being animated, not on step. During a transition both
                // the outgoing and incoming contents are composed, and reading step would make
                // both show the new step. Steps 1 and 2 share this padded column, and their fields
                // emit straight into it.
                1, 2 -> Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .padding(top = 32.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (s == 1) {
                        // Each step gets the current form and replaces it wholesale with the copy
                        // it sends back, which makes the validity checks above recompute.
                        StepOneFields(formState) { formState = it }
                    } else {
                        StepTwoFields(formState) { formState = it }
                    }
                }

                else -> StepThreeTerms(formState) { formState = it }
            }
        }

        // ── Pinned bottom CTA ────────────────────────────────────────────
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(99.dp))
                .background(
                    if (continueEnabled) Brush.linearGradient(
                        listOf(
                            accent,
                            Color(0xFFD0FEA2)
                        )
                    )
                    else Brush.linearGradient(
                        listOf(secondaryText, secondaryText)
                    )
                )
                .border(1.dp, if (continueEnabled) accent else fieldBackground, RoundedCornerShape(99.dp))
                .clickable(enabled = continueEnabled) {
                    // Advance to the next step, or submit on the last one
                    if (step < 3) {
                        // Only advances the step. The next step's rule applies on the following
                        // recomposition, so Continue turns disabled until that step's fields are
                        // filled.
                        step++
                    } else {
                        // Only reachable on step 3 with termsAccepted true. The outcome arrives
                        // through registerStateFlow and is handled by the effect above.
                        viewModel.register(formState)
                    }
                }
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Label and arrow use the screen background colour so they contrast with both the
            // gradient and the flat disabled fill.
            Text("Continue", color = screenBackground, fontSize = 16.sp, fontWeight = FontWeight.Normal)
            Icon(
                painter = painterResource(R.drawable.ic_arrowright),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = screenBackground
            )
        }

        // Bottom handle bar
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 12.dp)
                .width(134.dp)
                .height(5.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(primaryText)
        )
    }
}

// ── Step 01 — Name ────────────────────────────────────────────────────────

@Composable
fun StepOneFields(
    formState: FormState,
    onChange: (FormState) -> Unit
) {
    // Emits a heading block and two fields directly into the caller's column, with no container of
    // its own. Each keystroke sends a copy of formState with one field changed, so the parent's
    // step1Valid updates at once.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text("What's your name?", color = primaryText, fontSize = 24.sp, fontWeight = FontWeight.Medium)
        Text(
            "We'll use this on your profile.",
            color = secondaryText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
    }
    Spacer(Modifier.height(8.dp))
    // Word capitalisation suits a personal name typed into firstName.
    RegisterTextField(
        formState.firstName,
        "Name",
        { onChange(formState.copy(firstName = it)) },
        capitalization = KeyboardCapitalization.Words
    )
    // The placeholder reads Username, but the text is stored in lastName, which step1Valid
    // requires to be non-blank.
    RegisterTextField(
        formState.lastName,
        "Username",
        { onChange(formState.copy(lastName = it)) },
        capitalization = KeyboardCapitalization.None
    )
}

// ── Step 02 — Email/Gender/Birthday/Password ──────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StepTwoFields(
    formState: FormState,
    onChange: (FormState) -> Unit
) {
    // These UI flags live only while step 2 is composed. Leaving the step and coming back closes
    // the menu and the dialog and masks both passwords again.
    var genderMenuOpen by remember { mutableStateOf(false) }
    var birthdayPickerOpen by remember { mutableStateOf(false) }
    var passwordVisible by remember { mutableStateOf(false) }
    var confirmVisible by remember { mutableStateOf(false) }
    // The chosen string is stored verbatim in gender, and any of these options satisfies the
    // gender check in step2Valid.
    val genders = listOf("Male", "Female", "Non-binary", "Prefer not to say")

    Text("A few details", color = primaryText, fontSize = 24.sp, fontWeight = FontWeight.Medium)
    Spacer(Modifier.height(8.dp))

    // The email keyboard type is only an input hint; any text is accepted and stored as typed.
    RegisterTextField(
        formState.email,
        "Enter your email",
        { onChange(formState.copy(email = it)) },
        keyboardType = KeyboardType.Email
    )

    // Gender — tap to open a dropdown menu.
    Box {
        // Wrapping the row and the menu in one Box lets the DropdownMenu anchor beneath this row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(fieldBackground)
                .border(1.dp, fieldBorder, RoundedCornerShape(8.dp))
                .clickable { genderMenuOpen = true }
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the placeholder in the muted colour until a gender is chosen, then the stored
            // value in the main colour.
            Text(
                if (formState.gender.isEmpty()) "Select your Gender" else formState.gender,
                color = if (formState.gender.isEmpty()) secondaryText else primaryText,
                fontSize = 12.sp
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrowdown),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = secondaryText
            )
        }
        // Dismissing the menu without choosing leaves gender unchanged.
        DropdownMenu(
            expanded = genderMenuOpen,
            onDismissRequest = { genderMenuOpen = false },
            containerColor = fieldBackground
        ) {
            // One click writes the option and closes the menu.
            genders.forEach { g ->
                DropdownMenuItem(
                    text = { Text(g) },
                    onClick = {
                        onChange(formState.copy(gender = g))
                        genderMenuOpen = false
                    }
                )
            }
        }
    }

    // Birthday — tap to open a date picker.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(fieldBackground)
            .border(1.dp, fieldBorder, RoundedCornerShape(8.dp))
            .clickable { birthdayPickerOpen = true }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shows the stored birthday text as-is once the picker has set it.
        Text(
            if (formState.birthday.isEmpty()) "Your Birthday?" else formState.birthday,
            color = if (formState.birthday.isEmpty()) secondaryText else primaryText,
            fontSize = 12.sp
        )
        Icon(
            painter = painterResource(R.drawable.ic_calendar),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = secondaryText
        )
    }
    // The dialog and its picker state exist only while this flag is true. Because
    // rememberDatePickerState sits inside this branch, each opening starts with no selection
    // instead of the previous birthday.
    if (birthdayPickerOpen) {
        val datePickerState = rememberDatePickerState()
        // Pressing OK with no day selected just closes the dialog, so birthday keeps its old
        // value. A selected day is formatted as dd/MM/yyyy in UTC, because the picker reports the
        // day as UTC midnight. Formatting it in a zone behind UTC would print the previous day.
        DatePickerDialog(
            onDismissRequest = { birthdayPickerOpen = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        datePickerState.selectedDateMillis?.let { millis ->
                            val birthday = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                                .format(Date(millis))
                            // Storing non-empty text here satisfies the birthday part of
                            // step2Valid.
                            onChange(formState.copy(birthday = birthday))
                        }
                        birthdayPickerOpen = false
                    }
                ) {
                    Text("OK")
                }
            },
            dismissButton = {
                TextButton(onClick = { birthdayPickerOpen = false }) {
                    // Cancel only closes the dialog, whatever is selected.
                    Text("Cancel")
                }
            },
            colors = DatePickerDefaults.colors(containerColor = fieldBackground)
        ) {
            DatePicker(state = datePickerState)
        }
    }

    // Each password field has its own visibility flag, so showing one does not reveal the other.
    RegisterPasswordField(
        value = formState.password,
        placeholder = "Password",
        visible = passwordVisible,
        onToggleVisibility = { passwordVisible = !passwordVisible },
        onValueChange = { onChange(formState.copy(password = it)) }
    )
    // step2Valid compares this value with password character for character.
    RegisterPasswordField(
        value = formState.confirmPassword,
        placeholder = "Confirm Password",
        visible = confirmVisible,
        onToggleVisibility = { confirmVisible = !confirmVisible },
        onValueChange = { onChange(formState.copy(confirmPassword = it)) }
    )
}

// ── Step 03 — Terms & Policies ────────────────────────────────────────────

@Composable
fun StepThreeTerms(
    formState: FormState,
    onChange: (FormState) -> Unit
) {
    // Unlike steps 1 and 2, this step supplies its own padded, full-size column. The statement
    // list takes weight(1f) and its own scroll, so on a short screen only the list scrolls and the
    // acceptance row stays visible below it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "Agree to Deshi terms and policies",
            color = primaryText,
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium
        )
        // Separates the title from the explanatory paragraph.
        Spacer(Modifier.height(12.dp))
        Text(
            "DeshiChain is a registered digital platform. Please read each statement " +
                "carefully your consent confirms how we protect, store and lawfully " +
                "share your data.",
            color = secondaryText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )

        Spacer(Modifier.height(16.dp))

        // Scroll through the consent sections
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Statements appear in termItems order, each as a heading above its body.
            termItems.forEach { item ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        item.heading,
                        color = primaryText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Text(
                        buildAnnotatedString {
                            // The body and the Read More span form one annotated string, so the
                            // accent label flows on after the body's last word, separated by a
                            // space.
                            withStyle(SpanStyle(color = secondaryText)) { append(item.body); append(" ") }
                            withStyle(SpanStyle(color = accent)) { append("Read More") }
                        },
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                }

            }

            // Adds a little room after the last statement at the end of the scroll.
            Spacer(Modifier.height(8.dp))
        }

        Spacer(Modifier.height(16.dp))

        // Tapping the row toggles termsAccepted, which enables Continue on
        // this step. The checkmark turns to the accent colour when accepted.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Toggles rather than sets the flag, so a second tap withdraws consent and
                    // disables Continue again. The whole row is the tap target, not only the icon.
                    onChange(formState.copy(termsAccepted = !formState.termsAccepted))
                },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the tint shows the state: accent when accepted, muted otherwise.
            Icon(
                painter = painterResource(R.drawable.ic_checkmark_circle),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (formState.termsAccepted) accent else secondaryText
            )
            Text(
                "I read the material carefully, and I agree with it.",
                color = secondaryText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

// ── Shared input helpers ──────────────────────────────────────────────────

/** Single-line text field with a rounded border + dark fill.
 *
 *  [value] — current text in the field.
 *  [placeholder] — hint shown when the field is empty.
 *  [onValueChange] — called with the new text on every keystroke.
 *  [keyboardType] — keyboard hint (Text, Email, Phone, etc.).
 *  [capitalization] — auto-capitalisation mode (None, Words, Sentences, All).
 */
@Composable
@JvmName("registerTextField")
fun RegisterTextField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    keyboardType: KeyboardType = KeyboardType.Text,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None
) {
    // The Box draws the rounded fill, border and padding. The BasicTextField inside has no
    // decoration of its own beyond the placeholder.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(fieldBackground)
            .border(1.dp, fieldBorder, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // singleLine keeps the input on one horizontally scrolling line, so it fits the fixed 46
        // dp row.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = primaryText, fontSize = 12.sp),
            keyboardOptions = KeyboardOptions(capitalization = capitalization, keyboardType = keyboardType),
            singleLine = true,
            decorationBox = { inner ->
                if (value.isEmpty()) {
                    // The placeholder is composed beneath inner() and disappears with the first
                    // character, because value is then no longer empty. inner() is called in every
                    // case, since skipping it would hide the editable text and cursor.
                    Text(placeholder, color = secondaryText, fontSize = 12.sp)
                }
                inner()
            }
        )
    }
}

/** Password field with a tappable eye toggle.
 *
 *  [value] — current password text.
 *  [placeholder] — hint shown when empty.
 *  [visible] — true to show plain text, false to mask characters.
 *  [onToggleVisibility] — called when the eye icon is tapped.
 *  [onValueChange] — called with the new text on every keystroke.
 */
@Composable
fun RegisterPasswordField(
    value: String,
    placeholder: String,
    visible: Boolean,
    onToggleVisibility: () -> Unit,
    onValueChange: (String) -> Unit
) {
    // Same frame as RegisterTextField but 48 dp tall, matching the gender and birthday rows.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(fieldBackground)
            .border(1.dp, fieldBorder, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text field all the width left beside the 16 dp eye icon, so
            // long input never pushes the icon off the row.
            Box(modifier = Modifier.weight(1f)) {
                // Masking is only a visual transformation; onValueChange still receives and stores
                // the plain text.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = primaryText, fontSize = 12.sp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                    visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
                    decorationBox = { inner ->
                        if (value.isEmpty()) {
                            // Placeholder logic matches RegisterTextField: shown only while value
                            // is empty, with inner() always composed after it.
                            Text(placeholder, color = secondaryText, fontSize = 12.sp)
                        }
                        inner()
                    }
                )
            }
            // The icon and its description follow the current flag. Tapping only calls
            // onToggleVisibility, so the caller owns and flips the state.
            Icon(
                painter = painterResource(if (visible) R.drawable.ic_eyeopen else R.drawable.ic_eyeclosed),
                contentDescription = if (visible) "Hide password" else "Show password",
                modifier = Modifier
                    .size(16.dp)
                    .clickable { onToggleVisibility() },
                tint = secondaryText
            )
        }
    }
}
