/*
 * Renders a dark contact-information screen: a top bar with a back icon and title, then a padded
 * column of fixed-height rounded cards. The caller supplies onBack, which runs when the back icon
 * is tapped, while the view model defaults to one obtained through Hilt. The email read from
 * UserEmailViewModel is handed to DialogContent, whose result is invoked inside a ContactCard.
 */
package app.social.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.syterex.deshichain.R
import app.account.viewmodel.UserEmailViewModel

/* ================================
   Card Wrappers
   ================================ */

@Composable
private fun ContactCard(content: @Composable () -> Unit) {
    // Clipping comes before background so the fill follows the 8dp rounded corners, and padding
    // comes last so it insets only the content; the fixed 60dp height means taller content is cut
    // off.
    Box(
        modifier = Modifier.Companion.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(cardBackground).border(1.dp, cardBorder, RoundedCornerShape(8.dp)).height(60.dp).padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // Content is placed at CenterStart, so a single line sits vertically centred against the
        // left padding.
        content()
    }
}
// Theme-ish colors
private val screenBackground = Color(0xFF0B0F10)
private val cardBackground = Color(0xFF202729)
private val cardBorder = Color(0xFF2E383A)
private val titleColor = Color(0xFFECF3F5)
/**
 * Unlike the other colors this one is not private, so code elsewhere in the module can use it.
 */
val mutedColor = Color(0xFF596A6D)
private val accentColor = Color(0xFF8CC630)

/* ================================
   Contact information Screen
   ================================ */

@Composable
fun SocialContactInformationScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    viewModel: UserEmailViewModel = hiltViewModel()
) {
    val currentEmail = viewModel.email

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(screenBackground),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The 0dp-radius border draws a rectangular outline around the bar in the same shade
            // as cardBackground.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(screenBackground)
                    .border(1.dp, Color(0xFF202729), RoundedCornerShape(0.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The clickable modifier sits after size, so only the 24dp icon itself responds to
                // taps.
                Icon(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = "Back",
                    tint = titleColor,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onBack() }
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = "Contact information",
                    color = titleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            // The two padding calls add up to 16dp on each side and 16dp on top, and spacedBy puts
            // 8dp between stacked cards.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Card with email
                ContactCard {
                    // The email is passed as data and the returned value is invoked directly with
                    // the current composer and 0.
                    DialogContent(data = currentEmail).invoke(currentComposer, 0)
                }
            }
        }
    }
}
