/*
 * Feeds a RecyclerView in one of two modes chosen by the constructor's mode value.
 * MODE_CONST_KOMPLEKS shows a fixed list of complex-ion formulas with their constants, built in
 * init. MODE_PERIODIC_TABLE shows an element card and its spectrum on each row, using names loaded
 * when the adapter is attached. Every override branches on mode, so the untyped data field holds a
 * List<ConstantItem> in one mode and an Array<String> in the other, and each read casts it to
 * match.
 */
package ui

import android.content.res.ColorStateList
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import syretec.SpectrumIntensities
import syretec.SpectrumLines
import compat.ContextResources
import app.dispatch2.DispatchAction
import app.gesture.AdapterBase
import recycler.HolderBase
import app.tables.AtomicTypeData
import app.util2.ViewExtensions

import garsafen.lorrovel.R
import garsafen.lorrovel.databinding.ItemGeneralConstantBinding
import garsafen.lorrovel.databinding.ItemSpectrTableBinding

class ConstantsAdapter(val mode: Int) : AdapterBase() {

    /**
     * Written by init or by onAttachedToRecyclerView depending on mode, and read back with a cast
     * in getItemCount and onBindViewHolder.
     */
    var data: Any? = null

    init {
        when (mode) {
            MODE_PERIODIC_TABLE -> {
            }
            else -> {
                // Each entry pairs a formula in the adapter's brace markup with a constant in E
                // notation and a color resource for the row's side line; onBindViewHolder turns
                // both strings into HTML.
                val items = arrayOf(
                    ConstantItem("[Ag(CN){2}]{!-!}", "7.1E19", R.color.cat2),
                    ConstantItem("[Ag(NH{3}){2}]{!+!}", "1.6E7", R.color.cat1),
                    ConstantItem("[Ag(SO{3}S){2}]{!3-!}", "2.9E13", R.color.cat3),
                    ConstantItem("[Al(H{2}O){2}(OH){4}]{!-!}", "3.2E32", R.color.cat4),
                    ConstantItem("[Be(OH){4}]{!2-!}", "2.6E18", R.color.cat5),
                    ConstantItem("[Cd(H{2}O){2}(OH){4}]{!2-!}", "1.8E9", R.color.cat6),
                    ConstantItem("[Cd(NH{3}){6}]{!2+!}", "1.4E5", R.color.cat7),
                    ConstantItem("[Co(CN){6}]{!3-!}", "1.0E64", R.color.cat8),
                    ConstantItem("[Co(NH{3}){6}]{!2+!}", "2.5E4", R.color.cat9),
                    ConstantItem("[Co(NH{3}){6}]{!3+!}", "1.6E35", R.color.cat10),
                    ConstantItem("[Cr(OH){6}]{!3-!}", "2.6E14", R.color.cat11),
                    ConstantItem("[Cu(CN){2}]{!-!}", "1.0E24", R.color.cat2),
                    ConstantItem("[CuCl{2}]{!-!}", "3.5E5", R.color.cat3),
                    ConstantItem("[Cu(NH{3}){2}]{!+!}", "7.2E10", R.color.cat1),
                    ConstantItem("[Cu(NH{3}){4}]{!2+!}", "7.9E12", R.color.cat5),
                    ConstantItem("[Cu(SO{3}S){2}]{!3-!}", "1.7E12", R.color.cat4),
                    ConstantItem("[Fe(CN){6}]{!4-!}", "7.9E36", R.color.cat9),
                    ConstantItem("[Fe(CN){6}]{!3-!}", "7.9E43", R.color.cat8),
                    ConstantItem("[FeF{4}]{!-!}", "5.5E15", R.color.cat7),
                    ConstantItem("[Fe(H{2}O){3}(NCS){3}]", "4.3E4", R.color.cat6),
                    ConstantItem("[Fe(H{2}O){4}(HPO{4})]{!+!}", "7.8E10", R.color.cat3),
                    ConstantItem("[Fe(H{2}PO{4}){4}]{!-!}", "1.4E9", R.color.cat2),
                    ConstantItem("[Fe(NCS){6}]{!3-!}", "1.7E3", R.color.cat1),
                    ConstantItem("[HgI{4}]{!2-!}", "6.8E29", R.color.cat10),
                    ConstantItem("[Ni(NH{3}){6}]{!2+!}", "2.0E8", R.color.cat9),
                    ConstantItem("[Pb(OH){3}]{!-!}", "8.3E13", R.color.cat11),
                    ConstantItem("[Sn(OH){3}]{!-!}", "8.5E11", R.color.cat3),
                    ConstantItem("[Sn(OH){6}]{!2-!}", "1.0E63", R.color.cat7),
                    ConstantItem("[Zn(NH{3}){4}]{!2+!}", "4.2E8", R.color.cat6),
                    ConstantItem("[Zn(OH){4}]{!2-!}", "4.3E16", R.color.cat2)
                )
                data = items.toList()
            }
        }
    }

