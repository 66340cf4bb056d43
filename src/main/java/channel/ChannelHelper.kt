package channel

import android.content.Context
import java.util.zip.ZipFile

/**
 * Reads the channel that packaging wrote into the APK as an empty entry META-INF/channel_<name>.
 * Gives "" when the APK carries none.
 */
object ChannelHelper {
    private const val PREFIX = "META-INF/channel_"

    fun getChannel(context: Context): String = try {
        ZipFile(context.applicationInfo.sourceDir).use { zip ->
            zip.entries().asSequence().map { it.name }.firstOrNull { it.startsWith(PREFIX) }
                ?.removePrefix(PREFIX) ?: ""
        }
    } catch (e: Exception) {
        ""
    }
}
