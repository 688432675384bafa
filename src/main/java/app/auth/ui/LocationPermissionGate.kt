/*
 * Gates app content behind fine and coarse location permission using Accompanist's
 * multiple-permissions state. The request launches once when the gate enters composition. Content
 * is drawn only when both permissions are granted; otherwise a dialog that back presses and
 * outside taps cannot close offers a button that requests again.
 */
package app.auth.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/** Shows [content] only once location access is granted; otherwise shows a blocking dialog. */
@Composable
@OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)
fun LocationPermissionGate(content: @Composable () -> Unit) {
    val permissionsHolder = rememberMultiplePermissionsState(
        listOf(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        )
    )
    // Keying on Unit fires the request once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        permissionsHolder.launchMultiplePermissionRequest()
    }
    // Both permissions must be granted, so granting only coarse location keeps the dialog up.
    if (permissionsHolder.allPermissionsGranted) {
        content()
    } else {
        LocationPermissionRequiredDialog(onDismiss = { permissionsHolder.launchMultiplePermissionRequest() })
    }
}

@Composable
fun LocationPermissionRequiredDialog(onDismiss: () -> Unit) {
    // With an empty onDismissRequest and both dismiss flags off, the button is the only way out of
    // this state.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        DialogBodyLambda(0, onDismiss).invoke()
    }
}