    override fun getItemCount(): Int {
        // In the periodic mode the row count is fixed, and the names, symbols, categories, masses
        // and spectrum arrays indexed by position must each have at least that many entries.
        return when (mode) {
            MODE_CONST_KOMPLEKS -> (data as List<ConstantItem>).size
            else -> 98
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderBase {
        return when (mode) {
            MODE_CONST_KOMPLEKS -> {
                val binding = ItemGeneralConstantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                KomplVH(binding)
            }
            else -> {
                val binding = ItemSpectrTableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PT_ViewHolder(this, binding)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (mode) {
            MODE_PERIODIC_TABLE -> {
                // The names are loaded here because this is the first point where a Context is
                // reachable through the RecyclerView; binding in this mode casts data to
                // Array<String> and relies on this having run first.
                data = recyclerView.context.resources.getStringArray(R.array.element_name)
            }
            else -> {

            }
        }
    }

    override fun onBindViewHolder(holder: HolderBase, position: Int) {
        when (mode) {
            MODE_CONST_KOMPLEKS -> {
                val h = holder as KomplVH
                val item = (data as List<ConstantItem>)[position]
                val context = h.itemView.context
                val colorLine = ContextResources.getColor(context, item.lineColor)
                // Superscript markers must be replaced before the plain braces, because {! also
                // begins with {. For example, [Ag(CN){2}]{!-!} becomes
                // [Ag(CN)<small><sub>2</sub></small>]<small><sup>-</sup></small>.
                val formulaTxt = item.formula.replace("{!", "<small><sup>")
                val formulaTxt3 = formulaTxt.replace("!}", "</sup></small>")
                val formulaTxt4 = formulaTxt3.replace("{", "<small><sub>")
                val formulaTxt5 = formulaTxt4.replace("}", "</sub></small>")
                val formulaTextParsed = Html.fromHtml(formulaTxt5, 0, null, null)
                h.binding.formulaTv.setText(formulaTextParsed, TextView.BufferType.SPANNABLE)
                val constant = item.constant
                // The exponent is opened as a superscript here and closed by the tag appended on
                // the next line, so 7.1E19 renders as 7.1 * 10 with 19 raised.
                val constantHtml = constant.replace("E", " * 10<small><sup>")
                val constantParsed = Html.fromHtml(constantHtml + "</sup></small>", 0, null, null)
                h.binding.dataTv.setText(constantParsed)
                ViewCompat.setBackgroundTintList(h.binding.colorLine, ColorStateList.valueOf(colorLine))
            }
            else -> {
                val h = holder as PT_ViewHolder
                val binding = h.binding
                // The names are read through the adapter reference given to the holder in
                // onCreateViewHolder, which is this same adapter.
                val adapter = h.adapter
                val names = adapter.data as Array<String>
                // Positions are zero-based while the shown element number starts at 1, so position
                // 0 shows number 1 with the first name, symbol, category and mass.
                binding.elementCell.setData(
                    (position + 1).toString(),
                    names[position],
                    AtomicTypeData.symbols[position],
                    AtomicTypeData.categories[position].toInt(),
                    AtomicTypeData.atomicMass(position)
                )
                // Touch is switched off on both the card and the spectrum view; the row's click
                // handling is the action registered on the root below.
                binding.elementCell.setTouchEnabled(false)
                val spectrum = binding.spectrumCalculated
                spectrum.interactive = false
                spectrum.setSpectrum(SpectrumLines.data[position], SpectrumIntensities.data[position])
                ViewExtensions.setOnClick(binding.root, DispatchAction(binding, position, 8))
            }
        }
    }

    // Режимы адаптера: константы комплексов и таблица спектров элементов
    private companion object {
        const val MODE_CONST_KOMPLEKS = 0
        const val MODE_PERIODIC_TABLE = 1
    }
}
