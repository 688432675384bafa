/*
 * Draws a sign-in screen: a gradient backdrop with a mascot image, under a bottom sheet that the
 * user cannot dismiss and that holds email and password fields, a submit button, Facebook and
 * Google buttons and a back row. Email login goes through viewModel.login. Google login goes
 * through an activity-result launcher, whose id token is passed to viewModel.socialLogin. Both
 * view-model state flows are collected with lifecycle awareness, and each new value restarts a
 * LaunchedEffect that hands navigation to SocialSignInSheetEffect or SocialSignInNavigationEffect.
 * The allowSheetDismiss flag gates hiding the sheet, so a path that leaves the screen must set it
 * before hiding. SocialSignInScreen wraps everything in SignInTheme.
 */
package app.auth.ui

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.auth.signin.SocialAuthViewModel
import androidx.compose.runtime.currentComposer
import app.components.LoadingDialogs
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// ── Content ───────────────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SocialSignInContent(
    modifier: Modifier,
    viewModel: SocialAuthViewModel,
    onBack: () -> Unit,
    onGoogle: () -> Unit,
    onFacebook: () -> Unit,
    onSignedIn: () -> Unit,
    onVerificationRequired: (Boolean) -> Unit,
    onGoogleSignedIn: (Boolean) -> Unit,
) {
    // The field values live only in this composable's remember slots, so they reset if it leaves
    // composition. They are handed to viewModel.login exactly as typed.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var passwordVisible by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // The State object is kept alongside the delegated value because the effect helpers receive
    // the State itself and read its value when they run, not the snapshot taken at this
    // recomposition.
    val loginResult = viewModel.loginStateFlow.collectAsStateWithLifecycle()
    val loginState by loginResult
    val googleAuthResult = viewModel.googleAuthStateFlow.collectAsStateWithLifecycle()
    val googleAuthState by googleAuthResult
    // This MutableState is shared with both effect helpers. The loading dialog below is driven by
    // the flow states, not by this flag.
    val isLoading = remember { mutableStateOf(false) }

    // The sheet may only be hidden once this flag has been set
    var allowSheetDismiss by remember { mutableStateOf(false) }
    // confirmValueChange returns false for Hidden until allowSheetDismiss is true. For example, a
    // swipe down while the flag is false is rejected and the sheet stays open. With
    // skipPartiallyExpanded there is no half-open stop, only expanded and hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden || allowSheetDismiss },
    )
    // This scope is tied to this composition. It is passed to both effect helpers and used by the
    // back row to hide the sheet.
    val coroutineScope = rememberCoroutineScope()

    // The factory is remembered with no keys, so one helper serves both the launcher callback and
    // signInIntent(), and it is not rebuilt if context or webClientId later change.
    val webClientId = stringResource(R.string.google_client_id)
    val googleSignInHelper = remember { GoogleSignInClientFactory(context, webClientId) }
    // If getSignedInAccount returns null (for example a cancelled picker), nothing is sent and no
    // message appears. If the account has no idToken, an empty string is passed to socialLogin.
    val googleSignInLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val account = googleSignInHelper.getSignedInAccount(result.data)
        if (account != null) {
            viewModel.socialLogin(account.idToken.orEmpty())
        }
    }

    // Signed in: an unverified e-mail or an inactive account goes to the code screen
    // (onVerificationRequired(isActivation)); otherwise the session is kept and onSignedIn runs.
    LaunchedEffect(loginState) {
        // The helper returns a function that is invoked at once by the trailing (). Keying on
        // loginState cancels any still-running previous invocation whenever a new login state
        // arrives.
        SocialSignInSheetEffect(sheetState, onVerificationRequired, coroutineScope, onSignedIn, context, loginResult, isLoading, viewModel)()
    }

    // With Google: an inactive account goes to activation, otherwise onGoogleSignedIn(dobMissing).
    LaunchedEffect(googleAuthState) {
        // This works the same way for the Google flow: each new googleAuthState restarts the
        // effect, and the helper reads googleAuthResult at run time.
        SocialSignInNavigationEffect(onVerificationRequired, sheetState, viewModel, coroutineScope, onGoogleSignedIn, context, googleAuthResult, isLoading)()
    }

    // The check runs during composition, so the dialog shows while either flow is Loading and
    // drops out on the first recomposition after both leave Loading.
    if (loginState is SocialAuthResult.Loading || googleAuthState is SocialAuthResult.Loading) {
        LoadingDialogs.show(currentComposer, 0, "Logging you in")
    }

    // The root fills the screen with primaryColor. The illustration box and the sheet are stacked
    // inside it from the top start.
    Box(modifier = modifier.fillMaxSize().background(primaryColor), contentAlignment = Alignment.TopStart) {

        // ── Background illustration ────────────────────────────────────────
        Box(
            modifier = Modifier.fillMaxSize().background(
                brush = Brush.linearGradient(colors = listOf(primaryColor, gradientEndColor)),
            ),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The image is a fixed 344dp square, 40dp from the top, and ContentScale.Fit keeps its
            // aspect ratio inside that square.
            Image(
                painter = painterResource(R.drawable.deshigram_maskot),
                contentDescription = "Deshigram mascot",
                modifier = Modifier.padding(top = 40.dp).size(344.dp),
                contentScale = ContentScale.Fit,
            )
        }

        // ── Bottom sheet ──────────────────────────────────────────────────
        ModalBottomSheet(
            onDismissRequest = { if (allowSheetDismiss) onFacebook() },
            sheetState = sheetState,
            containerColor = primaryColor,
            contentColor = errorColor,
            tonalElevation = 0.dp,
            dragHandle = null,
            properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
        ) {
            // imePadding comes before verticalScroll, so the content is lifted above the keyboard
            // and can still scroll when the keyboard leaves too little height. Children are spaced
            // 16dp apart.
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp).padding(bottom = 32.dp).imePadding()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text("Join now",
                    fontFamily = Primary600MediumFontFamily, fontSize = 24.sp, fontWeight = FontWeight.W600,
                    color = onSurfaceColor, letterSpacing = (-1.6).sp, modifier = Modifier.fillMaxWidth())

                // The 99dp corner radius turns any field shorter than 198dp into a pill. The Email
                // keyboard type and the Next IME action only shape the soft keyboard; no
                // KeyboardActions are set here.
                OutlinedTextField(
                    value = email, onValueChange = { email = it },
                    modifier = Modifier.fillMaxWidth(), singleLine = true,
                    textStyle = TextStyle(fontFamily = Normal500FontFamily, fontSize = 14.sp, fontWeight = FontWeight.W500, lineHeight = 16.268.sp, letterSpacing = (-0.3).sp, color = onSurfaceColor),
                    placeholder = { Text("Email", fontFamily = Normal500FontFamily, fontSize = 14.sp, fontWeight = FontWeight.W500, lineHeight = 16.268.sp, letterSpacing = (-0.3).sp, color = onSurfaceColor) },
                    leadingIcon = { Icon(painterResource(R.drawable.mdi_email_outline), null, modifier = Modifier.size(24.dp), tint = onSurfaceColor) },
                    shape = RoundedCornerShape(99.dp),
                    colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = primaryColor, unfocusedBorderColor = primaryColor, cursorColor = primaryColor, focusedContainerColor = surfaceColor, unfocusedContainerColor = surfaceColor),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                )

                // Each tap on the trailing icon flips passwordVisible, which recomposes both the
                // icon and visualTransformation, so masking and icon always change together.
                OutlinedTextField(
                    value = password, onValueChange = { password = it },
                    modifier = Modifier.fillMaxWidth(), singleLine = true,
                    textStyle = TextStyle(fontFamily = Normal500FontFamily, fontSize = 16.sp, fontWeight = FontWeight.W500, lineHeight = 22.sp, letterSpacing = 0.sp, color = onSurfaceColor),
                    placeholder = { Text("Password", fontFamily = Normal500FontFamily, fontSize = 16.sp, fontWeight = FontWeight.W500, lineHeight = 22.sp, letterSpacing = 0.sp, color = onSurfaceColor) },
                    leadingIcon = { Icon(painterResource(R.drawable.password), null, modifier = Modifier.size(18.dp), tint = onSurfaceColor) },
                    trailingIcon = {
                        IconButton(onClick = { passwordVisible = !passwordVisible }) {
                            // The content description names what the next tap will do: "Hide"
                            // while the text is shown, "Show" while it is masked.
                            Icon(
                                if (passwordVisible) painterResource(R.drawable.eye_show) else painterResource(R.drawable.eye_hide),
                                contentDescription = if (passwordVisible) "Hide" else "Show",
                                modifier = Modifier.size(20.dp), tint = onSurfaceColor,
                            )
                        }
                    },
                    visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    shape = RoundedCornerShape(99.dp),
                    colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = primaryColor, unfocusedBorderColor = primaryColor, cursorColor = primaryColor, focusedContainerColor = surfaceColor, unfocusedContainerColor = surfaceColor),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                )

                // The button sends the current email and password. The result comes back through
                // loginStateFlow and is handled by the first LaunchedEffect above.
                Button(
                    onClick = { viewModel.login(email, password) },
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(99.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = surfaceColor, contentColor = onSurfaceColor),
                ) { Text("Create new account", fontFamily = Primary500MediumFontFamily, fontSize = 15.sp, fontWeight = FontWeight.W600) }

                // In the divider, the two lines weigh 1f each and the spacers 0.1f each, for a
                // total of 2.2. After the "OR" text is measured, each line gets about 45% of the
                // remaining width and each spacer about 4.5%.
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 8.dp)) {
                    // The inner box fills this 1dp-high slot with accentColor, which draws the
                    // line itself.
                    Box(modifier = Modifier.weight(1f).width(1.dp).height(1.dp),
                        contentAlignment = Alignment.Center,
                        ) { Box(modifier = Modifier.fillMaxSize().background(accentColor)) }
                    Spacer(modifier = Modifier.weight(0.1f))
                    Text("OR", fontFamily = Primary600MediumFontFamily, fontSize = 15.sp, fontWeight = FontWeight.W600, color = accentColor)
                    Spacer(modifier = Modifier.weight(0.1f))
                    Box(modifier = Modifier.weight(1f).width(1.dp).height(1.dp),
                        contentAlignment = Alignment.Center,
                        ) { Box(modifier = Modifier.fillMaxSize().background(accentColor)) }
                }

                Row(horizontalArrangement = Arrangement.spacedBy(16.dp), modifier = Modifier.fillMaxWidth()) {
                    // onFacebook is also what onDismissRequest calls once dismissal is allowed, so
                    // both paths lead to the same callback.
                    SocialButton(modifier = Modifier.weight(1f), type = SocialMethodProvider.FACEBOOK, onClick = onFacebook)
                    // The Google button starts the helper's sign-in intent through the launcher;
                    // the chosen account arrives in the launcher callback above.
                    SocialButton(modifier = Modifier.weight(1f), type = SocialMethodProvider.GOOGLE, onClick = { googleSignInLauncher.launch(googleSignInHelper.signInIntent()) })
                }

                // The order matters. The flag is set first so the sheet's Hidden veto is lifted,
                // hide() then suspends until the sheet has hidden, and a 50 ms pause follows
                // before onBack runs. Without the flag, confirmValueChange would keep rejecting
                // Hidden.
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().clickable { coroutineScope.launch { allowSheetDismiss = true; sheetState.hide(); delay(50); onBack() } }.padding(vertical = 8.dp)) {
                    Icon(painterResource(R.drawable.ic_logo_glass), null, modifier = Modifier.size(24.dp), tint = onSurfaceColor)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text("Go to English.com", fontFamily = Normal500FontFamily, fontSize = 14.sp, fontWeight = FontWeight.W500, color = onSurfaceColor)
                }
            }
        }
    }
}

