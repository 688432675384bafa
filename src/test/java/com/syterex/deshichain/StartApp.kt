package com.syterex.deshichain

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import com.syterex.deshichain.stubserver.StubServer
import com.syterex.deshichain.testing.idle
import com.syterex.deshichain.testing.windows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program as the README says (not part of the test run): the stand-in server on
 * -Dstart.port (REST) and the next port (socket), then the app under Robolectric from the
 * manifest's launcher activity, with -Dstart.link (a share link) as its intent's data when given;
 * after -Dstart.seconds of running it writes a screenshot of what shows (every window: the
 * activity's and the sheets and dialogs over it) to -Dstart.shot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test fun start() {
        val port = System.getProperty("start.port", "8080").toInt()
        val server = StubServer().start(port, port + 1)
        System.setProperty("social.server", "${server.baseUrl()},http://127.0.0.1:${port + 1}")
        println("[start] stand-in server: ${server.baseUrl()}/api/v1/, mailbox ${server.baseUrl()}/test/mailbox?email=")

        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        println("[start] launcher activity: $launcher")
        @Suppress("UNCHECKED_CAST")
        val link = System.getProperty("start.link")
        val intent = if (link == null) Intent(Intent.ACTION_MAIN) else Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val activity = Robolectric.buildActivity(Class.forName(launcher) as Class<android.app.Activity>, intent).setup().get()
        idle(System.getProperty("start.seconds", "5").toLong() * 1000)

        val view = activity.window.decorView
        val shot = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shot)
        for (window in windows()) {
            val at = IntArray(2).also(window::getLocationOnScreen)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        val file = File(System.getProperty("start.shot", "target/start.png")).absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] screenshot: $file")
        server.stop()
    }
}
