/*
 * Builds a profile-edit form in Jetpack Compose: a bordered text field with an optional length
 * counter, a relationship-status picker that opens a popup matching the field's width, and a
 * screen that ties both to a view model. The screen copies the loaded profile into local editable
 * state once, then on every recomposition builds an update input that holds only the fields
 * differing from the loaded values. Picked images go out through onSaved and come back through the
 * uri parameter, after which onCoverDone is called. Loading locks the screen, Success navigates
 * back, and Error shows a snackbar.
 */
package app.social.ui3

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syterex.deshichain.SocialUserProfile.domain.model.RelationshipStatus
import com.syterex.deshichain.SocialUserProfile.domain.model.UpdateProfileInput
import com.syterex.deshichain.SocialUserProfile.domain.model.UpdateProfileResult
import app.network.OffsetPopupPositionProvider
import app.profile.content.SocialProfileViewModel

val ZERO = 0

// ── Colors ──
private val backgroundColor = Color(0xFF0B0F10)
/**
 * The text field and the dropdown share these fill, border, text and label colors so they look
 * alike.
 */
private val fieldBackgroundColor = Color(0xFF202729)
private val borderColor = Color(0xFF2E383A)
private val textColor = Color(0xFFECF3F5)
private val labelColor = Color(0xFF596A6D)
private val progressColor = Color(0xFF8CC630)

// ── Field Component ──
// Rounded, bordered box with a label row (and an optional "length/max" counter) above a text field.
@Composable
fun ProfileTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    multiline: Boolean = false,
    maxLength: Int? = null,
) {
    // The modifier order matters: clip comes before background so the fill follows the 8dp
    // corners, the border uses the same shape, and padding comes last so the content sits inside
    // the border.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(fieldBackgroundColor)
                .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = label,
                color = labelColor,
                fontSize = 12.sp,
            )
            // The counter only displays a count, for example "12/100". Every edit goes to
            // onValueChange unchanged, so any length limit is left to the caller.
            if (maxLength != null) {
                Text(
                    text = "${value.length}/$maxLength",
                    color = labelColor,
                    fontSize = 12.sp,
                )
            }
        }
        // A single-line field caps at one line, while a multiline field uses Int.MAX_VALUE so it
        // grows with its text instead of scrolling.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            singleLine = !multiline,
            maxLines = if (multiline) Int.MAX_VALUE else 1,
            textStyle = TextStyle(color = textColor, fontSize = 12.sp),
            cursorBrush = SolidColor(textColor),
        )
    }
}

// ── Relationship Status Dropdown ──
// Label and current value (or "Select" hint) with a down arrow; tapping opens a popup below the field.
@Composable
fun RelationshipDropdownField(
    status: RelationshipStatus?,
    onSelect: (RelationshipStatus) -> Unit,
) {
    // Open state is local: a field tap sets it, and an outside tap, a back press or choosing an
    // option clears it.
    var expanded by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // The row's measured width in pixels, 0 until the first layout pass; the menu is sized from
    // it.
    var fieldWidth by remember { mutableStateOf(0) }
    // The 4dp gap is converted to pixels with the current density because the position provider
    // takes a pixel offset.
    val offsetPx = with(density) { 4.dp.roundToPx() }

    Box {
        // onGloballyPositioned comes first in the chain, so it reports the full outer width
        // including padding. clickable comes after clip, so the whole rounded area responds to
        // taps.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { fieldWidth = it.size.width }
                    .clip(RoundedCornerShape(8.dp))
                    .background(fieldBackgroundColor)
                    .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(8.dp))
                    .clickable { expanded = true }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = "Relationship Status",
                    color = labelColor,
                    fontSize = 12.sp,
                )
                // When no status is set, the field shows the "Select" hint in the dimmer label
                // color.
                Text(
                    text = status?.label ?: "Select",
                    color = if (status != null) textColor else labelColor,
                    fontSize = 12.sp,
                )
            }
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = "Select relationship status",
                modifier = Modifier.size(16.dp),
                tint = labelColor,
            )
        }

        // fieldWidth, captured via onGloballyPositioned, gives the menu the width of the field
        if (expanded) {
            // focusable = true lets the popup take focus, so outside taps and the back key reach
            // onDismissRequest.
            Popup(
                popupPositionProvider = OffsetPopupPositionProvider(offsetPx),
                onDismissRequest = { expanded = false },
                properties = PopupProperties(focusable = true),
            ) {
                // The pixel width from onGloballyPositioned is converted back to dp, so the menu
                // matches the field's width.
                Column(
                    modifier =
                        Modifier
                            .width(with(density) { fieldWidth.toDp() })
                            .clip(RoundedCornerShape(8.dp))
                            .background(fieldBackgroundColor)
                            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(8.dp)),
                ) {
                    // Options are listed in the enum's declaration order, and the current status
                    // is drawn in the brighter text color.
                    RelationshipStatus.entries.forEach { option ->
                        Text(
                            text = option.label,
                            color = if (option == status) textColor else labelColor,
                            fontSize = 12.sp,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // The choice is reported before the popup closes. The
                                        // field shows the new value only once the caller passes it
                                        // back as status.
                                        onSelect(option)
                                        expanded = false
                                    }
                                    .padding(horizontal = 16.dp, vertical = 10.dp),
                        )
                    }
                }
            }
        }
    }
}

