/*
 * Draws the Password & security page: a top bar with a back arrow, then one row per entry in the
 * items list. Each row's icon, label and tap handler come from its SecurityItem, so adding an
 * entry to that list is enough to add a row. The caller supplies only onBackPressed and the Change
 * password handler.
 */
@file:JvmName("PasswordAndSecurityScreen")

package app.social.ui2

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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

/**
 * "Password & security": one row, Change password, drawn from its SecurityItem.
 */
@Composable
fun SecurityScreen(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    onPasswordClick: () -> Unit,
) {
    // The list is built anew on each recomposition. Only onClick is passed in; label and iconRes
    // are read from the item.
    val items = listOf(SecurityItem(onClick = onPasswordClick))
    Column(modifier = modifier.fillMaxSize().background(pageBackgroundColor)) {
        // Same layout as HelpTopBar's bar, written out here with this page's title.
        Row(
            modifier = Modifier.fillMaxWidth().border(1.dp, iconBorderColor).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "Back",
                modifier = Modifier.size(24.dp).clickable(onClick = onBackPressed),
                colorFilter = ColorFilter.tint(iconTintColor)
            )
            Spacer(Modifier.width(16.dp))
            Text("Password & security", color = iconTintColor, fontSize = 16.sp, fontWeight = FontWeight.Normal)
        }
        Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each row is tappable across its full width, padding included, because clickable
            // comes before padding.
            items.forEach { item ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = item.onClick).padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // weight(1f) gives the icon and label all the width left after the trailing
                    // arrow, which keeps the arrow at the right edge.
                    Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                        // A 40dp rounded tile in the border colour, with the 24dp icon centred on
                        // it.
                        Box(
                            modifier = Modifier.size(40.dp).clip(RoundedCornerShape(8.dp)).background(iconBorderColor),
                            contentAlignment = Alignment.Center
                        ) {
                            // The tint paints every opaque pixel of the drawable in iconTintColor,
                            // whatever its own colours.
                            Image(
                                painter = painterResource(item.iconRes),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                colorFilter = ColorFilter.tint(iconTintColor)
                            )
                        }
                        Spacer(Modifier.width(8.dp))
                        Text(item.label, color = iconTintColor, fontSize = 16.sp, fontWeight = FontWeight.Normal)
                    }
                    // The arrow is drawn for every row and has no tap of its own; taps land on the
                    // row.
                    Image(
                        painter = painterResource(R.drawable.ic_arrowright),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(arrowTintColor)
                    )
                }
            }
        }
    }
}
