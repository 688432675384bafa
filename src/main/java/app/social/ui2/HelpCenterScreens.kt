/*
 * Draws the help center as two screens that share one top bar. The list screen shows one row per
 * HelpTopic, in the enum's declaration order, and hands the tapped topic to onTopicClick. The
 * caller does the navigation and later passes that topic to the topic screen, which lists its faqs
 * as cards. Neither screen keeps any state of its own except the remembered scroll position of its
 * body.
 */
@file:JvmName("HelpCenterScreens")

package app.social.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syterex.deshichain.R

/** The back arrow and title bar shared by the help screens. */
@Composable
fun HelpTopBar(title: String, onBack: () -> Unit) {
    // The 1dp border is applied before the padding, so it runs around the whole bar rather than
    // around the icon and title.
    Row(
        modifier = Modifier.fillMaxWidth().border(1.dp, iconBorderColor).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the 24dp icon takes the back tap; the title and the rest of the bar do nothing when
        // tapped.
        Image(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "Back",
            modifier = Modifier.size(24.dp).clickable(onClick = onBack),
            colorFilter = ColorFilter.tint(iconTintColor)
        )
        Spacer(Modifier.width(16.dp))
        Text(title, color = iconTintColor, fontSize = 16.sp, fontWeight = FontWeight.Normal)
    }
}

/**
 * One tappable topic row, with the title on the left and a right arrow at the end.
 */
@Composable
fun HelpTopicRow(topic: HelpTopic, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area around the text also takes the tap.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the title all the width left after the 16dp arrow, so a long title
        // wraps instead of pushing the arrow off the row.
        Text(topic.title, color = iconTintColor, fontSize = 16.sp, fontWeight = FontWeight.Normal, modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ic_arrowright),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(arrowTintColor)
        )
    }
}

/** The list of help topics; a tap opens that topic's questions. */
@Composable
fun SocialHelpCenterScreen(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    onTopicClick: (HelpTopic) -> Unit,
) {
    Column(modifier = modifier.fillMaxSize().background(pageBackgroundColor)) {
        HelpTopBar("Help center", onBackPressed)
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(top = 8.dp)) {
            // Each row's lambda captures its own topic, so a tap reports the topic that row shows.
            HelpTopic.entries.forEach { topic -> HelpTopicRow(topic) { onTopicClick(topic) } }
        }
    }
}

/** One topic's questions, each with its answer below it. */
@Composable
fun SocialHelpTopicScreen(
    modifier: Modifier = Modifier,
    topic: HelpTopic,
    onBackPressed: () -> Unit,
) {
    Column(modifier = modifier.fillMaxSize().background(pageBackgroundColor)) {
        HelpTopBar(topic.title, onBackPressed)
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Draws one rounded card per faq, in list order; an empty faqs list leaves the area
            // under the bar blank.
            topic.faqs.forEach { faq ->
                Column(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(iconBorderColor).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(faq.question, color = iconTintColor, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    Text(faq.answer, color = arrowTintColor, fontSize = 12.sp, lineHeight = 18.sp)
                }
            }
        }
    }
}
