/*
 * Renders a dark settings screen with a back-arrow header, a pill-shaped search field and a
 * scrollable list of setting groups built from a fixed catalog. The search text is Compose state
 * held in SocialSettingScreen, and each change rebuilds a filtered copy of the catalog.
 * SettingSectionBlock draws each group as a titled block, and SettingRow draws each item as a
 * tappable row. Taps travel back up from SettingRow through SettingSectionBlock to a dispatcher
 * keyed on the item title, which calls the screen's callbacks.
 */
@file:JvmName("SocialSettingScreenKt")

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Policy
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syterex.deshichain.SocialSetting.domain.model.LegalDoc

/**
 * Colors are ARGB values with full alpha. This one fills the screen, the header and the inside of
 * the search pill.
 */
val backgroundColor = Color(0xFF0B0F10)
/**
 * Besides drawing the search pill's outline, this color is the icon background of the privacy row.
 */
private val dividerColor = Color(0xFF202729)
private val textColor = Color(0xFFECF3F5)
val subtitleColor = Color(0xFF596A6D)
val iconColor = Color(0xFF8CC630)
/**
 * Built once when the file is initialised. The item titles here must match the strings in the tap
 * dispatcher exactly, or a tapped row falls through to the no-op branch.
 */
val settingSections: List<SettingSection> = run {
    val accountActivityColor = Color(0xFF0088FF)
    val audienceVisibilityColor = Color(0xFF00C3D0)
    val crossAppInteractionsColor = Color(0xFF00C8B3)
    val menuColor = Color(0xFF6155F5)
    val menuAccentColor = Color(0xFFFF8D28)
    val alertColor = Color(0xFFFF2D55)
    val accountSection = SettingSection("Your account", "Personal details, password, security & verification", listOf(SettingItem(Icons.Filled.AccountCircle, iconColor, "Account Center", "Personal details, contact info"), SettingItem(Icons.Filled.Lock, menuColor, "Password & security", "Change password")))
    // Every help item has an empty subtitle, so these rows show only a title and can be found only
    // by title. The empty section subtitle is not drawn.
    val helpSection = SettingSection("Help, legal & about", "", listOf(SettingItem(Icons.Filled.HelpOutline, iconColor, "Help center", ""), SettingItem(Icons.Filled.Policy, menuAccentColor, "Terms & policies", ""), SettingItem(Icons.Filled.PrivacyTip, dividerColor, "Privacy & policies", ""), SettingItem(Icons.Filled.Info, accountActivityColor, "About Deshigram", "")))
    listOf(accountSection, helpSection)
}
@Composable
fun SocialSettingScreen(modifier: Modifier = Modifier, onBack: () -> Unit, onAccountCenterClick: () -> Unit, onPasswordSecurityClick: () -> Unit, onHelpCenterClick: () -> Unit, onItemClick: (LegalDoc) -> Unit) {
    // The search text survives recomposition through remember, but it is not kept across
    // recreation of the activity.
    var searchQuery by remember { mutableStateOf("") }
    val query = searchQuery
    // The filter reruns only when the query text changes. For example, " PASS " trims to "pass",
    // which matches "Password & security" without regard to case. The result holds only "Your
    // account" with that one item. Section subtitles are never searched, so a match that appears
    // only in "Personal details, password…" adds nothing.
    val filteredSections = remember(query) {
        val trimmedQuery = query.trim().toString()
        // A blank or whitespace-only query returns the shared catalog list itself rather than a
        // copy.
        if (trimmedQuery.length == 0) settingSections
        else {
            ArrayList<SettingSection>().apply {
                for (section in settingSections) {
                    val matchedItems = ArrayList<SettingItem>()
                    for (item in section.items) {
                        if (item.title.contains(trimmedQuery, true) || item.subtitle.contains(trimmedQuery, true)) matchedItems.add(item)
                    }
                    // Groups with no matching item are dropped, so a query with no hits yields an
                    // empty list.
                    if (matchedItems.isNotEmpty()) add(SettingSection(section.title, section.subtitle, matchedItems))
                }
            }
        }
    }
    // Children stack as header, search bar, then results. Only the results column scrolls, so the
    // header and the search field stay in place.
    Column(modifier = modifier.fillMaxSize().background(backgroundColor), Arrangement.Top, Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth().background(backgroundColor).padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", modifier = Modifier.size(24.dp).clickable(onClick = onBack), tint = textColor)
            Spacer(Modifier.width(16.dp))
            Text("Settings & activity", fontSize = 16.sp, fontWeight = FontWeight.Normal, color = textColor)
        }
        val boxModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
        val shapeModifier = boxModifier
        // The outer padding comes before the clip and border, so the 16/8 dp margin sits outside
        // the pill. A 99 dp corner radius exceeds half the field's height, which gives fully
        // rounded ends.
        Row(modifier = shapeModifier.clip(RoundedCornerShape(99.dp)).border(1.dp, dividerColor, RoundedCornerShape(99.dp)).background(backgroundColor).padding(horizontal = 12.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Icon(Icons.Filled.Search, "Search", modifier = Modifier.size(24.dp), tint = subtitleColor)
            Spacer(Modifier.width(8.dp))
            // Each keystroke writes searchQuery, which recomposes the screen and refilters the
            // list. The IME search key has no handler of its own.
            BasicTextField(query, { searchQuery = it }, Modifier.weight(1f), textStyle = TextStyle(color = textColor, fontSize = 12.sp), keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search), singleLine = true, cursorBrush = SolidColor(iconColor), decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The placeholder checks the raw text, so typing only spaces hides it while
                    // the list stays unfiltered.
                    if (searchQuery.isEmpty()) Text("Search", color = subtitleColor, fontSize = 12.sp)
                    innerTextField()
                }
            })
            // The clear icon appears for any non-empty text, spaces included. Tapping it empties
            // the state, which restores the full catalog.
            if (searchQuery.length > 0) Icon(imageVector = Icons.Filled.Close, contentDescription = "Clear search", modifier = Modifier.size(16.dp).clickable(onClick = { searchQuery = "" }), tint = subtitleColor)
        }
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(bottom = 32.dp), Arrangement.Top, Alignment.Start) {
            // This message can appear only for a non-blank query, because a blank query returns
            // the non-empty catalog.
            if (filteredSections.isEmpty()) Text("No settings match \"${searchQuery.trim()}\"", modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp), color = subtitleColor, fontSize = 12.sp)
            // The dispatcher is remembered, keyed on all four callbacks, so the same lambda is
            // reused across recompositions until one of those callbacks changes.
            filteredSections.forEach { section ->
                // Routes a tapped item to its dedicated callback, or the two policy rows to
                // onItemClick with their legal document; About opens nothing
                SettingSectionBlock(section, remember(onAccountCenterClick, onPasswordSecurityClick, onHelpCenterClick, onItemClick) {
                    { item: SettingItem ->
                        when (item.title) {
                            "Account Center" -> onAccountCenterClick()
                            "Password & security" -> onPasswordSecurityClick()
                            "Help center" -> onHelpCenterClick()
                            "Terms & policies" -> onItemClick(LegalDoc.TERMS)
                            "Privacy & policies" -> onItemClick(LegalDoc.PRIVACY)
                            else -> Unit
                        }
                    }
                })
            }
        }
    }
}
/**
 * Draws a group's title and optional subtitle, then its rows 8 dp apart, followed by 8 dp of
 * trailing space. It binds each row's tap to onItemClick with that row's item.
 */
