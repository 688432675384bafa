/*
 * Builds the edit-profile screen as a Compose layout: a header with back and save actions, a cover
 * and avatar area, then the editable form fields. Every editable value is held in MutableState
 * objects passed in from outside, so this code only reads them and writes user edits back. Picked
 * cover and avatar images take priority over the stored profile entity's images. Saving calls the
 * view model with the update input given at construction.
 */
package app.social.ui3

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.content.SocialProfileViewModel
import app.social.ui5.colorAccent
import app.social.ui5.colorBackground
import app.social.ui5.colorChipBackground
import app.social.ui5.colorTextPrimary
import coil.compose.AsyncImage
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity
import com.syterex.deshichain.SocialUserProfile.domain.model.RelationshipStatus
import com.syterex.deshichain.SocialUserProfile.domain.model.UpdateProfileInput
import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * Holds all screen inputs as constructor fields and draws them through invoke, so a caller builds
 * it once with its states and launchers and then calls it like a composable function with the
 * scaffold padding.
 */
class `EditProfileScreenContent`(
    private val modifier: Modifier,
    private val isSaving: Boolean,
    private val isSaveEnabled: Boolean,
    private val viewModel: SocialProfileViewModel,
    private val updateInput: UpdateProfileInput,
    private val onBackClick: () -> Unit,
    private val coverActions: ManagedActivityResultLauncher<String, Uri?>,
    private val coverUri: MutableState<Uri?>,
    private val profileState: State<SocialProfileEntity?>,
    private val avatarActions: ManagedActivityResultLauncher<String, Uri?>,
    private val avatarUri: MutableState<Uri?>,
    private val nameState: MutableState<String>,
    private val bioState: MutableState<String>,
    private val linksState: MutableState<String>,
    private val cityState: MutableState<String>,
    private val relationshipState: MutableState<RelationshipStatus?>,
) {

    /**
     * Reads each state's value while composing, so a change to any of them recomposes this content
     * with the new value.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The whole screen scrolls as one column, and the scaffold padding is applied before the
        // background so the inset area is not painted.
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues = padding)
                .background(color = colorBackground)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header
            Column(modifier = Modifier) {
                // SpaceBetween pushes the back-and-title group to the start and the save label to
                // the end of the header row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only the 24dp icon is clickable, so taps elsewhere on the title row do
                        // nothing.
                        Image(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = "Back",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable { onBackClick() }
                        )
                        Text(
                            text = "Edit Profile",
                            color = colorTextPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }

                    // When isSaveEnabled is false the label is faded to 40% and gets no click
                    // handler at all, so tapping it cannot call updateProfile; the label shows
                    // "Saving..." while isSaving is true, independent of whether it is enabled.
                    Text(
                        text = if (isSaving) "Saving..." else "Save",
                        color = colorAccent,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .alpha(if (isSaveEnabled) 1f else 0.4f)
                            .then(
                                if (isSaveEnabled) Modifier.clickable { viewModel.updateProfile(updateInput) } else Modifier
                            )
                    )
                }
                // The divider sits inside the header column so it always spans the full width
                // under the header row.
                HorizontalDivider(thickness = 1.dp, color = colorChipBackground)
            }

            // Cover Image Section
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Cover Image
                val coverImageUrl: Any? = coverUri.value ?: profileState.value?.coverImage
                // A newly picked cover Uri wins over the saved coverImage; only when both are null
                // is the bundled background drawn directly instead of loading.
                if (coverImageUrl != null) {

                // The same background drawable serves as placeholder and error image, so a slow or
                // failed load looks the same as having no cover.
                AsyncImage(
                    model = coverImageUrl,
                    contentDescription = "Cover photo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(158.dp),
                    placeholder = painterResource(id = R.drawable.screenbg),
                    error = painterResource(id = R.drawable.screenbg),
                    contentScale = ContentScale.Crop
                )
                } else {

                    // Kept at 158dp like the loaded image so the overlay and avatar positions do
                    // not change between the two cases.
                    Image(
                        painter = painterResource(id = R.drawable.screenbg),
                        contentDescription = "Cover photo",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(158.dp),
                        contentScale = ContentScale.Crop
                    )
                }

                // Cover Overlay
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(158.dp)
                        .background(color = Color(0xFF202729).copy(alpha = 0.4f))
                        .clickable { coverActions.launch("image/*") },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.upload),
                        contentDescription = "Upload cover",
                        modifier = Modifier.size(24.dp)
                    )
                }

                // Avatar Section
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 16.dp)
                        .size(80.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                     // As with the cover, a picked avatar Uri overrides the stored profileImage;
                     // this value may be null, and then only the user placeholder or error
                     // drawable is shown.
                     val profileImage: Any? = avatarUri.value ?: profileState.value?.profileImage
                    // The outer box is 200dp tall and the avatar is 80dp, bottom aligned, so it
                    // spans 120dp to 200dp and overlaps the 158dp cover by 38dp.
                    AsyncImage(
                        model = profileImage,
                        contentDescription = "Avatar",
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape),
                        placeholder = painterResource(id = R.drawable.user),
                        error = painterResource(id = R.drawable.user),
                        contentScale = ContentScale.Crop
                    )
                     // Drawn last, this circle sits above the cover overlay, so taps in the 38dp
                     // overlap open the avatar picker rather than the cover picker.
                     Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape)
                            .background(color = Color.Black.copy(alpha = 0.4f))
                            .clickable { avatarActions.launch("image/*") },
                        contentAlignment = Alignment.Center
                    ) {
                        // The same upload icon as the cover, centred in the circular tint.
                        Image(
                            painter = painterResource(id = R.drawable.upload),
                            contentDescription = "Upload avatar",
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            }

            // Form Section
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each field gets the current value and a lambda that writes the edit back into
                // its state, so typing recomposes the field with the new text.
                ProfileTextField("Full Name", nameState.value, { nameState.value = it })
                // Bio is multi-line and limited to 150 characters
                ProfileTextField("Bio", bioState.value, { bioState.value = it }, true, 150)
                // Links and City use the default single-line, unlimited options, as Full Name
                // does.
                ProfileTextField("Links", linksState.value, { linksState.value = it })
                ProfileTextField("City", cityState.value, { cityState.value = it })
                // The relationship value may be null, meaning no status is chosen; the dropdown
                // writes its selection straight into relationshipState.
                RelationshipDropdownField(relationshipState.value, { relationshipState.value = it })

                // Extra empty space at the end of the scrolling column keeps the last fields clear
                // of anything drawn over the bottom of the screen.
                Spacer(modifier = Modifier.height(120.dp))
            }
        }
    }
}
