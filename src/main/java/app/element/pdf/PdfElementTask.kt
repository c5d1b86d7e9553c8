package app.element.pdf

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.core.content.FileProvider

import java.io.File

/**
 * Runs one PDF export of the element card, chosen by mode. Mode 0 expects target to be a Context.
 * (The list row's export, once mode 1 here, sits in ElementViewHolder2.exportPdf.)
 */
class PdfElementTask(
    val elementIndex: Int,
    val mode: Int,
    val target: Any,
    val flag: Boolean
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val ctx = target as Context
                // The file name uses the 1-based element number, so elementIndex 4 gives number 5.
                // The same name is reused on every export, so a repeated export of one element
                // overwrites the earlier file in the cache.
                val file = File(ctx.cacheDir, "element_info_${elementIndex + 1}.pdf")
                ElementCardRenderer.writePdf(file, CardDrawAction(ctx, elementIndex, flag, 1))
                // The authority must match the FileProvider declared as packageName plus
                // ".provider", and that provider must expose cacheDir, or getUriForFile throws.
                val uri = FileProvider.getUriForFile(ctx, ctx.packageName + ".provider", file)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "application/pdf")
                    // The viewer can read the content URI only because of this read grant. The
                    // file itself stays in private storage.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                try {
                    // An ActivityNotFoundException or any other failure to launch is caught here,
                    // and the user sees a toast instead of a crash.
                    ctx.startActivity(intent)
                } catch (_: Exception) {
                    Toast.makeText(ctx, "Нет приложения для открытия PDF", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
