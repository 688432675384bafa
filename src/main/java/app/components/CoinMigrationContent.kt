/*
 * Renders the card shown after a user's coins have been migrated: an animation, a title, an
 * explanation, the migrated amount with a mining logo, an optional local-time migration date, and
 * a Continue button that calls onClose. The caller owns the Lottie composition and whatever dialog
 * or screen hosts the card. This composable only formats migratedAt and coinAmount for display and
 * holds no state of its own.
 */
package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import com.syterex.deshichain.R
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

@Composable
fun CoinMigrationContent(
    migratedAt: String,
    onClose: () -> Unit,
    composition: LottieCompositionResult,
    coinAmount: Double,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFF1C1C1EL),
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp,
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // composition.value is null until the caller's composition has loaded, so the slot is
            // empty at first. Crop fills the 96 dp square even when the animation's aspect ratio
            // differs.
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier.size(96.dp),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Crop,
            )

            Text(
                text = "Coins Migrated",
                color = Color(0xFFB8FB3CL),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Text(
                text = "Your coins have been migrated from CoinApp to your SocialApp account.",
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
            )

            Spacer(Modifier.height(4.dp))

            // The amount sits on a tint made from the button colour at 15% opacity, with corners
            // rounded to match the button's 12 dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color(0xFF6D9524L).copy(alpha = 0.15f),
                        shape = RoundedCornerShape(12.dp),
                    )
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Whole amounts drop the decimals and all others keep two places. For example,
                    // 250.0 shows as 250 and 12.5 shows as 12.50, or 12,50 in locales that use a
                    // decimal comma.
                    val displayAmount = if (coinAmount % 1.0 == 0.0) {
                        "${coinAmount.toLong()}"
                    } else {
                        String.format(Locale.getDefault(), "%.2f", coinAmount)
                    }
                    Text(
                        text = displayAmount,
                        color = Color(0xFFB8FB3CL),
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.width(8.dp))
                    Image(
                        painter = painterResource(R.drawable.mininglogo),
                        contentDescription = "mining logo",
                        modifier = Modifier.size(25.dp),
                    )
                }
            }

            // The migration date is shown only when the timestamp can be parsed
            val formattedDate = try {
                // Instant.parse accepts an ISO-8601 instant string. Text in any other shape, such
                // as a bare date with no time, throws and falls to the catch below.
                val instant = Instant.parse(migratedAt)
                // SimpleDateFormat uses the device's default time zone and locale. The same
                // instant can therefore show a different hour or day on another device, and month
                // names follow the device language.
                val formatter = SimpleDateFormat("dd MMM yyyy, h:mm a", Locale.getDefault())
                formatter.format(Date(instant.toEpochMilli()))
            } catch (e: Exception) {
                // Any failure yields null rather than a placeholder, so a malformed or empty
                // timestamp hides the date line entirely.
                null
            }
            if (formattedDate != null) {
                Text(
                    text = "Migrated on $formattedDate",
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                )
            }

            Spacer(Modifier.height(8.dp))

            // The button only calls onClose; closing the host and anything that follows are left
            // to the caller.
            Button(
                onClick = onClose,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF6D9524L),
                ),
            ) {
                Text("Continue")
            }
        }
    }
}
