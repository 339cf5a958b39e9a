/*
 * Follows the real start-up path. The splash activity records the screen it starts, and the test
 * then builds that screen itself from the recorded intent before drawing it.
 */
package com.talriren.tyasuite

import android.graphics.Bitmap
import android.graphics.Canvas
import com.talriren.tyasuite.splashScreen.SplashScreenActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (README): the manifest's launcher runs until the app settles on its next screen,
 * whose class and texts are printed and whose picture goes to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart : AppTest() {

    @Test
    fun start() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = start(SplashScreenActivity::class.java, launcher).get()
        var intent: android.content.Intent? = null
        // Waits up to 15 seconds of real time for the splash to start a screen; taking the record
        // also removes it.
        idleUntil(15_000) { intent = shadowOf(splash).nextStartedActivity; intent != null }
        // The class is looked up by name from the intent, so the test works whichever screen the
        // splash chooses.
        val screen = start(Class.forName(intent!!.component!!.className) as Class<android.app.Activity>, intent).get()
        // Two more seconds let the new screen load its data before the capture.
        idle(2000)
        val root = screen.window.decorView
        println("SCREEN ${screen.javaClass.name}")
        visibleTexts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREENSHOT target/start.png")
    }
}
