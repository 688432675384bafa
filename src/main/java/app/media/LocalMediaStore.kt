package app.media

import android.content.Context

/**
 * The app's store of media on the device, one instance per app (the singleton component builds it
 * on the application context).
 */
class LocalMediaStore(private val context: Context)
