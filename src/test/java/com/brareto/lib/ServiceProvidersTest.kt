package com.brareto.lib

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import app.provider.ProviderManager
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.providers.imageloader.load
import com.brareto.photosprite.providers.imageloader.loadBitmap
import com.brareto.photosprite.providers.imageloader.loadWithBlur
import com.brareto.photosprite.providers.imageloader.toBitmap
import com.brareto.photosprite.providers.logger.LogProvider
import com.brareto.photosprite.providers.logger.logDTag
import com.brareto.photosprite.providers.toast.toast
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Exercises the image loader, toast and log providers under Robolectric with native graphics, so
 * bitmaps are really decoded. The image test fetches a 360 by 480 picture from TestServer, writes
 * it to a file and checks the bitmap widths that reach laid-out ImageViews. The log test shows
 * that nothing is logged until the provider's enable flag is set.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServiceProvidersTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val placeholder get() = com.brareto.lib.imageloader.R.drawable.imageloader_icon_placeholder

    /**
     * A fixed 360 by 480 layout gives every load a target the same size as the test picture.
     */
    private fun view() = ImageView(app).apply { layout(0, 0, 360, 480) }

    /** Runs the main looper until Glide has put a bitmap other than the placeholder into the view. */
    private fun loadedWidth(view: ImageView): Int {
        repeat(100) {
            val bitmap = (view.drawable as? BitmapDrawable)?.bitmap
            // A width of 24 is taken as the placeholder, the width loadBitmap reports for it
            // below. Each of up to 100 rounds advances the looper clock 50 ms and sleeps 20 ms
            // before -1 is returned.
            if (bitmap != null && bitmap.width != 24) return bitmap.width
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return -1
    }

    @Test
    fun imagesLoadFromUrlFileResourceAndWithBlur() {
        val url = TestServer.server.baseUrl() + "static/img/feature_1.png"
        // toBitmap suspends, so runBlocking waits for the decoded bitmap.
        val bitmap = runBlocking { url.toBitmap() }!!
        assertEquals(360 to 480, bitmap.width to bitmap.height)
        val file = File(app.cacheDir, "photo.png").also { f -> f.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }

        assertEquals(360, loadedWidth(view().also { it.load(url) }))
        assertEquals(360, loadedWidth(view().also { it.load(file) }))
        val blurred = view().also { it.loadWithBlur(url) }
        assertEquals(120, loadedWidth(blurred)) // sampled down by 3
        assertEquals(24, runBlocking { loadBitmap(placeholder) }!!.width)
        // A text file that cannot be decoded yields null.
        assertNull(runBlocking { loadBitmap(TestServer.server.baseUrl() + "static/img/none.txt") })
        assertEquals(360, loadedWidth(view().also { it.load(placeholder) })) // fitted to the view
    }

    @Test
    fun toastAndLogProviders() {
        "已保存".toast()
        assertEquals("已保存", ShadowToast.getTextOfLatestToast())
        // ProviderManager must already hold a LogProvider, or the !! throws.
        val log = ProviderManager[LogProvider::class.java]!!
        // This call writes nothing while the provider is disabled, so the single entry checked
        // below is the later call, joined with a space as "shown 1".
        logDTag("Stats", "hidden")
        log.enable = true
        logDTag("Stats", "shown", 1)
        assertEquals(listOf("shown 1"), ShadowLog.getLogsForTag("Stats").map { it.msg })
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("Stats").single().type)
    }
}
