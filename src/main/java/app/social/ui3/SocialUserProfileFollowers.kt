/*
 * Builds the rows of a follow list. followListRow shows one user with avatar, name and handle and,
 * when asked, an Unfollow button; followTab draws one tab of the followers / following switch;
 * followListDivider separates rows. None of these composables keeps state of its own. Every tap
 * leaves through the callbacks the caller passes, and all of them draw from the small palette at
 * the top, where only dividerColor is visible outside the file.
 */
package app.social.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListEntry

/**
 * Public, unlike the other colors here; it serves as the divider line, the avatar placeholder and
 * the button background.
 */
val dividerColor = Color(0xFF1C2426)

private val nameColor = Color(0xFFECF3F5)

private val mutedColor = Color(0xFF596A6D)

private val accentColor = Color(0xFF8CC630)

/**
 * One user of one's own followers or following list. [showUnfollow] adds the Unfollow button (the
 * following list), which runs [onRemove].
 */
@Composable
fun followListRow(entry: FollowListEntry, showUnfollow: Boolean, onClick: () -> Unit, onRemove: () -> Unit) {
    // The whole row takes a tap for onClick. The Unfollow button below has its own clickable, so a
    // tap on the button runs onRemove and not the row's onClick.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        AsyncImage(
            model = entry.profileImage,
            contentDescription = entry.name,
            modifier = Modifier.size(44.dp).clip(CircleShape).background(dividerColor),
            contentScale = ContentScale.Crop
        )
        // Taking the leftover width pushes the Unfollow button to the row's end, however long the
        // name is.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = entry.name, color = nameColor, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            // The leading @ is added here, so username is shown exactly as given after it.
            Text(text = "@${entry.username}", color = mutedColor, fontSize = 12.sp)
        }
        if (showUnfollow) {
            Text(
                text = "Unfollow",
                modifier = Modifier.clip(CircleShape).background(dividerColor).clickable(onClick = onRemove)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = accentColor,
                fontSize = 12.sp
            )
        }
    }
}

/** One tab of the followers / following switch; the selected one is underlined in the accent. */
@Composable
fun followTab(label: String, selected: Boolean, onClick: () -> Unit) {
    // Fills whatever width the caller gives it, for example a weight inside a Row, so the
    // underline below spans the whole tab.
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(top = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(text = label, color = if (selected) nameColor else mutedColor, fontSize = 14.sp)
        // Both states keep the same 2dp thickness, so selecting a tab changes only the colors and
        // never the tab's height.
        HorizontalDivider(thickness = 2.dp, color = if (selected) accentColor else dividerColor)
    }
}

/** The one-dp line drawn under each row of a follow list. */
@Composable
fun followListDivider() {
    HorizontalDivider(thickness = 1.dp, color = dividerColor)
}
