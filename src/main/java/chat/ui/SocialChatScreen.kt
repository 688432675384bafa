/*
 * Builds a dark chat-list screen with Jetpack Compose. SocialChatScreen pins a top bar above a
 * scrolling column that holds the search bar, the filter chip row and one ChatListRow for each
 * entry of the top-level chats list. The palette and sample data are top-level vals that every
 * composable here reads. The only mutable state is the selected chip index, which ChatFilterRow
 * owns and passes to each FilterChipItem as a selected flag and a click callback that writes the
 * index back.
 */
package chat.ui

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
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.syterex.deshichain.R

/**
 * Palette shared by all composables below. backgroundColor also serves as the text color on
 * selected chips and the unread badge, so that text contrasts with the accent fill behind it.
 */
val backgroundColor = Color(0xFF0B0F10)
val borderColor = Color(0xFF202729)
val primaryTextColor = Color(0xFFECF3F5)
val secondaryTextColor = Color(0xFF596A6D)
val accentColor = Color(0xFF8CC630)
val gradientEndColor = Color(0xFFD0FEA2)
val chipColor = Color(0xFF2E383A)

/**
 * ChatFilterRow draws these chips left to right. A chip's list position is the index it stores as
 * its selected state, so the first entry is selected on first composition. The count is a string
 * and is shown exactly as given.
 */
val filters = listOf(
    FilterChip("All  ", "750"),
    FilterChip("Personal", "10"),
    FilterChip("Group", "10"),
    FilterChip("Team Chat", "10"),
)

/**
 * Rows render in this order. Any field not passed here takes its default from ChatListItem's
 * constructor. The ids are distinct, while names may repeat.
 */
val chats = listOf(
    ChatListItem(id = "1", name = "Jamal Uddin Roni"),
    ChatListItem(id = "2", name = "Sakib Karim"),
    ChatListItem(id = "3", name = "Sakib Karim"),
    ChatListItem(id = "4", name = "Sakib Karim", readReceipt = MessageStatus.READ),
    ChatListItem(id = "5", name = "Sakib Karim", readReceipt = MessageStatus.SENT),
    ChatListItem(id = "6", name = "Sakib Karim", readReceipt = MessageStatus.SENT),
)

/**
 * Draws one chip: its label followed by a count box. The function holds no state. Selection comes
 * from the caller, and taps are reported only through onClick.
 */
@Composable
fun FilterChipItem(chip: FilterChip, selected: Boolean, onClick: () -> Unit) {
    // Only a selected chip gets the gradient fill and outline. An unselected chip keeps the bare
    // Modifier, so only the row's shared outline shows around it. A 99.dp radius is more than half
    // the chip height, which gives the chip fully rounded ends.
    val chipModifier = if (selected) {
        Modifier
            .background(
                Brush.linearGradient(listOf(accentColor, gradientEndColor)),
                RoundedCornerShape(99.dp),
            )
            .border(1.dp, accentColor, RoundedCornerShape(99.dp))
    } else {
        Modifier
    }

    // The styling comes before clickable and padding, so both the fill and the touch area cover
    // the padded chip, not just its text.
    Row(
        modifier = chipModifier
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = chip.label,
            color = if (selected) backgroundColor else secondaryTextColor,
            fontSize = 12.sp,
        )
        // The count box has a fixed 20 by 25 dp size, so every chip's count area has the same
        // footprint whatever the string holds.
        Box(
            modifier = Modifier
                .background(
                    color = if (selected) accentColor else chipColor,
                    shape = RoundedCornerShape(8.dp),
                )
                .width(20.dp)
                .height(25.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = chip.count,
                color = if (selected) backgroundColor else secondaryTextColor,
                fontSize = 8.sp,
            )
        }
    }
}

/**
 * Top bar: brand text at the start, and a menu icon pushed to the far end by SpaceBetween.
 */
@Composable
fun ChatTopBar() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The brand is split into two Texts so each half can take its own color. Both use 20.sp,
        // so Top alignment lines up their tops.
        Row(verticalAlignment = Alignment.Top) {
            Text(text = "Deshi", color = accentColor, fontSize = 20.sp)
            Text(text = "Gram", color = primaryTextColor, fontSize = 20.sp)
        }
        Image(
            painter = painterResource(R.drawable.ic_more_vertical),
            contentDescription = "More",
            modifier = Modifier.size(24.dp),
        )
    }
}

@Composable
fun ChatSearchBar() {
    // The first padding comes before the border, so the outline is inset 16dp from the screen
    // edges. The second padding then spaces the icon and placeholder inside the outline.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .border(1.dp, borderColor, RoundedCornerShape(99.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tint repaints the drawable in borderColor, whatever colors the drawable has itself.
        Image(
            painter = painterResource(R.drawable.ic_search01),
            contentDescription = "Search",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(borderColor),
        )
        Text(
            text = "Search topics...",
            color = secondaryTextColor,
            fontSize = 12.sp,
        )
    }
}

/**
 * Owns which chip is selected and lays out all chips inside one rounded outline.
 */
