/*
 * Shows a dialog telling the user their account is banned, with the given reason and one exit
 * button. AccountStatusBannedDialog loads the alert animation and places
 * AccountStatusBannedContent inside a Dialog. The content composable takes the composition result
 * as a parameter, so any caller that already holds one can reuse it. Pressing the button calls
 * onExitApp, which is the only action the card offers.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.syterex.deshichain.R

@Composable
fun AccountStatusBannedDialog(reason: String, onExitApp: () -> Unit) {
    // Loading is asynchronous: until the raw resource is parsed, composition.value stays null and
    // the animation below draws nothing.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.alert))
    // The empty onDismissRequest and the false values for dismissOnBackPress and
    // dismissOnClickOutside stop back presses and outside taps from closing the dialog.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(false, false, false),
    ) {
        AccountStatusBannedContent(reason, onExitApp, composition)
    }
}

@Composable
fun AccountStatusBannedContent(
    reason: String,
    onExitApp: () -> Unit,
    composition: LottieCompositionResult,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF1C1C1EL)),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Loops for as long as the card is shown, and the 96 dp size reserves the space even
            // before the composition has loaded.
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier.size(96.dp),
                iterations = LottieConstants.IterateForever,
            )
            Text(
                text = "Account Banned",
                color = Color(0xFFFF453AL),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // The reason is shown as given and centred, and a long reason wraps onto more lines,
            // making the card taller.
            Text(
                text = reason,
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
            )
            Button(
                onClick = onExitApp,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF453AL)),
            ) {
                Text("Exit App", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
