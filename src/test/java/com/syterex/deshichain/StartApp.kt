package com.syterex.deshichain

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.syterex.deshichain.stubserver.StubServer
import com.syterex.deshichain.testing.idle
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
 * manifest's launcher activity; after -Dstart.seconds of running it writes a screenshot of what
 * shows to -Dstart.shot.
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
        val activity = Robolectric.buildActivity(Class.forName(launcher) as Class<android.app.Activity>, Intent(Intent.ACTION_MAIN))
            .setup().get()
        idle(System.getProperty("start.seconds", "5").toLong() * 1000)

        val view = activity.window.decorView
        val shot = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        val file = File(System.getProperty("start.shot", "target/start.png")).absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] screenshot: $file")
        server.stop()
    }
}
