/*
 * Draws the body of one of several dialogs, chosen by the integer kind. Kind 0 is a full
 * location-permission card with a title, an explanation and a wide action button, and any other
 * kind is a single OK text button. Every branch sends its only click to the onDismiss callback the
 * caller supplies, so the caller decides what the click means. LocationPermissionGate passes a
 * lambda that launches the permission request again. The class keeps no state beyond its two
 * constructor values, and the body is drawn by calling invoke from a composable scope.
 */
package app.auth.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Dialog content shared by the location permission, reel unavailable and post unavailable
 * dialogs; [kind] selects which one is drawn.
 */
class DialogBodyLambda(
    private val kind: Int,
    private val onDismiss: () -> Unit
) {
    /**
     * The when is the expression body, so whichever branch matches is emitted straight into the
     * caller's composition.
     */
    @Composable
    operator fun invoke() = when (kind) {
        // Modifier order matters here. A faint white wash and then a faint green tint are painted
        // on the same 20dp rounded shape, and the border is drawn over them. Padding comes last,
        // so it insets the children inside the border.
        0 -> Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White.copy(alpha = 0.12f), RoundedCornerShape(20.dp))
                .background(Color(0xFF6D9524).copy(alpha = 0.08f), RoundedCornerShape(20.dp))
                .border(BorderStroke(1.1.dp, Color(0xFF6D9524).copy(alpha = 0.9f)), RoundedCornerShape(20.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Location Access Required",
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(16.dp))
            Text(
                "DeshiSocial needs your location to personalize your experience.\n" +
                        "Please grant location access to continue.",
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
            Spacer(Modifier.height(24.dp))
            // The click only calls onDismiss and does not close anything itself, so whether the
            // dialog goes away depends on the caller.
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFB8FB3C)),
                content = { Text("Grant Permission", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium) }
            )
        }
        // Kind 1 and every other non-zero value render the same OK button.
        1 -> TextButton(onClick = onDismiss, content = { Text("OK", color = accent) })
        else -> TextButton(onClick = onDismiss, content = { Text("OK", color = accent) })
    }
}