/**
 * This is the public entry point. It applies SignInTheme and passes every argument to
 * SocialSignInContent unchanged; onGoogle defaults to a no-op.
 */
@Composable
fun SocialSignInScreen(
    modifier: Modifier = Modifier,
    viewModel: SocialAuthViewModel,
    onBack: () -> Unit,
    onGoogle: () -> Unit = {},
    onFacebook: () -> Unit,
    onSignedIn: () -> Unit,
    onVerificationRequired: (Boolean) -> Unit,
    onGoogleSignedIn: (Boolean) -> Unit,
) {
    SignInTheme {
        SocialSignInContent(
            modifier = modifier, viewModel = viewModel,
            onBack = onBack, onGoogle = onGoogle, onFacebook = onFacebook, onSignedIn = onSignedIn,
            onVerificationRequired = onVerificationRequired, onGoogleSignedIn = onGoogleSignedIn,
        )
    }
}

// ── Colours ────────────────────────────────────────────────────────────────────

val primaryColor = Color(0xFF0B0F10)
/**
 * These colours are top-level and public, so any caller can use them. Only gradientEndColor below
 * is private to this file.
 */
val surfaceColor = Color(0xFF202729)
val onSurfaceColor = Color(0xFF2E383A)
val errorColor = Color(0xFFECF3F5)
val accentColor = Color(0xFF596A6D)
/**
 * Used only as the end stop of the backdrop gradient, which starts from primaryColor.
 */
private val gradientEndColor = Color(0xFF8CC630)