// Trims the text and removes a leading "http://" or "https://" (case-insensitive).
fun String.stripHttpScheme(): String = Regex("^https?://", RegexOption.IGNORE_CASE).replace(trim(), "")

// ── Main Screen ──
@Composable
fun SocialUserProfileEditScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    uri: Uri?,
    isCover: Boolean,
    onCoverDone: () -> Unit,
    onSaved: (Boolean, Uri?) -> Unit,
    viewModel: SocialProfileViewModel = viewModel(),
) {
    // The State object itself is kept, besides the delegated value, so it can be passed on to the
    // content composable.
    val profileState = viewModel.profileFlow.collectAsState()
    val profile by profileState
    val updateState by viewModel.updateStateFlow.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    // Values of the loaded profile
    val name = profile?.name ?: ""
    val bio = profile?.bio ?: ""
    val website = (profile?.website ?: "").stripHttpScheme()
    val city = profile?.city ?: ""
    val relationshipStatus = RelationshipStatus.fromApiValue(profile?.relationshipStatus)

    // Text inputs use remember, so they reset when the screen is recreated. initialized resets
    // with them, which lets the effect below seed them again from the profile.
    val nameState = remember { mutableStateOf("") }
    var nameInput by nameState
    val bioState = remember { mutableStateOf("") }
    var bioInput by bioState
    val websiteState = remember { mutableStateOf("") }
    var websiteInput by websiteState
    val cityState = remember { mutableStateOf("") }
    var cityInput by cityState
    val relationshipState = remember { mutableStateOf<RelationshipStatus?>(null) }
    var relationshipInput by relationshipState
    var initialized by remember { mutableStateOf(false) }
    // Image Uris use rememberSaveable and survive recreation, unlike the text inputs.
    val avatarUriState = rememberSaveable { mutableStateOf<Uri?>(null) }
    var avatarUri by avatarUriState
    val coverUriState = rememberSaveable { mutableStateOf<Uri?>(null) }
    var coverUri by coverUriState

    // Seeds the inputs once from the loaded profile
    LaunchedEffect(profile) {
        // The initialized guard makes later profile emissions leave in-progress edits untouched.
        if (profile != null && !initialized) {
            nameInput = name
            bioInput = bio
            websiteInput = website
            cityInput = city
            relationshipInput = relationshipStatus
            initialized = true
        }
    }

    // The picked Uri, which is null if the picker is cancelled, goes to onSaved with false for the
    // avatar. This screen stores an image only when it returns through the uri parameter.
    val avatarLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { picked ->
            onSaved(false, picked)
        }
    // The cover picker reports through the same onSaved callback with true.
    val coverLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { picked ->
            onSaved(true, picked)
        }

    // An incoming image is stored as cover or avatar, then reported as consumed
    LaunchedEffect(uri) {
        // isCover decides which slot gets the Uri. onCoverDone is then called in both cases, so
        // the caller can clear the incoming uri and the effect does not store it again.
        if (uri != null) {
            if (isCover) {
                coverUri = uri
            } else {
                avatarUri = uri
            }
            onCoverDone()
        }
    }

    // Only changed fields are sent; unchanged ones stay null
    val websiteValue = websiteInput.stripHttpScheme()
    // Comparisons use trimmed text. For example, a loaded name "Ann" and an input " Ann " give
    // null, meaning no change.
    val nameTrimmed = nameInput.trim()
    val nameChange = if (nameTrimmed != name) nameTrimmed else null
    val bioTrimmed = bioInput.trim()
    val bioChange = if (bioTrimmed != bio) bioTrimmed else null
    val websiteChange =
        if (websiteValue == website) {
            null
        } else {
            val trimmed = websiteValue.trim()
            when {
                trimmed.isEmpty() -> ""
                !Regex("^https?://.*", RegexOption.IGNORE_CASE).matches(trimmed) -> "https://$trimmed"
                else -> trimmed
            }
        }
    val cityTrimmed = cityInput.trim()
    val cityChange = if (cityTrimmed != city) cityTrimmed else null
    val selectedRelationship = relationshipInput
    // A null selection never produces a change, so this screen cannot clear a status that is
    // already set. Otherwise the status's apiValue is sent.
    val relationshipChange =
        if (selectedRelationship == null || selectedRelationship == relationshipStatus) null else selectedRelationship.apiValue

    // Unlike the text fields, the image Uris are not compared with the profile; they are included
    // as strings whenever one has been set.
    val input =
        UpdateProfileInput(
            nameChange,
            bioChange,
            websiteChange,
            cityChange,
            relationshipChange,
            profileImageUri = avatarUri?.toString(),
            coverImageUri = coverUri?.toString(),
        )

    // Saving counts only while the update state is Loading. The save action is enabled only when
    // the input reports changes and no save is running.
    val isSaving = updateState is UpdateProfileResult.Loading
    val isSaveEnabled = input.hasChanges && !isSaving

    // Back navigation is blocked while a save is in progress
    BackHandler(enabled = isSaving) {}

    // The effect runs again whenever updateState changes. Success leaves the screen through
    // onBackClick, and Error shows its message in the snackbar, which suspends this effect until
    // the snackbar is dismissed.
    LaunchedEffect(updateState) {
        when (val result = updateState) {
            is UpdateProfileResult.Success -> onBackClick()
            is UpdateProfileResult.Error -> snackbarHostState.showSnackbar(result.message)
            else -> Unit
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The content builder returns a function that is invoked with the Scaffold padding. It
        // receives the State holders themselves so it can write the inputs and image Uris.
        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = backgroundColor,
            content = { padding ->
                // Header with back and save, cover and avatar pickers, and the form fields.
                EditProfileScreenContent(
                    modifier, isSaving, isSaveEnabled, viewModel, input, onBackClick,
                    coverLauncher, coverUriState, profileState, avatarLauncher, avatarUriState,
                    nameState, bioState, websiteState, cityState, relationshipState,
                ).invoke(padding)
            },
        )

        // Loading overlay during save; swallows touches without a ripple
        if (isSaving) {
            // The overlay is declared after the Scaffold in the same Box, so it draws on top. Its
            // empty clickable with a null indication consumes touches without showing a ripple.
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { },
                contentAlignment = Alignment.Center,
            ) {
                // The spinner is centered over the dimmed screen and stays until updateState
                // leaves Loading.
                CircularProgressIndicator(color = progressColor)
            }
        }
    }
}
