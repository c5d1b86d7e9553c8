/*
 * Lists ionization energies per element in a RecyclerView. On attach it fills four parallel lists
 * (names, labels, group codes and energy lists), where index i in each list refers to the same
 * row, and it loads the two unit strings. Binding colours the symbol and count badges by group
 * code, shows the first energy in eV and kJ/mol, and sets a tap that reports the element's symbol
 * index and drawable to dataSource. addElementData appends one element to all four lists together
 * so they stay aligned. The row count comes from labels, so the other three lists need at least as
 * many entries.
 */
package ui

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.syretec.ElementIonizationEnergies
import app.readelement.AppConstants
import app.tables.AtomicTypeData
import binding.StatsRowBinding
import garsafen.lorrovel.R

/**
 * dataSource receives the element's index in AtomicTypeData.symbols and the group drawable id of
 * the tapped row.
 */
class ElementIonizationAdapter(val dataSource: (Int, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(
) {

    /**
     * The cast is unchecked, so a wrong element type would surface only when an energy is read.
     */
    @Suppress("UNCHECKED_CAST")
    val ionizationLevels: List<List<Float>> = ElementIonizationEnergies.ionizationEnergies as List<List<Float>>

    /**
     * This is set in onAttachedToRecyclerView, and addElementData reads it, so that call only
     * works after attach.
     */
    lateinit var elNames: Array<String>

    val names = ArrayList<String>()

    val labels = ArrayList<String>()

    val groupCodes = ArrayList<String>()

    val potentialLists = ArrayList<List<Float>>()

    lateinit var eVStr: String

    lateinit var kJStr: String

    override fun getItemCount(): Int = labels.size

    /**
     * The lists are appended to without clearing, so attaching twice shows every element twice.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val context = recyclerView.context

        elNames = context.resources.getStringArray(R.array.element_name)

        labels.addAll(AtomicTypeData.labels)
        names.addAll(elNames)

        groupCodes.addAll(AtomicTypeData.groupCodes)
        potentialLists.addAll(ionizationLevels)

        eVStr = context.getString(R.string.unit_ev)
        kJStr = context.getString(R.string.unit_kj)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapter = (holder as Adapter0ViewHolder).adapter
        val groupCode = adapter.groupCodes[position]
        
        val palette = when (groupCode) {
            "A" -> Pair(R.drawable.circle_cat3, Color.WHITE)
            "B" -> Pair(R.drawable.circle_cat1, Color.WHITE)
            "C" -> Pair(R.drawable.circle_cat5, Color.WHITE)
            "D" -> Pair(R.drawable.circle_cat7, Color.WHITE)
            "E" -> Pair(R.drawable.circle_cat9, Color.WHITE)
            "G" -> Pair(R.drawable.circle_cat2, Color.WHITE)
            "H" -> Pair(R.drawable.circle_cat4, Color.WHITE)
            "I" -> Pair(R.drawable.circle_cat6, Color.WHITE)
            "J" -> Pair(R.drawable.circle_cat8, Color.WHITE)
            "K" -> Pair(R.drawable.circle_cat10, Color.WHITE)
            "L" -> Pair(R.drawable.circle_cat11, AppConstants.colors.textColor)
            else -> Pair(R.drawable.circle_cat11, AppConstants.colors.textColor)
        }

        val binding = holder.binding
        val root = binding.rootView
        val energyTextView = binding.label1
        val nameTextView = binding.label2
        val countTextView = binding.label3
        val symbolTextView = binding.label4

        val context = root.context
        // mutate gives this row its own drawable state, so changing the shape and radius leaves
        // the shared resource untouched; the symbol below still gets the plain circle from the
        // same id. Shape 0 is a rectangle, and unit 1 is dp, so the radius is 4dp converted with
        // system metrics (8px at density 2).
        val drawableRes = ContextCompat.getDrawable(context, palette.first)!!.mutate() as GradientDrawable
        drawableRes.shape = 0
        drawableRes.cornerRadius = TypedValue.applyDimension(1, 4f, Resources.getSystem().displayMetrics)

        symbolTextView.setBackgroundResource(palette.first)
        symbolTextView.setTextColor(palette.second)
        countTextView.background = drawableRes
        countTextView.setTextColor(palette.second)

        val energies = adapter.potentialLists[position]
        // The badge shows how many ionization energies the element has.
        val count = energies.size
        nameTextView.text = adapter.names[position]
        symbolTextView.text = adapter.labels[position]
        countTextView.text = count.toString()

        if (energies.isNotEmpty()) {
            energyTextView.setTextColor(ContextCompat.getColor(root.context, R.color.read_default_color))
            val firstEnergy = energies[0]
            // 1 eV per particle equals 96.48534 kJ/mol
            val converted = 96.48534f * firstEnergy
            // For a first energy of 5.0 the line reads about "5.0 eV  =  482.4267 kJ", using the
            // loaded unit strings.
            energyTextView.text = "$firstEnergy ${adapter.eVStr}  =  $converted ${adapter.kJStr}"
            // Only rows that have data get the detail click. Empty rows get a click that does
            // nothing instead.
            root.setOnClickListener {
                // The position is read when the tap happens, so a moved row reports its current
                // label; indexOf gives -1 if the label is not among the symbols, and that value is
                // passed on unchanged.
                adapter.dataSource.invoke(
                    AtomicTypeData.symbols.indexOf(adapter.labels.get(holder.adapterPosition)),
                    palette.first
                )
            }
        } else {
            // Recycled holders keep their old text colour and listener, so both branches set them
            // explicitly.
            energyTextView.text = "----"
            energyTextView.setTextColor(ContextCompat.getColor(root.context, R.color.read_grid_item_deactive))
            root.setOnClickListener {}
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ionization, parent, false)
        // missingId tracks the child currently being looked up, so the exception names the first
        // absent view.
        var missingId = R.id.elDescr
        val elDescr = ViewBindings.findChildViewById<TextView>(view, R.id.elDescr)
        if (elDescr != null) {
            missingId = R.id.elName
            val elName = ViewBindings.findChildViewById<TextView>(view, R.id.elName)
            if (elName != null) {
                missingId = R.id.ionizationNum
                val ionizationNum = ViewBindings.findChildViewById<TextView>(view, R.id.ionizationNum)
                if (ionizationNum != null) {
                    missingId = R.id.symbolTv
                    val symbolTv = ViewBindings.findChildViewById<TextView>(view, R.id.symbolTv)
                    if (symbolTv != null) {
                        val binding = StatsRowBinding(view as LinearLayout, elDescr, elName, ionizationNum, symbolTv, 0)
                        return Adapter0ViewHolder(this, binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmStatic
        fun addElementData(adapter: ElementIonizationAdapter, index: Int) {
            adapter.names.add(adapter.elNames[index])
            adapter.labels.add(AtomicTypeData.labels[index])
            adapter.groupCodes.add(AtomicTypeData.groupCodes[index])
            adapter.potentialLists.add(adapter.ionizationLevels[index])
        }
    }
}
