/*
 * Produces a one-page printable card for a single periodic-table element, indexed by a 0-based
 * position shared by every data table it reads. drawElementCard shows a Compose button whose click
 * handler is a PdfElementTask. writePdf opens a single 595 by 842 point (A4) PdfDocument page,
 * passes its canvas and size to a draw block such as CardDrawAction, and writes the result to a
 * file. drawElementPage paints a header, a three-column table of label and value pairs, and a QR
 * code with app text. In that table, PRO rows are masked unless showPro is set, and
 * drawWrappedText breaks each cell into lines.
 */
package app.element.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.syretec.MaterialTables
import app.pdf.PDFDataModel
import app.tables.AtomicData
import app.tables.ElementDataTables
import app.tables.ElementPronunciations
import app.tables.ElementProperties
import app.tables.ElementSymbols
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import garsafen.lorrovel.R
import garsafen.lorrovel.elementinfo.ElementInfoBuilder
import garsafen.lorrovel.elementinfo.ReadingCards
import app.syretec.ChemicalData
import app.tables.ElectronConfigTable
import syretec.GridLayoutData

/**
 * Renderer for element cards.
 */
object ElementCardRenderer {

    /**
     * Composable that centres one "PDF" button inside a full-size, 24 dp padded column.
     */
    @Composable
    fun drawElementCard(context: Context, elementPosition: Int, showPro: Boolean) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The remember keys rebuild the click handler only when context, position or showPro
            // change, so recomposition alone does not create a new PdfElementTask.
            val onClick = remember(context, elementPosition, showPro) {
                PdfElementTask(elementPosition, 0, context, showPro)
            }
            Button(onClick = onClick) {
                Text(text = "PDF")
            }
        }
    }

    /**
     * Only one page, numbered 1, is ever created; drawBlock must finish all its drawing before it
     * returns, because the page is closed right after.
     */
    fun writePdf(file: File, drawBlock: (Canvas, Int, Int) -> Unit) {
        val document = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
        val page     = document.startPage(pageInfo)
        drawBlock(page.canvas, pageInfo.pageWidth, pageInfo.pageHeight)
        // finishPage must come before writeTo, because PdfDocument will not write while a page is
        // still open.
        document.finishPage(page)
        FileOutputStream(file).use { out ->
            document.writeTo(out)
        }
        // close releases the document once its bytes are in the file; the page canvas must not be
        // used after this.
        document.close()
    }

    /**
     * Draws element info onto the provided Canvas.
     *
     * [elementPosition] — 0-based индекс элемента.
     * [showPro]         — показывать ли PRO-данные.
     */
    fun drawElementPage(
        context: Context,
        canvas: Canvas,
        width: Int,
        height: Int,
        elementPosition: Int,
        showPro: Boolean,
    ) {
        // A single Paint is reused for every draw, so each section resets its color, size and
        // typeface first. The margin of 40 is both the left inset and the top inset.
        // elementPosition indexes every table below, so each of them needs at least
        // elementPosition + 1 entries.
        val paint = Paint()
        val margin = 40f
        var currentY = margin

        // Element names come from a string resource array, looked up by the same 0-based position.
        val rusElements   = context.resources.getStringArray(R.array.element_name)
        val elSymbol      = ElementSymbols.symbols[elementPosition]
        // Strips every letter K from the electron configuration string before it is formatted.
        val elElectrons   = ElectronConfigTable.electronConfigs[elementPosition].replace(Regex("[K]"), "")
        // Each dash, together with the one character after it, becomes ", ": for example "a-xb"
        // turns into "a, b".
        val formattedElectrons = elElectrons.replace(Regex("-."), ", ")
        // The raw mass text is parsed to a double. BigDecimal(double) keeps the exact binary
        // value, so it is rounded to 6 places and trailing zeros are stripped. For example,
        // "12.0110" gives 12.0109999… and then 12.011000, which prints as "12.011". Text that is
        // not numeric gives "".
        val weightRaw     = ElementProperties.atomicMasses[elementPosition]
        val weight        = weightRaw.toDoubleOrNull()?.let { value ->
            val rounded = BigDecimal(value).setScale(6, RoundingMode.HALF_UP)
            // A zero value is replaced with an unscaled zero, so it prints as plain "0" rather
            // than with a fractional zero tail.
            val stripped = if (rounded.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else rounded.stripTrailingZeros()
            stripped.toPlainString()
        } ?: ""
        // The cleaned mass is inserted into the grams-per-mole template; unparseable mass text
        // leaves that slot empty.
        val weightStr = context.getString(R.string.read_gramm_moll, weight) ?: "----"

        // ── Цвет категории ────────────────────────────────────────────────
        val categoryColor = GridLayoutData.categoryColor(elementPosition)
        // categoryColor returns a color resource id, which ContextCompat resolves to an ARGB
        // value. The dot of radius 5 is centred at (40, 45), beside the title.
        paint.color = ContextCompat.getColor(context, categoryColor)
        paint.style = Paint.Style.FILL
        canvas.drawCircle(margin, margin + 5f, 5f, paint)

        // ── Имя элемента и атомный номер ──────────────────────────────────
        paint.color    = Color.BLACK
        paint.textSize = 18f
        paint.typeface = Typeface.DEFAULT_BOLD
        // The shown number is 1-based, so position 0 prints "(1)". The title starts 15 units right
        // of the dot, with its baseline at 53.
        canvas.drawText("${rusElements[elementPosition]} (${elementPosition + 1})", margin + 15f, margin + 13f, paint)
        // Moves the baseline to 40 + 90 = 130 for the size-80 symbol; drawText places text on its
        // baseline, so the tall glyphs sit above this y.
        currentY += 5f * 2 + 80f

        // ── Символ — крупный ───────────────────────────────────────────────
        paint.color    = Color.BLACK
        paint.textSize = 80f
        paint.typeface = Typeface.DEFAULT_BOLD
        canvas.drawText(elSymbol, margin - 5f, currentY, paint)
        // Baseline 164 for the mass line; the shell electrons go 24 below it, at 188, without
        // advancing currentY.
        currentY += 24f + 10f

        // ── Атомная масса (г/моль) ────────────────────────────────────────
        paint.color    = Color.BLACK
        paint.textSize = 18f
        paint.typeface = Typeface.DEFAULT_BOLD
        canvas.drawText(weightStr, margin - 5f, currentY, paint)

        // ── Электроны по оболочкам ────────────────────────────────────────
        paint.color    = Color.BLACK
        paint.textSize = 16f
        paint.typeface = Typeface.DEFAULT_BOLD
        // currentY is not used after this point; the table below starts at a fixed y of margin +
        // 200 = 240.
        canvas.drawText(formattedElectrons, margin - 5f, currentY + 24f, paint)

        // ---------------------
        // ТАБЛИЦА В 3 КОЛОНКИ (сначала столбцы, затем строки)
        // ---------------------

        val dataList = listOf(

            PDFDataModel(
                context.getString(R.string.read_latin_name),
                ElectronConfigTable.latinNames[elementPosition],
                false
            ),

            PDFDataModel(
                context.getString(R.string.read_eng_name),
                "${ElementDataTables.englishNames[elementPosition]} - ${ElementPronunciations.pronunciationsSimple[elementPosition]}",
                false
            ),

            PDFDataModel(
                context.getString(R.string.read_year_open),
                ReadingCards.getYearLabel(context, elementPosition) ?: "----",
                false
            ),

            PDFDataModel(
                context.getString(R.string.read_first_opener),
                ReadingCards.getFirstOpenerLabel(context, elementPosition) ?: "----",
                false
            ),

            PDFDataModel(
                context.getString(R.string.read_opened_country),
                ReadingCards.getCountryLabel(context, elementPosition),
                false
            ),

            PDFDataModel(
                context.getString(R.string.cost),
                ElementInfoBuilder.appendUnit(ElectronConfigTable.costs[elementPosition], "USD") ?: "----",
                false
            ),

            PDFDataModel(
                context.getString(R.string.sm12),
                ElectronConfigTable.sm12Values[elementPosition],
                false
            ),

            PDFDataModel(
                context.getString(R.string.text_electron) ,
                ElementDataTables.electrons[elementPosition],
                false
            ),

            PDFDataModel(
                context.getString(R.string.text_proton),
                ElementDataTables.protons[elementPosition],
                false
            ),

            PDFDataModel(
                context.getString(R.string.text_neutron),
                ElementDataTables.neutrons[elementPosition],
                false
            ),

            PDFDataModel(
                context.getString(R.string.read_density),
                context.getString(R.string.read_gramm_santim, ElementProperties.densities[elementPosition]),
                false
            ),

            PDFDataModel(
                context.getString(R.string.rs2),
                ElementProperties.valences[elementPosition]?.let { raw ->
                    var f = raw
                    // Each digit d from 1 to 8 is replaced in turn by ROMAN_NUMERALS[d - 1], and
                    // then every comma gets a following space. For example, "2,4" becomes
                    // ROMAN_NUMERALS[1] + ", " + ROMAN_NUMERALS[3]. A null valence stays null and
                    // is shown as "----".
                    for (i in 1..8) f = f.replace(i.toString(), ElementInfoBuilder.ROMAN_NUMERALS[i - 1])
                    f.replace(",", ", ")
                },
                false
            ),


            // ── PRO-данные ─────────────────────────────────────────────────
            PDFDataModel(
                context.getString(R.string.ts2),
                context.getString(R.string.ts2_value, MaterialTables.conductivities[elementPosition]),
                true
            ),
            PDFDataModel(
                context.getString(R.string.ts3),
                context.getString(R.string.ts3_value, MaterialTables.densities[elementPosition]),
                true
            ),
            PDFDataModel(
                context.getString(R.string.ts4),
                ElementInfoBuilder.appendUnit(MaterialTables.expansionCoefficients[elementPosition], "\u00b0C^-1"),
                true
            ),
            PDFDataModel(
                context.getString(R.string.ts5),
                context.getString(R.string.ts2_value, MaterialTables.heatCapacities[elementPosition]),
                true
            ),
            PDFDataModel(
                context.getString(R.string.at3),
                ElementInfoBuilder.appendUnit(AtomicData.at3Radii[elementPosition], " (pm)"),
                false
            ),
            PDFDataModel(
                context.getString(R.string.at4),
                ElementInfoBuilder.appendUnit(AtomicData.at4Radii[elementPosition], " (pm)"),
                false
            ),
            PDFDataModel(
                context.getString(R.string.at5),
                ElementInfoBuilder.appendUnit(AtomicData.at5Radii[elementPosition], " (pm)"),
                false
            ),

            // ── PRO-данные ─────────────────────────────────────────────────
            PDFDataModel(
                context.getString(R.string.sm2),
                ElementInfoBuilder.appendUnit(ChemicalData.propertyValues1[elementPosition], "(MPa)"),
                true
            ),
            PDFDataModel(
                context.getString(R.string.sm6),
                ChemicalData.propertyValues2[elementPosition],
                true
            ),
            PDFDataModel(
                context.getString(R.string.sm15),
                ChemicalData.propertyValues3[elementPosition],
                true
            ),
            PDFDataModel(
                context.getString(R.string.sm3),
                ElementInfoBuilder.appendUnit(ChemicalData.propertyValues4[elementPosition], "(GPa)"),
                true
            ),
            PDFDataModel(
                context.getString(R.string.sm11),
                ElementInfoBuilder.appendUnit(ChemicalData.propertyValues5[elementPosition], "(GPa)"),
                true
            ),
            PDFDataModel(
                context.getString(R.string.sm5),
                context.getString(R.string.read_gramm_santim, ChemicalData.propertyValues6[elementPosition]),
                true
            ),
            PDFDataModel(
                context.getString(R.string.sm7),
                context.getString(R.string.sm7_2, ChemicalData.propertyValues7[elementPosition]),
                true
            ),
            PDFDataModel(
                context.getString(R.string.sm13),
                ElementInfoBuilder.appendUnit(ChemicalData.propertyValues8[elementPosition], "(\u03bc)"),
                true
            ),
            PDFDataModel(
                context.getString(R.string.sm14),
                ElementInfoBuilder.appendUnit(ChemicalData.propertyValues9[elementPosition], "(GPa)"),
                true
            ),
            PDFDataModel(
                context.getString(R.string.sm8),
                context.getString(R.string.sm8_value, ChemicalData.propertyValues10[elementPosition]),
                true
            ),
            PDFDataModel(
                context.getString(R.string.sm10),
                context.getString(R.string.sm10_2, ChemicalData.propertyValues12[elementPosition]),
                true
            ),
        )


        // There are 30 entries, so each column holds ceil(30 / 3) = 10. With a 595 width, each
        // column is (595 − 80 − 40) / 3 ≈ 158.3 wide, and the gaps between columns are 20.
        val numberOfCols = 3
        val numberOfStrings = (dataList.size + numberOfCols - 1)/ numberOfCols
        val columnsWidth =  ((width - margin * 2) - 20f * (numberOfCols - 1)) / numberOfCols

        // Columns are filled first: column i takes entries i × 10 through i × 10 + 9. Their x
        // positions are 40, about 218.3 and about 396.7.
        for (i in 0 until numberOfCols) {
            // Every column restarts at y 240, so the columns are aligned at the top but not at the
            // bottom.
            var y = margin + 200f
            val x = margin + (columnsWidth + 20f) * i

            // drop and take give the last column fewer items when the entry count is not a
            // multiple of 3, and an empty slice when there are fewer entries than columns.
            dataList.drop (i * numberOfStrings) .take(numberOfStrings). let { part ->
                for (dat in part) {
                    paint.textSize = 15f
                    paint.typeface = Typeface.DEFAULT_BOLD
                    paint.color = Color.BLACK
                    // The title wraps with a line height of 16, and its returned y becomes the
                    // first baseline of the value text below it.
                    val bot = drawWrappedText(canvas, paint, dat.title ?: "", columnsWidth, x, y, 16f)

                    paint.textSize = 13f
                    paint.typeface = Typeface.MONOSPACE
                    paint.color = Color.DKGRAY
                    // PRO rows keep their titles but show a placeholder in place of the value
                    // unless showPro is set; a null value shows "----".
                    val textDataTable = if (dat.isPro && !showPro) "--- PRO-DATA ---" else dat.data ?: "----"
                    y = drawWrappedText(canvas, paint, textDataTable, columnsWidth, x, bot, 14f)
                    // Leaves a 12-unit gap before the next entry's title.
                    y += 12
                }
            }
        }

        // ── QR-код (левый нижний угол) ────────────────────────────────────
        val qrContent      = "https://periodic-table.example/mobile"        // ссылка на сайт

        // A quiet-zone margin of 0 lets the code fill the whole 90-unit square it is drawn into.
        val qrCodeMarginPx = 0
        val qrCodeSizePx   = 90

        val hints: Map<EncodeHintType?, Any?> = mapOf(EncodeHintType.MARGIN to qrCodeMarginPx)

        // The code is encoded at 512 × 512 and then scaled down to 90 when drawn, which costs
        // 262,144 setPixel calls.
        val dim = 512
        val qrEncodeOpt    = QRCodeWriter().encode(qrContent, BarcodeFormat.QR_CODE, dim, dim, hints)
        val qrCodeBitmap = Bitmap.createBitmap(dim, dim , Bitmap.Config.ARGB_8888)

        for (qrx in 0 until dim)
            for (qry in 0 until dim)
                // In the BitMatrix, true marks a dark module; every other pixel is painted white
                // rather than left transparent.
                qrCodeBitmap.setPixel(qrx, qry, if (qrEncodeOpt.get(qrx, qry)) Color.BLACK else Color.WHITE)

        // With height 842, the QR square spans y 712 to 802, leaving the 40 margin below it.
        val qrCodeTopMargin = height - margin - qrCodeSizePx

        // A null source rect draws the whole 512 bitmap, scaled into the 90 square at x 40.
        canvas.drawBitmap(
            qrCodeBitmap, null,
            margin.let { left ->
                RectF(left, qrCodeTopMargin, left + qrCodeSizePx, qrCodeTopMargin + qrCodeSizePx)
            },
            paint
        )

        // ── Текст рядом с QR-кодом ────────────────────────────────────────
        val nameAb      = context.getString(R.string.name_ab)
        // The version label gets a fixed literal appended to it, rather than one read from the
        // package.
        val version     = context.getString(R.string.version_app) + " 4.1.6"
        val pt          = context.getString(R.string.play_more)
        val TitleLength = 18f

        // Text starts 16 right of the QR code, at x 146.
        val ms = margin + qrCodeSizePx + 16f
        // Centres the three-line text block on the QR square: (90 − 36) / 2 + 712 = 739. The
        // baselines fall at 739, 757 and 775.
        val ss = (qrCodeSizePx - 2 * TitleLength) / 2f + qrCodeTopMargin

        arrayOf(pt, nameAb, version).forEachIndexed { i, text ->

            val y = ss + (i * TitleLength)
            // Only the third line, the version, is drawn smaller and in regular weight; the first
            // two are bold at 14.
            if (i == 2) {
                paint.textSize = 12f
                paint.typeface = Typeface.DEFAULT
            } else {
                paint.textSize = 14f
                paint.typeface = Typeface.DEFAULT_BOLD
            }

            paint.color = Color.BLACK
            canvas.drawText(text, ms, y, paint)
        }

    }

    /**
     * Рисует текст с переносом по словам в пределах [maxWidth];
     * возвращает Y под последней строкой.
     */
    fun drawWrappedText(
        canvas: Canvas,
        paint: Paint,
        text: String,
        maxWidth: Float,
        startX: Float,
        startY: Float,
        lineHeight: Float
    ): Float {


        // startY is the baseline of the first line. The result is startY + lines × lineHeight,
        // which gives the next baseline: for example, two lines from 240 at 16 return 272.
        var y = startY

        // Splitting on single spaces means that runs of spaces yield empty words, which are then
        // joined back with a space.
        val words = text.split(" ")
        val lines = mutableListOf<String>()
        var currentLine = ""

        for (word in words) {
            val testLine = if (currentLine.isEmpty()) word else "$currentLine $word"
            val testLineLength = paint.measureText(testLine)
            // The wrap is greedy, keeping as many words as fit within maxWidth. A single word
            // wider than the column is never broken and runs past it.
            if (testLineLength <= maxWidth) {
                currentLine = testLine
            } else {
                lines.add(currentLine)
                currentLine = word
            }
        }
        // Empty text produces no lines, so nothing is drawn and startY is returned unchanged.
        if (currentLine.isNotEmpty()) lines.add(currentLine)

        for (line in lines) {
            canvas.drawText(line, startX, y, paint)
            y += lineHeight
        }

        return y
    }
}
