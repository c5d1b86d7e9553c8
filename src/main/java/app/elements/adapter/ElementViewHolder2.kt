/*
 * Binds element-screen rows whose layouts differ by binding class. Each constructor stores one
 * binding and a numeric viewType, and sometimes also sets text sizes or a long-click menu. bind()
 * switches on that number, casts the binding back and fills it from a ListItem. Several row kinds
 * carry their data packed into ListItem.subtitle, either as a number or as a delimited string, and
 * malformed data there throws during binding. The PDF row calls exportPdf, which renders a file
 * into the cache directory, opens it through a FileProvider URI and logs analytics for start,
 * success and failure.
 */
package app.elements.adapter

import android.content.res.ColorStateList
import android.text.Html
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import app.analytics.AnalyticsLogger
import elements.ElementKinds
import java.io.File

import androidx.core.view.ViewCompat

import app.dispatch2.IsotopesButtonAction
import app.elementlist.IconListItem
import app.elementlist.ItemData
import app.elementlist.ListItem
import app.hints.HintBinding
import app.notes.TwoViewBinding
import app.readelement.AppConstants
import app.util2.ButtonBinding
import app.util2.CustomView
import app.util2.HeaderBinding
import app.util2.NfpaBinding
import app.util2.PairBinding
import app.util2.setOnClickAction as setOnClick

import com.google.android.material.button.MaterialButton

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import ui.HighlightGridAdapter

import garsafen.lorrovel.R

class ElementViewHolder2 : BaseViewHolder {

    /**
     * This value is fixed by the constructor used (0 to 7) and read by bind(). It must match the
     * binding's real class, because each branch casts binding without a check.
     */
    val viewType : Int
    val binding : ViewBinding


    constructor(b: TwoViewBinding) : super(b.root) {
        viewType = 0
        binding = b
        setTextSizes(b.description)
    }
    constructor(v: PairBinding) : super(v.root) {
        viewType = 1
        binding = v
    }
    /**
     * Shares the PairBinding layout with type 1 but is tagged 7, which falls to the else branch
     * in bind() and also gets a long-click menu.
     */
    constructor(v: PairBinding, info: ItemData) : super(v.root) {
        viewType = 7
        binding = v
        attachLongClick(info)
    }
    constructor(g: HeaderBinding) : super(g.root) {
        viewType = 2
        binding = g
    }
    constructor(b: HintBinding) : super(b.root) {
        viewType = 3
        binding = b
    }
    constructor(b: ButtonBinding) : super(b.primary) {
        viewType = 4
        binding = b
    }
    constructor(b: NfpaBinding) : super(b.root) {
        viewType = 5
        binding = b
        setTextSizes(b.heading, b.text1, b.text2, b.text3, b.cell1, b.cell2, b.cell3, b.cell4)
    }
    constructor(b: CustomView) : super(b.root) {
        viewType = 6
        binding = b
    }

    override fun bind(item: ListItem) {
        when(viewType) {
            0 -> {
                val b = binding as TwoViewBinding
                val ctx = b.root.context
                val noteColor = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.read_element_cat_note))

                b.academy.title.apply {
                    text = item.title
                    setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(ctx, R.drawable.read0_note), null, null, null)
                    ViewCompat.setBackgroundTintList(this, noteColor)
                }

