/*
 * Binary format version number with a fixed current version, a numberless invalid version and a
 * reader that parses a version from a stream.
 */
package version

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion as BaseVersion

class BinaryVersion(vararg numbers: Int) : BaseVersion(*numbers) {
    /**
     * @return 如果当前Version与[CURRENT_VERSION]兼容，返回true
     */
    fun isCompatible(): Boolean {
        return isCompatibleTo(CURRENT_VERSION)
    }

    companion object {
        /**
         * [CURRENT_VERSION]表示当前版本的二进制版本号
         */
        val CURRENT_VERSION = BinaryVersion(1, 0, 7)
        val INVALID_VERSION = BinaryVersion()

        @Throws(IOException::class)
        fun read(inputStream: InputStream): BinaryVersion {
            val dataInputStream = DataInputStream(inputStream)
            // The stream holds a count followed by that many big-endian 4-byte ints. For example,
            // 3,1,0,7 reads as 1.0.7. A count of 0 or below gives an empty version, and a stream
            // that ends early throws EOFException.
            val numberOfNumbers = dataInputStream.readInt()
            val numbers = ArrayList<Int>()
            var i = 1
            while (i <= numberOfNumbers) {
                numbers.add(dataInputStream.readInt())
                i++
            }
            return BinaryVersion(*numbers.toIntArray())
        }
    }
}
