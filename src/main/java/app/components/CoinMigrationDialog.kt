package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.syterex.deshichain.R

/**
 * CoinMigrationDialog:
 * 1. Always visible (not dismissable)
 * 2. Shows a Lottie animation
 */
@Composable
fun CoinMigrationDialog(
    coinAmount: Double,
    migratedAt: String,
    onClaim: () -> Unit
) {
    // Load Lottie animation
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.boost)
    )

    // Back press, outside taps and dismiss requests are all ignored, so the caller must stop
    // showing this dialog after onClaim. Platform default width is off, so the content sets its
    // own width.
    Dialog(
        onDismissRequest = {}, // Not dismissable
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // composition's value is null until the Lottie asset loads; the result is passed through
        // unchanged.
        CoinMigrationContent(
            coinAmount = coinAmount,
            migratedAt = migratedAt,
            onClose = onClaim,
            composition = composition
        )
    }
}
