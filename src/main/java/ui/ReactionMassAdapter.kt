/*
 * Binds a list of Substance entries to editable rows where the user enters an amount and picks a
 * unit. Each bind removes the row's previous text watcher, fills in the field, and then attaches a
 * fresh UnitTextWatcher for the current item, so typed input reaches the substance now shown. An
 * info line below the field appears for a reagent marked in excess or for a non-reagent with
 * input, where it shows a percentage.
 */
package ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.core.view.ViewCompat

import java.util.WeakHashMap
import java.util.regex.Pattern

import android.text.TextWatcher

import app.reaction.Substance
import androidx.recyclerview.widget.RecyclerView
import reflection.ColorResources
import app.util2.AnimatedHolder

import garsafen.lorrovel.R
import garsafen.lorrovel.databinding.ItemReactionMassBinding

class ReactionMassAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<Substance>()
    @JvmField
    val unitNameIds = arrayOf(R.string.unit_gram, R.string.unit_ml, R.string.unit_liter, R.string.unit_mol)
    val colorCache = AnimatedHolder(16)
    /**
     * Remembers the watcher attached to each field so a recycled row can drop it before it is
     * bound again; the weak keys let fields that are gone be collected.
     */
    private val boundWatchers = WeakHashMap<EditText, TextWatcher>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ReactionViewHolder
        val item = items[position] as Substance
        val isReagent = item.isReagent
        val list = ColorStateList.valueOf(h.values.colorCache.getColor())
        ViewCompat.setBackgroundTintList(h.binding.labelIvColor, list)
        h.binding.userUnitSpinnerImg.setImageTintList(list)
        val et = h.binding.userDataField as EditText
        // Clears a list field found by reflection on the EditText's class; any failure is only
        // printed, and binding goes on.
        try {
            val suggestionsPopup = ColorResources.findListField(et.javaClass)
            if (suggestionsPopup != null) {
                suggestionsPopup.isAccessible = true
                (suggestionsPopup.get(et) as? ArrayList<*>)?.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The old watcher is removed before setText, so the text set below never reaches the
        // watcher of the item this row showed before.
        boundWatchers.remove(et)?.let { et.removeTextChangedListener(it) }
        h.binding.molarMassTv.setText(item.name)
        // Единица измерения
        h.binding.userUnitSpinner.setText(h.values.unitNameIds[item.unit])
        var value = if (item.hasInput()) {
            item.input.toString()
        } else {
            if (item.countPerUnit == 0.0) "" else item.countPerUnit.toString()
        }
        // Strips a trailing run of decimal zeros, so 2.0 shows as 2 while 2.5 stays unchanged.
        val pattern = Pattern.compile("\\.0+$")
        val matcher = pattern.matcher(value)
        value = matcher.replaceAll("")
        h.binding.userDataField.setText(value)
        h.binding.userDataField.isEnabled = true
        h.values.run { h.updateBackground(item) }
        h.binding.root.setBackground(null)
        // Определение реагента с избытком/недостатком
        if (isReagent && item.isIzbitok == true) {
            h.binding.equationInfo.setText(
                h.binding.root.context.getString(R.string.reaction_list_text1)
            )
            h.binding.equationInfo.visibility = View.VISIBLE
        } else if ((!isReagent && item.hasInput()) && item.countPerUnit != 0.0) {
            val s = h.binding.root.context.getString(R.string.reaction_list_text2)
            val result = s.format((item.input / item.countPerUnit) * 100) + "%"
            h.binding.equationInfo.setText(result)
            h.binding.equationInfo.visibility = View.VISIBLE
        } else {
            h.binding.equationInfo.setText("")
            h.binding.equationInfo.visibility = View.GONE
        }
        // The watcher is added after setText, so filling the field during binding does not fire
        // it.
        val watcher = UnitTextWatcher(item, h)
        boundWatchers[et] = watcher
        h.binding.userDataField.addTextChangedListener(watcher)
        // The unit menu opens from the unit text or its icon (cases 0 and 1 of ClickDispatcher,
        // moved here).
        h.binding.userUnitSpinner.setOnClickListener { h.showMenu(h.binding.userUnitSpinner, item) }
        h.binding.userUnitSpinnerImg.setOnClickListener { h.showMenu(h.binding.userUnitSpinnerImg, item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemReactionMassBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReactionViewHolder(this, binding)
    }

}
