/*
 * Builds a handler that shares plain text. Mode 0 opens the system chooser, and any other mode
 * sends the text straight to one fixed app package.
 */
package app.social.ui4

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

fun ShareAction(mode: Int, context: Context, onShared: () -> Unit, text: String): () -> Unit {
    return if (mode == 0) {
        {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            context.startActivity(Intent.createChooser(intent, "Share via"))
            // onShared runs as soon as the chooser is started, not after a target is picked.
            onShared()
        }
    } else {
        {
            try {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, text)
                    setPackage("com.facebook.katana")
                }
                context.startActivity(intent)
                onShared()
            } catch (ex: ActivityNotFoundException) {
                // If that package can't take the intent, startActivity throws before onShared
                // runs, so shareToApp gets onShared and the text to handle for the same package.
                shareToApp(context, onShared, text, "com.facebook.katana")
            }
        }
    }
}
