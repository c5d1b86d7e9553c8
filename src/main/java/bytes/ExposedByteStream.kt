package bytes

import java.io.ByteArrayOutputStream

/**
 * Exposes the internal buffer; only the first size() bytes are written data.
 */
class ExposedByteStream(size: Int) : ByteArrayOutputStream(size) {
    // Backing array without copying; it may be longer than size()
    val buffer: ByteArray
        get() = buf
}
