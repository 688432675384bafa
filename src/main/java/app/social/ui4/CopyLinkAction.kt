/*
 * Builds a click handler that copies the link to the clipboard, then launches a coroutine in the
 * given scope to show a snackbar through ShowSnackbarAction with code 3.
 */
package app.social.ui4

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.social.ui3.ShowSnackbarAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CopyLinkAction(
    clipboardManager: ClipboardManager,
    link: String,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState
): () -> Unit = {
    clipboardManager.setText(AnnotatedString(link))
    scope.launch {
        ShowSnackbarAction(snackbarHostState, 3).invoke(this)
    }
}
