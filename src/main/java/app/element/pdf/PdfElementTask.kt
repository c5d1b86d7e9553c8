package app.element.pdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider

import app.analytics.AnalyticsLogger

import app.elements.adapter.ElementViewHolder2

import app.util2.CustomView

import app.text.FileNames

import app.kinds.ElementKinds

import java.io.File

/**
 * Runs one PDF export of the element card, chosen by mode. Mode 0 expects target to be a Context.
 * Any other mode expects target to be an ElementViewHolder2 whose binding view is a
 * LinearLayoutCompat, otherwise a ClassCastException is thrown.
 */
class PdfElementTask(
    val elementIndex: Int,
    val mode: Int,
    val target: Any,
    val flag: Boolean
) : Function0<Any> {
    override fun invoke(): Any {
        val out = Unit
        when (mode) {
            0 -> {
                val ctx = target as Context
                // The file name uses the 1-based element number, so elementIndex 4 gives number 5.
                // The same name is reused on every export, so a repeated export of one element
                // overwrites the earlier file in the cache.
                val file = File(ctx.cacheDir, FileNames.buildName(elementIndex + 1, "element_info_", ".pdf"))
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
            else -> {
                // The context comes from the item view so that a list row can start the export
                // without holding its own Context.
                val ctx = (((target as ElementViewHolder2).binding as CustomView).view as LinearLayoutCompat).context
                val elementId = elementIndex + 1
                val startBundle = Bundle()
                startBundle.putInt("pdf_element_id", elementId)
                startBundle.putString("element_kind", ElementKinds.nameOf(elementId))
                AnalyticsLogger.logEvent(startBundle, "pdf_generation_start")
                val file = File(ctx.cacheDir, FileNames.buildName(elementId, "element_info_", ".pdf"))
                // The last argument of CardDrawAction is 0 here and 1 in mode 0, so the two paths
                // draw the card differently.
                ElementCardRenderer.writePdf(file, CardDrawAction(ctx, elementIndex, flag, 0))
                val uri = FileProvider.getUriForFile(ctx, ctx.packageName + ".provider", file)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "application/pdf")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                try {
                    ctx.startActivity(intent)
                    // Success is logged only after startActivity returns. A failure thrown by
                    // writePdf or getUriForFile is not caught and logs nothing.
                    val successBundle = Bundle()
                    successBundle.putInt("pdf_element_id", elementId)
                    successBundle.putString("element_kind", ElementKinds.nameOf(elementId))
                    AnalyticsLogger.logEvent(successBundle, "pdf_generation_success")
                } catch (_: Exception) {
                    val errorBundle = Bundle()
                    errorBundle.putInt("pdf_element_id", elementId)
                    errorBundle.putString("element_kind", ElementKinds.nameOf(elementId))
                    AnalyticsLogger.logEvent(errorBundle, "pdf_generation_error")
                    Toast.makeText(ctx, "Нет приложения для открытия PDF", Toast.LENGTH_LONG).show()
                }
            }
        }
        return out
    }
}
