package garsafen.lorrovel.element

import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.OutputStream

/**
 * Stand-in for the platform's native PDF writer, which Robolectric does not have: it writes an
 * empty PDF document with one page per finished page of the app's drawing.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    /**
     * This counts finished pages. nativeWriteTo emits one Page object for each.
     */
    private var pages = 0

    /**
     * Any handle will do, since the page count is kept in a field and not looked up by handle.
     */
    @Implementation
    protected fun nativeCreateDocument(): Long = 1L

    @Implementation
    protected fun nativeFinishPage(document: Long) { pages++ }

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        // Page objects are numbered from 3, because 1 is the catalog and 2 the page tree. Two
        // pages give "3 0 R 4 0 R".
        val kids = (0 until pages).joinToString(" ") { "${it + 3} 0 R" }
        val body = StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n")
            .append("2 0 obj << /Type /Pages /Kids [$kids] /Count $pages >> endobj\n")
        // 595 × 842 points is the A4 page size.
        for (i in 0 until pages) body.append("${i + 3} 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n")
        out.write(body.append("trailer << /Root 1 0 R >>\n%%EOF\n").toString().toByteArray(Charsets.US_ASCII))
    }

    @Implementation
    protected fun nativeClose(document: Long) {}

    companion object {
        @JvmStatic
        @Implementation
        protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long = 1L
    }
}