                b.description.apply {
                    // subtitle must be non-null or !! throws, and it is parsed as HTML with flags
                    // 0 (legacy mode). A one-character subtitle gets the fixed color value; a
                    // longer one uses the theme color from AppConstants.
                    val text = item.subtitle!!

                    setText(Html.fromHtml(text, 0, null, null))
                    setTextColor(
                        when (text.length) {
                            1 -> -9471865
                            else -> AppConstants.colors.color
                        }
                    )

                }

            }

            1 -> {
                // The content view is expected to be a MaterialButton. A tap opens the paywall
                // through ItemClickAction type 0.
                val b = binding as PairBinding
                (b.content as MaterialButton).setOnClick(ItemClickAction(this, 0))
            }

            2 -> {
                val b = binding as HeaderBinding
                if (item !is IconListItem) error("FavHeaderHolder requires ElementInfoModelHeader data class!!!")
                b.title.apply {
                    val root = b.root
                    text = item.title

                    setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(root.context, item.iconRes), null, null, null)
                    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ContextCompat.getColor(root.context, item.colorRes)))
                }
            }


            3 -> {
                val b = binding as HintBinding
                b.title.text = item.title
            }

            4 -> {
                val b = binding as ButtonBinding
                val text = item.subtitle

                // subtitle must parse as an Int. For example, "25" gives index 25, sets the title
                // and click action and returns early, while null or "abc" falls through to the
                // exception below.
                if (text != null) { text.toIntOrNull()?.let { index ->

                    b.secondary.apply {
                        this.text = item.title

                        setOnClick(IsotopesButtonAction(index, this@ElementViewHolder2))
                    }

                    return
                } }
                throw Exception("IsotopesButtonHolder: Unknown Element Index $text")
            }

            5 -> {
                val b = binding as NfpaBinding

                val cubes = b.labels
                val parent = b.root
                val cubeList = listOf(
                    cubes.c as TextView, cubes.d as TextView, cubes.e as TextView, cubes.f as TextView,
                )

                val text = item.subtitle!!

                // subtitle is expected as two halves joined by ###, each holding at least four
                // ^^-separated values, for example "3^^2^^0^^----###a^^b^^c^^d". Fewer parts throw
                // IndexOutOfBoundsException. The first half fills the four cells and the label;
                // the second half, read as HTML, fills the four cube views in the same order.
                val split = text.split("###")
                val array1 = split[0].split("^^")
                val array2 = split[1].split("^^")

                listOf(b.cell1, b.cell2, b.cell3, b.cell4).forEachIndexed { i, cell ->
                    cell.text = array1[i]
                    // A value of exactly "----" is drawn in the fixed color, and every other value
                    // in the theme color.
                    cell.setTextColor(
                        when (array1[i]) {
                            "----" -> -9471865
                            else -> AppConstants.colors.color
                        }
                    )
                    cubeList[i].text =
                        Html.fromHtml(array2[i], 0, null, null)
                }

                if (item.checked) {
                    listOf(b.icon1, b.icon2, b.icon3, b.icon4).forEach {
                        it.visibility = View.GONE
                    }
                }

                // label gets four heading and value pairs separated by blank lines. Each heading
                // comes from a string resource and each value from the first half of subtitle.
                label = "${parent.context.getString(R.string.nfpa_cube1)}\n${array1[0]}\n\n" +
                        "${parent.context.getString(R.string.nfpa_cube2)}\n${array1[1]}\n\n" +
                        "${parent.context.getString(R.string.nfpa_cube3)}\n${array1[2]}\n\n" +
                        "${parent.context.getString(R.string.nfpa_cube4)}\n${array1[3]}"
            }

            6 -> {
                val b = binding as CustomView
                val text = item.subtitle

                // This uses the same parsing as the button row. A numeric subtitle wires the click
                // to exportPdf with that index and the item's checked flag; anything else throws.
                if (text != null) { text.toIntOrNull()?.let { index ->

                    b.pdfParentClick.setOnClick { exportPdf(index, item.checked) }

                    return
                } }
                throw Exception("PDFHolder: Unknown Element Index $text")
            }


            else -> {
                val b = binding as PairBinding

                // Type 7 and any unknown type land here. The grid gets subtitle plus one, so "5"
                // becomes 6; a null subtitle passes null, and a non-numeric one throws
                // NumberFormatException.
                val index = item.subtitle?.toInt()?.plus(1)

                val ctx = (b.root as LinearLayout).context
                (b.content as GridView).adapter = HighlightGridAdapter(ctx, index, null)
            }
        }
    }

    /** The PDF row's export (mode 1 of PdfElementTask before). */
    fun exportPdf(elementIndex: Int, flag: Boolean) {
        // This only works for the PDF row, because binding must be a CustomView whose view is a
        // LinearLayoutCompat.
        val ctx = ((binding as CustomView).view as LinearLayoutCompat).context
        // The list index is zero-based, so index 0 is logged and named as element 1.
        val elementId = elementIndex + 1
        val startBundle = Bundle()
        startBundle.putInt("pdf_element_id", elementId)
        startBundle.putString("element_kind", ElementKinds.kindName(elementId))
        AnalyticsLogger.logEvent(startBundle, "pdf_generation_start")
        // The file name carries the one-based id, so exports of the same element overwrite one
        // cache file. The PDF is fully written before anything is launched.
        val file = File(ctx.cacheDir, "element_info_$elementId.pdf")
        app.element.pdf.ElementCardRenderer.writePdf(file, app.element.pdf.CardDrawAction(ctx, elementIndex, flag, 0))
        // The authority is the package name plus ".provider" and must match a provider declared
        // for the app, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(ctx, ctx.packageName + ".provider", file)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Success is logged right after startActivity returns. If startActivity throws, for
        // example when no app handles PDFs, the error event is logged and a toast is shown
        // instead.
        try {
            ctx.startActivity(intent)
            val successBundle = Bundle()
            successBundle.putInt("pdf_element_id", elementId)
            successBundle.putString("element_kind", ElementKinds.kindName(elementId))
            AnalyticsLogger.logEvent(successBundle, "pdf_generation_success")
        } catch (_: Exception) {
            val errorBundle = Bundle()
            errorBundle.putInt("pdf_element_id", elementId)
            errorBundle.putString("element_kind", ElementKinds.kindName(elementId))
            AnalyticsLogger.logEvent(errorBundle, "pdf_generation_error")
            Toast.makeText(ctx, "Нет приложения для открытия PDF", Toast.LENGTH_LONG).show()
        }
    }
}
