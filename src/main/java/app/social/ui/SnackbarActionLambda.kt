package app.social.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

/**
 * The body of the screens' snackbars: the message, and the action label as a button when the
 * snackbar carries one. kind names the screen that shows it (0 reels, 1 user profile, 2 post,
 * 3 explore reels, 4 home, 5 navigation); the colours come from the enclosing Snackbar.
 */
class SnackbarActionLambda(private val data: SnackbarData, private val kind: Int) {

    @Composable
    operator fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = data.visuals.message, modifier = Modifier.weight(1f), fontSize = 14.sp)
            data.visuals.actionLabel?.let { label ->
                TextButton(onClick = { data.performAction() }) { Text(label) }
            }
        }
    }
}
