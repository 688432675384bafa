/*
 * Renders an elevated card for the update state it receives and picks one of three content blocks
 * by the state's runtime type. Each block ends in a right-aligned row of text buttons. The card
 * keeps no state of its own: the caller owns the current UiState and both callbacks, and the card
 * redraws whenever a new state is passed in.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Banner for the in-app update, drawn from the activity's update state: nothing at
 * [StartupNotice], the progress while [Downloading], a restart prompt once the update is
 * downloaded and the message of a [FailedResult]. onUpdate installs the downloaded update and
 * onLater puts the banner away.
 */
@Composable
fun UpdateAvailableSnackbar(
    destination: UiState,
    onUpdate: () -> Unit,
    onLater: () -> Unit,
    modifier: Modifier,
) {
    // StartupNotice is an object, so == matches its single instance; returning here means not even
    // an empty card is drawn.
    if (destination == StartupNotice) return
    ElevatedCard(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 8.dp),
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
    ) {
        Column(Modifier.padding(16.dp).fillMaxWidth()) {
            // The when is used as a statement, so a UiState that matches none of these three
            // branches leaves an empty padded card.
            when (destination) {
                is Downloading -> downloadingUpdateContent(destination.progress, onLater)
                is UpdateDownloadedState -> downloadedUpdateContent(onUpdate, onLater)
                is FailedResult -> failedUpdateContent(destination.message, onLater)
            }
        }
    }
}

@Composable
fun downloadingUpdateContent(progress: Int, onHide: () -> Unit) {
    Text(
        text = "Downloading update… $progress%",
        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
        color = MaterialTheme.colorScheme.onSurface,
    )
    Spacer(Modifier.height(8.dp))
    // progress is a percentage, so dividing by 100f maps it to the indicator's 0 to 1 range; 45
    // becomes 0.45.
    LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth())
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        // Hide only calls the callback it is given; nothing in this function touches the download.
        TextButton(onClick = onHide) { Text("Hide") }
    }
}

@Composable
fun downloadedUpdateContent(onUpdate: () -> Unit, onLater: () -> Unit) {
    Text(
        text = "An update has been downloaded.",
        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
        color = MaterialTheme.colorScheme.onSurface,
    )
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = onLater) { Text("Later") }
        // Later and Restart share one trailing row, so Restart sits at the far end of the card.
        TextButton(onClick = onUpdate) { Text("Restart") }
    }
}

@Composable
fun failedUpdateContent(message: String, onDismiss: () -> Unit) {
    // The failure message is shown exactly as given, in the error colour, with OK as the only
    // action.
    Text(
        text = message,
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.error,
    )
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = onDismiss) { Text("OK") }
    }
}
