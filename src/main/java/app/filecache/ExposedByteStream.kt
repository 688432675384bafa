/*
 * Hands out the stream's backing array without copying; bytes past size() are unused capacity.
 */
package app.filecache

import java.io.ByteArrayOutputStream

class ExposedByteStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray = buf
}
