/*
 * Runs the app's launcher screen under Robolectric with native graphics and follows any activities
 * it starts by itself. It then renders the last activity and its dialogs into a 1080×1920 PNG
 * under target/screens and prints the activity class and its visible texts. Reading
 * TestServer.server first starts the backend server and sets the app's host property to it before
 * any activity runs. The androidx-startup provider is set up by hand, and the launcher is found
 * through the package manager rather than named. The main looper is advanced two seconds after
 * each activity start.
 */
package com.brareto.photosprite

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): the app as Android starts it, under Robolectric, on the stub server.
 * Robolectric has made App from the manifest; this starts the launcher activity from its launcher
 * intent, runs the looper, saves target/screens/start.png and prints the activity and its texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        println("stub server: ${TestServer.server.baseUrl()}")
        val app = RuntimeEnvironment.getApplication()
        // Creates the androidx-startup provider under its manifest authority, so its initializers
        // run before any activity starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Resolves the launcher activity from the manifest; first() throws if no activity answers
        // the MAIN/LAUNCHER intent.
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(info.name) as Class<Activity>
        // setup() takes the activity through create, start, resume and making it visible.
        var activity: Activity = Robolectric.buildActivity(launcher, launch.setClassName(app, info.name)).setup().get()
        // Twenty steps of 100 ms advance the main looper by two seconds, delivering messages
        // posted with delays up to that point.
        repeat(20) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // follow the screens the app opened itself
        while (true) {
            // nextStartedActivity consumes the recorded start, so each started screen is followed
            // once; the loop ends when the current activity has started nothing.
            val next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity ?: break
            // The started intent must name its component; the !! throws on an implicit intent.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            repeat(20) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        }
        // The activity's own window plus the window of each attached dialog fragment. mapNotNull
        // drops other fragments and any dialog fragment without a dialog window.
        val windows = listOf(activity.window.decorView) +
            ((activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
                .mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView })
        // 1080×1920 px is the configured 360×640 dp screen at xxhdpi (3×).
        val shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shot)
        println("activity: ${activity.javaClass.name}")
        for (decor in windows) {
            // A window that was never laid out (width 0) is measured with AT_MOST bounds of the
            // screen, then laid out at its measured size.
            if (decor.width == 0) {
                decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)
            }
            canvas.save()
            // Centres each window on the screen: a full-screen decor gets offset (0, 0), while a
            // 900×600 window gets (90, 660).
            canvas.translate((1080 - decor.width) / 2f, (1920 - decor.height) / 2f)
            decor.draw(canvas)
            canvas.restore()
            texts(decor).forEach { println("text: $it") }
        }
        val out = File("target/screens").apply { mkdirs() }.resolve("start.png")
        out.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    /**
     * Collects the non-blank texts of visible TextViews depth first in child order. A hidden group
     * hides its whole subtree, and subclasses such as EditText and Button count as TextViews.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