@Composable
fun ChatFilterRow() {
    // remember keeps the index across recompositions of this row. It resets to 0 once the row
    // leaves the composition. Writing a new value recomposes the row, so both the old and the new
    // chip restyle.
    var selected by remember { mutableIntStateOf(0) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .border(1.dp, borderColor, RoundedCornerShape(99.dp))
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each onClick lambda captures its own index. For example, tapping the third chip sets
        // selected to 2. On the next pass only index 2 gets selected = true, and the others get
        // false.
        filters.forEachIndexed { index, chip ->
            FilterChipItem(
                chip = chip,
                selected = index == selected,
                onClick = { selected = index },
            )
        }
    }
}

/**
 * One chat row: an avatar, a weighted column with the name and last message, and a trailing column
 * with the time and unread badge.
 */
@Composable
fun ChatListRow(item: ChatListItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box lets the pinned dot overlay the avatar's bottom-end corner.
        Box(modifier = Modifier.size(48.dp)) {
            // Every avatar gets a 2dp circular ring. It is accent-colored when showAvatarRing is
            // true and borderColor otherwise, so the avatar's size is the same either way. The
            // clip comes first, so the cropped image is cut to the circle before the ring is
            // drawn.
            AsyncImage(
                model = item.avatarUrl,
                contentDescription = item.name,
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .then(
                        if (item.showAvatarRing) {
                            Modifier.border(2.dp, accentColor, CircleShape)
                        } else {
                            Modifier.border(2.dp, borderColor, CircleShape)
                        },
                    ),
                contentScale = ContentScale.Crop,
            )
            // isPinned is read twice: here as a dot on the avatar, and again as the pin icon
            // beside the time.
            if (item.isPinned) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(12.dp)
                        .clip(CircleShape)
                        .background(accentColor)
                        .border(1.dp, backgroundColor, CircleShape),
                )
            }
        }

        // weight(1f) gives this Row all the width left after the 48dp avatar and the 16dp gap. The
        // inner Column is weighted too, so the trailing column keeps its natural width, and the
        // long name or message is ellipsized rather than pushing the time off screen.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With line height equal to font size and Trim.Both, the extra space above the
                    // first line and below the last is removed. The single-line name then centres
                    // tightly next to the 16dp verified badge.
                    Text(
                        text = item.name,
                        color = primaryTextColor,
                        fontSize = 12.sp,
                        lineHeight = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.Both,
                            ),
                        ),
                    )
                    if (item.isVerified) {
                        Image(
                            painter = painterResource(R.drawable.yellowverify),
                            contentDescription = "Verified",
                            modifier = Modifier.size(16.dp),
                        )
                    }
                    // The badge text is shown only when nameBadgeCount is non-null.
                    item.nameBadgeCount?.let {
                        Text(
                            text = it,
                            color = secondaryTextColor,
                            fontSize = 8.sp,
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // NONE draws no tick, SENT draws one tick, and READ draws two.
                    if (item.readReceipt != MessageStatus.NONE) {
                        Image(
                            painter = painterResource(R.drawable.ic_tick),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                        )
                        // A second tick marks the message as read.
                        if (item.readReceipt == MessageStatus.READ) {
                            // The row's 4dp spacing plus this 6dp start padding puts the second
                            // tick 10dp after the first.
                            Image(
                                painter = painterResource(R.drawable.ic_tick),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 6.dp)
                                    .size(12.dp),
                            )
                        }
                    }
                    // This uses the same trimmed line-height style as the name, so the name line
                    // and the message line take equal height.
                    Text(
                        text = item.lastMessage,
                        color = secondaryTextColor,
                        fontSize = 12.sp,
                        lineHeight = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.Both,
                            ),
                        ),
                    )
                }
            }

            // The trailing column is right-aligned and sized to its content, so it takes width
            // before the weighted column gets the rest.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (item.isPinned) {
                        Image(
                            painter = painterResource(R.drawable.ic_pin),
                            contentDescription = "Pinned",
                            modifier = Modifier.size(12.dp),
                        )
                    }
                    Text(
                        text = item.time,
                        color = accentColor,
                        fontSize = 12.sp,
                    )
                }
                // The badge is hidden for a count of zero or less. defaultMinSize with a 10dp
                // radius makes short counts a 20dp circle: a count of 5 gives a 20 by 20 circle.
                // Longer text such as 120 widens the badge into a pill with the same rounded ends.
                if (item.unreadCount > 0) {
                    Box(
                        modifier = Modifier
                            .defaultMinSize(minWidth = 20.dp, minHeight = 20.dp)
                            .background(accentColor, RoundedCornerShape(10.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = item.unreadCount.toString(),
                            color = backgroundColor,
                            fontSize = 10.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The caller's modifier is applied first, and fillMaxSize and the background are appended after
 * it.
 */
@Composable
fun SocialChatScreen(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top bar sits outside the scrolling column, so it stays in place while the content
        // scrolls.
        ChatTopBar()

        // weight(1f) gives the scrolling column the height left under the top bar. That bounded
        // height is what lets verticalScroll scroll its taller content.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 8dp spacers separate the search bar, the chip row and the chat list.
            Spacer(modifier = Modifier.height(8.dp))
            ChatSearchBar()
            Spacer(modifier = Modifier.height(8.dp))
            ChatFilterRow()
            Spacer(modifier = Modifier.height(8.dp))
            // forEach inside a plain scrolling Column composes every chat row at once, in list
            // order.
            chats.forEach { ChatListRow(it) }
        }
    }
}
