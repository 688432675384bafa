/*
 * Shows a blocking dialog saying that version requiredVersion is needed, with a button that opens
 * this app's Play Store listing. Like the maintenance notice, it ignores dismiss requests and
 * disables back-press and outside-tap dismissal, so it stays until the caller stops composing it.
 * The store intent is built in the dialog content from the package name and is aimed at the Play
 * Store app. The card shows a bold title, the version message and a full-width pill button with an
 * icon.
 */
package app.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun UpdateRequiredDialog(requiredVersion: String) {
    val context = LocalContext.current
    val packageName = context.packageName

    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The context is read again inside the Dialog content, which is composed in the dialog's
        // own window, and this context supplies both the package name and the startActivity call.
        val dialogContext = LocalContext.current
        // The intent is ACTION_VIEW on the store details URL; for package id com.example.app, the
        // data is the details page with id=com.example.app.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/apps/details?id=${dialogContext.packageName}")
            // With the package set, only the Play Store app can handle the intent; startActivity
            // throws ActivityNotFoundException when that app is not installed, and nothing here
            // catches it.
            setPackage("com.android.vending") // force open Play Store app
        }

        ElevatedCard(
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = MaterialTheme.colorScheme.surface
            ),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 12.dp),
            modifier = Modifier
                .padding(32.dp)
                .fillMaxWidth()
        ) {
            Column(
                Modifier
                    .padding(24.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "🚨 Update Required",
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold
                    )
                )

                Spacer(Modifier.height(12.dp))
                // requiredVersion is inserted exactly as passed, inside parentheses.
                Text(
                    text = "A newer version ($requiredVersion) is available. Please update ExampleApp to continue.",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurface
                    )
                )

                Spacer(Modifier.height(24.dp))

                // The dialog stays open after the click, so returning to the app shows it again
                // until the caller stops composing it.
                Button(
                    onClick = {
                        dialogContext.startActivity(intent)
                    },
                    shape = RoundedCornerShape(50),
                    contentPadding = ButtonDefaults.ContentPadding,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Icon(
                        imageVector = Icons.Default.SystemUpdate,
                        contentDescription = "Update"
                    )
                    Spacer(Modifier.width(8.dp))
                    // onPrimary is used for the label so it contrasts with the Button's default
                    // primary container colour.
                    Text(
                        "Update Now",
                        textAlign = TextAlign.Center,
                        fontSize = 16.sp,
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
        }
    }
}
