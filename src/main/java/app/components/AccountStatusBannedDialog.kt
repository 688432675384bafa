package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.syterex.deshichain.R

@Composable
fun AccountStatusBannedDialog(reason: String, onExitApp: () -> Unit) {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.alert))
    // Back press and outside taps are disabled and dismiss requests are ignored, so the only way
    // out offered is onExitApp.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(false, false, false),
    ) {
        AccountStatusBannedContent(reason, onExitApp, composition)
    }
}
