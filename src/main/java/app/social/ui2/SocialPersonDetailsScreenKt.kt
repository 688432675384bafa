/*
 * Shows a read-only personal details page for the profile that SocialProfileViewModel emits
 * through profileFlow. Each profile value becomes a display string, and a missing or blank value
 * becomes "Not set". The birthday is re-parsed from several formats into one display form. The
 * strings fill bordered cards in a scrolling column under a fixed header row. The caller supplies
 * what the back icon and the bottom action row do, through onBackClick and onEditClick.
 */
@file:JvmName("SocialPersonDetailsScreenKt")

package app.social.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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

import app.profile.content.SocialProfileViewModel

import com.syterex.deshichain.R

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Palette shared by every composable here; FieldBackground also draws the header's bottom border
 * line.
 */
private val ScreenBackground: Color = Color(0xFF0B0F10)
private val FieldBackground: Color = Color(0xFF202729)
private val FieldBorderColor: Color = Color(0xFF2E383A)
private val ValueColor: Color = Color(0xFFECF3F5)
private val LabelColor: Color = Color(0xFF596A6D)

@Composable
private fun PersonalDetailField(label: String, value: String, multiline: Boolean = false) {
    // Modifier order matters: clip comes before background so the fill follows the 8dp corners,
    // and padding comes last so it insets the text inside the border, not the border itself.
    val modifier = Modifier.fillMaxWidth().then(Modifier.clip(RoundedCornerShape(8.dp)).background(FieldBackground).border(1.dp, FieldBorderColor, RoundedCornerShape(8.dp)).padding(horizontal = 16.dp, vertical = 16.dp))
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        Text(text = label, color = LabelColor, fontSize = 12.sp, fontWeight = FontWeight.Normal)
        Text(text = value, color = ValueColor, fontSize = 12.sp, fontWeight = FontWeight.Normal)
    }
}

@Composable
private fun PersonalDetailFieldWithTrailing(value: String) {
    // Same card styling as PersonalDetailField, but as a Row whose SpaceBetween pushes the
    // calendar icon to the right edge; the label is fixed to "Birthday".
    val modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(FieldBackground).border(1.dp, FieldBorderColor, RoundedCornerShape(8.dp)).padding(horizontal = 16.dp, vertical = 16.dp)
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Column(verticalArrangement = Arrangement.Top) {
            Text(text = "Birthday", color = LabelColor, fontSize = 12.sp, fontWeight = FontWeight.Normal)
            Text(text = value, color = ValueColor, fontSize = 12.sp, fontWeight = FontWeight.Normal)
        }
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(painter = painterResource(R.drawable.ic_calendar), contentDescription = null, modifier = Modifier.size(16.dp), colorFilter = ColorFilter.tint(LabelColor))
    }
}

@Composable
fun SocialPersonalDetailsScreen(modifier: Modifier = Modifier, onBackClick: () -> Unit, onEditClick: () -> Unit, viewModel: SocialProfileViewModel = hiltViewModel()) {
    // collectAsState(null) makes profile null until the flow first emits, so every field shows
    // "Not set" on the first frame.
    val profile by viewModel.profileFlow.collectAsState(null)
    val nameUi = profile?.name?.takeIf { it.isNotBlank() } ?: "Not set"
    // A blank username gives "Not set" rather than a lone "@"; for example, "sam" becomes "@sam".
    val usernameUi = profile?.username?.takeIf { it.isNotBlank() }?.let { "@$it" } ?: "Not set"
    val bioUi = profile?.bio?.takeIf { it.isNotBlank() } ?: "Not set"
    val birthdayUi = run {
        val raw = profile?.dob?.trim().orEmpty()
        if (raw.isEmpty()) return@run "Not set"
        // Output uses the device locale, so month names are localized, while parsing below uses
        // Locale.US so English month abbreviations parse on any device.
        val input = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        // The 'Z' is a quoted literal, so timestamps are read in the default time zone and then
        // formatted in that same zone. "1990-05-07T00:00:00.000Z" matches the first pattern and
        // shows as "07 May 1990" in an English locale. "1990-05-07" fails both 'T' patterns and
        // matches "yyyy-MM-dd".
        val formats = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd", "dd MMM yyyy")
        // First format that parses wins; otherwise the trimmed raw value is shown
        for (fmt in formats) { try { SimpleDateFormat(fmt, Locale.US).parse(raw)?.let { return@run input.format(it) } } catch (_: Exception) { } }
        // Reached only when no pattern parses; for example, "May 7" is shown unchanged.
        raw
    }
    // Blank or missing parts are dropped, so no dangling comma appears. City "Pune" alone gives
    // "Pune", both give "Pune, India", and neither gives an empty string that becomes "Not set".
    val locationUi = listOfNotNull(
        profile?.city?.takeIf { it.isNotBlank() },
        profile?.country?.takeIf { it.isNotBlank() }
    ).joinToString(", ").ifBlank { "Not set" }
    val linksUi = profile?.website?.takeIf { it.isNotBlank() } ?: "Not set"

    Column(modifier = modifier.fillMaxSize().background(ScreenBackground), verticalArrangement = Arrangement.Top) {
        // The header sits outside the scrolling column, so it stays in place while the cards
        // scroll.
        Row(modifier = Modifier.fillMaxWidth().background(ScreenBackground).border(1.dp, FieldBackground).padding(horizontal = 16.dp, vertical = 12.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Only the 24dp icon is the touch target for going back.
            Image(painter = painterResource(R.drawable.ic_back), contentDescription = "Back", modifier = Modifier.size(24.dp).clickable(onClick = onBackClick), colorFilter = ColorFilter.tint(ValueColor))
            Spacer(modifier = Modifier.width(16.dp))
            Text(text = "Personal details", color = ValueColor, fontSize = 16.sp, fontWeight = FontWeight.Normal)
        }
        // verticalScroll comes before padding, so the padding scrolls with the content; spacedBy
        // adds 8dp between cards.
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(start = 15.dp, top = 8.dp, end = 15.dp, bottom = 32.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
            PersonalDetailField(label = "Full Name", value = nameUi)
            PersonalDetailField(label = "Username", value = usernameUi)
            PersonalDetailField(label = "Bio", value = bioUi, multiline = true)
            PersonalDetailFieldWithTrailing(value = birthdayUi)
            PersonalDetailField(label = "Location", value = locationUi)
            PersonalDetailField(label = "Links", value = linksUi)
            Spacer(modifier = Modifier.height(16.dp))
            // The whole row calls onEditClick, and because padding follows clickable, the 8dp
            // vertical padding also counts as part of the touch target.
            Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onEditClick).padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the icon and label all width left over after the arrow, which
                // keeps the arrow at the far right.
                Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Box(modifier = Modifier.size(40.dp).clip(RoundedCornerShape(8.dp)).background(FieldBackground).border(1.dp, FieldBorderColor, RoundedCornerShape(8.dp)), contentAlignment = Alignment.Center) {
                        Image(painter = painterResource(R.drawable.bin), contentDescription = "Delete", modifier = Modifier.size(24.dp), colorFilter = ColorFilter.tint(ValueColor))
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = "Deactivation & deletion", color = ValueColor, fontSize = 16.sp, fontWeight = FontWeight.Normal)
                }
                Image(painter = painterResource(R.drawable.ic_arrowright), contentDescription = null, modifier = Modifier.size(16.dp), colorFilter = ColorFilter.tint(LabelColor))
            }
        }
    }
}
