/*
 * Draws a Snackbar in the shared container and content colors, with a ContentLambda kind 0 body
 * whose progress bar follows showProgress.
 */
package app.post

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

class SnackbarLambda(private val showProgress: Boolean) {

    @Composable
    operator fun invoke(data: SnackbarData) {
        Snackbar(
            containerColor = SnackbarContainerColor,
            contentColor = SnackbarContentColor,
            content = {
                ContentLambda(data, showProgress, 0).invoke()
            }
        )
    }
}