@Composable
fun SettingSectionBlock(section: SettingSection, onItemClick: (SettingItem) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), Arrangement.Top, Alignment.Start) {
            Text(section.title, fontSize = 16.sp, color = textColor, fontWeight = FontWeight.Normal)
            // An empty subtitle is skipped entirely rather than drawn as a blank line.
            if (section.subtitle.length > 0) Text(section.subtitle, fontSize = 12.sp, color = subtitleColor)
        }
        Column(modifier = Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp), Alignment.Start) {
            section.items.forEach { item -> SettingRow(item, onClick = { onItemClick(item) }) }
        }
        Spacer(Modifier.height(8.dp))
    }
}
/**
 * Draws one row: a 40 dp rounded tile holding the icon, the title and optional subtitle, and a
 * chevron at the far end.
 */
@Composable
fun SettingRow(item: SettingItem, onClick: () -> Unit) {
    // The clickable modifier comes before padding, so the whole padded row is the touch target.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
        // The weight makes the content take all the width left over by the fixed 16 dp chevron,
        // which keeps the chevron at the end.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Box(modifier = Modifier.size(40.dp).clip(RoundedCornerShape(8.dp)).background(item.iconBackground), contentAlignment = Alignment.Center) {
                // The title serves as the icon's accessibility description, while the chevron
                // below is marked decorative with a null description.
                Icon(imageVector = item.icon, contentDescription = item.title, modifier = Modifier.size(24.dp), tint = textColor)
            }
            Spacer(Modifier.width(8.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The line height equals the font size and is trimmed at both ends, so the title
                // and subtitle sit tight with no extra leading above or below.
                Text(item.title, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp, style = TextStyle(lineHeightStyle = LineHeightStyle(alignment = LineHeightStyle.Alignment.Center, trim = LineHeightStyle.Trim.Both)))
                if (item.subtitle.length > 0) Text(item.subtitle, color = subtitleColor, fontSize = 12.sp, lineHeight = 12.sp, style = TextStyle(lineHeightStyle = LineHeightStyle(alignment = LineHeightStyle.Alignment.Center, trim = LineHeightStyle.Trim.Both)))
            }
        }
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos, contentDescription = null, modifier = Modifier.size(16.dp), tint = subtitleColor)
    }
}
