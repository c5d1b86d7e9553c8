package app.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger
import billing.BillingViewModel
import app.syretec.ChemicalData
import app.syretec.CrystalLimits
import app.tables.AtomicData
import app.tables.AtomicTypeData
import app.tables.ConstantTables
import app.tables.ElectronConfigTable
import app.tables.ElementDataTables
import app.tables.ElementProperties
import app.tables.ReactivityData
import billing.ObserverAdapter
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.main.periodic.PeriodicCellViewNew
import layouts.FragmentToolbarBinding
import ui.ItemAdapter

/**
 * The periodic tab: the grid under a toolbar with the property and family filters, the QR button
 * and the paywall button. A tap on a cell opens that element's page.
 */
class ToolbarFragment : Fragment(R.layout.fragment_toolbar) {

    /**
     * Set in onViewCreated. legendCell, the dialogs and the click handlers read it, so using them
     * before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentToolbarBinding
    /**
     * False until the billing LiveData first delivers. The element intent and selectProperty read
     * it at the moment of use, so a later change takes effect without rebinding.
     */
    var proStatus: Boolean = false

    /** The tour's second step shows when the first brings the user back to this tab. */
    override fun onResume() {
        super.onResume()
        // viewLifecycleOwner is valid only while the view exists. onResume comes after
        // onViewCreated for this fragment, so it is valid here.
        tutorial.GuideController(requireContext())
            .showStep(app.guide.GuideStep.STEP_2_ELEMENT, childFragmentManager, viewLifecycleOwner.lifecycle, 1000L)
    }

    /**
     * Binds the view, ties the pro state to the label and paywall button, and wires the grid and
     * toolbar clicks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentToolbarBinding.bind(view)
        val activity = requireActivity()
        // Keyed to the activity's ViewModelStore, so every fragment of the activity shares one
        // BillingViewModel and sees the same pro state.
        ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        ).get(BillingViewModel::class)
            .proMediator.observe(viewLifecycleOwner, ObserverAdapter(2) { param ->
                // A pro user sees the label in place of the paywall button.
                proStatus = param as Boolean
                binding.label.visibility = if (proStatus) View.VISIBLE else View.GONE
                binding.fab.visibility = if (proStatus) View.GONE else View.VISIBLE
                Unit
            })
        // position is zero-based. The page gets it unchanged as elementIndex, and analytics get it
        // plus one, so the first cell logs 1.
        binding.periodicGroup.onElementClick = { position ->
            AnalyticsLogger.logStartReadElement(position + 1, "fragment_tables")
            val intent = Intent(requireContext(), ReadElementActivity::class.java)
            intent.putExtra("elementIndex", position)
            intent.putExtra("proStatus", proStatus)
            startActivity(intent)
        }
        // A new handler is built on each tap; the five buttons differ only in the number passed.
        binding.legendIcon.setOnClickListener { ToolbarClickHandler(this, 0).invoke() }
        binding.familyTitle.setOnClickListener { ToolbarClickHandler(this, 1).invoke() }
        binding.familyFab.setOnClickListener { ToolbarClickHandler(this, 2).invoke() }
        binding.fab.setOnClickListener { ToolbarClickHandler(this, 3).invoke() }
        binding.qrButton.setOnClickListener { ToolbarClickHandler(this, 4).invoke() }
    }

    /** The property legend: a cell in the grid's gap that names the property the cells show. */
    val legendCell get() = binding.periodicGroup.legendCell

    /**
     * Lists the element properties under their section headers; a pro property is marked while
     * the user is not pro.
     */
    fun showPropertyDialog() {
        // The order of grid_properties must match headers, the pro ranges below and the cases in
        // selectProperty, all of which go by row index.
        val names = resources.getStringArray(R.array.grid_properties)
        // These are the rows that are section headers. A row's section is the number of headers at
        // or before it minus one. For example, row 13 has 0, 6 and 11 at or before it, so it is
        // section 2 and takes the third colour.
        val headers = intArrayOf(0, 6, 11, 15, 20, 31)
        val circles = intArrayOf(
            R.drawable.circle_cat1, R.drawable.circle_cat2, R.drawable.circle_cat3,
            R.drawable.circle_cat4, R.drawable.circle_cat5, R.drawable.circle_cat6
        )
        val colors = intArrayOf(R.color.cat1, R.color.cat2, R.color.cat3, R.color.cat4, R.color.cat5, R.color.cat6)
        val items = names.indices.map { i ->
            val section = headers.count { it <= i } - 1
            // Pro rows are 12-14, 21-30 and 33-35. None of them is a header row, so a header never
            // carries the pro mark.
            PropertyModel2(circles[section], colors[section], names[i], i in 12..14 || i in 21..30 || i in 33..35, i in headers)
        }
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        val dialog = AlertDialog.Builder(requireContext()).setView(list).create()
        // The adapter gets proStatus as it is when the dialog opens; selectProperty rechecks the
        // current value on every tap.
        list.adapter = ItemAdapter(items, proStatus, { item: PropertyModel2, _: String -> selectProperty(dialog, items, item) }, 2)
        dialog.show()
    }

    /**
     * Shows the chosen property's values in place of the element names, and names it in the
     * legend. A pro property opens the paywall for a free user and leaves the dialog open.
     */
    fun selectProperty(dialog: AlertDialog, conditions: List<*>, questionCell: PropertyModel2) {
        val fragment = this
        // Nothing happens once the fragment is detached. The requireContext() calls below
        // would throw without a context.
        if (fragment.isAdded) {
            // A premium item without premium opens the paywall and leaves the dialog open,
            // so the legend and cells stay unchanged.
            if (questionCell.isPro && !fragment.proStatus) {
                // The logged number is the row's index in the list, header rows included.
                AnalyticsLogger.logDialogProClick(conditions.indexOf(questionCell), "dialog_grid_property")
                // The paywall is told which screen opened it under the activityName key.
                val arrayOfPair: Array<Pair<String, String>> = arrayOf(Pair("activityName", "pw_react"))
                val paymentResult = Intent(fragment.requireContext(), Paywall::class.java)
                paymentResult.putExtras(bundleOf(*arrayOfPair))
                fragment.startActivity(paymentResult)
            } else {
                dialog.dismiss()
                val searchPooled = questionCell.name
                // The item's position in conditions picks the data set. An item not in the
                // list gives -1, which falls to the element-name default.
                val index = conditions.indexOf(questionCell)
                val names: List<*>
                // Indices with no case show the element names through the else branch. These are
                // 0, the header rows 6, 11, 15, 20 and 31, and -1.
                when (index) {
                    1 -> {
                        names = fragment.requireContext().resources.getStringArray(R.array.element_name).toList()
                    }
                    2 -> {
                        names = ElementDataTables.atomicMasses
                    }
                    3 -> {
                        // Copied into a new list so the substitutions below do not touch
                        // the shared table. "#" becomes a localized string, null becomes
                        // "----", and "&lt;" is unescaped to "<".
                        val years = ArrayList(ElectronConfigTable.discoveryYears as Collection<String?>)
                        names = years
                        val numberOfRows = years.size
                        for (j in 0 until numberOfRows) {
                            val name = years[j]
                            years[j] = if (name == "#") {
                                fragment.getString(R.string.read_year_old)
                            } else {
                                if (name == null) "----" else name.replace("&lt;", "<")
                            }
                        }
                    }
                    4 -> {
                        names = ElementDataTables.densities
                    }
                    5 -> {
                        // 127 identical placeholders, one per element slot that a cell
                        // number can index.
                        val placeholders = ArrayList<String>(127)
                        names = placeholders
                        for (i in 0..126) placeholders.add("*7&^")
                    }
                    7 -> {
                        names = ElementDataTables.meltingPoints
                    }
                    8 -> {
                        names = ElementDataTables.boilingPoints
                    }
                    9 -> {
                        // Copied like the discovery years, so the shared valences table keeps its
                        // digits.
                        val groups = ArrayList(ElementProperties.valences as Collection<String?>)
                        names = groups
                        // Index j-1 holds the numeral for digit j. For example, "8"
                        // becomes "VIII".
                        val romanNumerals = arrayOf(
                            "I",
                            "II",
                            "III",
                            "IV",
                            "V",
                            "VI",
                            "VII",
                            "VIII"
                        )
                        val signSize: Int = groups.size
                        for (i in 0 until signSize) {
                            val sign: String? = groups.get(i)
                            // A null entry shows "----". Only digits 1 to 8 are rewritten, so
                            // "2,4" becomes "II,IV" while a 0 or 9 stays as it is.
                            if (sign == null) {
                                groups.set(i, "----")
                            } else {
                                // Replace each digit 1..8 with its Roman numeral
                                var j = 1
                                // Digits are replaced in order 1 to 8. The numerals
                                // contain no digits, so a later pass never rewrites an
                                // earlier result.
                                while (j < 9) {
                                    var elem: String? = groups.get(i)
                                    if (elem != null) {
                                        elem = elem.replace(j.toString(), romanNumerals[j - 1])
                                    }
                                    // Written back on every pass so the next digit works
                                    // on the already converted string.
                                    groups.set(i, elem)
                                    j += 1
                                }
                            }
                        }
                    }
                    10 -> {
                        names = ElementDataTables.groupBlocks
                    }
                    12 -> {
                        names = AtomicData.atomicRadii
                    }
                    13 -> {
                        names = AtomicData.covalentRadii
                    }
                    14 -> {
                        names = AtomicData.vanDerWaalsRadii
                    }
                    16 -> {
                        names = ConstantTables.plainDecimalValues
                    }
                    17 -> {
                        names = ConstantTables.scientificValuesA
                    }
                    18 -> {
                        names = ConstantTables.scientificValuesB
                    }
                    19 -> {
                        names = ConstantTables.sparseDecimalValues
                    }
                    21 -> {
                        names = ChemicalData.propertyValues1
                    }
                    22 -> {
                        names = ChemicalData.propertyValues2
                    }
                    23 -> {
                        names = ChemicalData.propertyValues3
                    }
                    24 -> {
                        names = ChemicalData.propertyValues4
                    }
                    25 -> {
                        names = ChemicalData.propertyValues5
                    }
                    26 -> {
                        names = ChemicalData.propertyValues6
                    }
                    27 -> {
                        names = ChemicalData.propertyValues7
                    }
                    28 -> {
                        names = ChemicalData.propertyValues9
                    }
                    29 -> {
                        names = ChemicalData.propertyValues10
                    }
                    30 -> {
                        names = ChemicalData.propertyValues12
                    }
                    32 -> {
                        val context: Context = fragment.requireContext()
                        // Each boolean flag becomes a localized yes or no.
                        names = (0 until 118).map {
                            context.getString(if (AtomicTypeData.isStable(it)) R.string.ys_yes else R.string.ys_no)
                        }
                    }
                    33 -> {
                        // Copied before rewriting, as above. A null entry splits as two empty
                        // parts and so shows "----".
                        val halfLives = ArrayList(CrystalLimits.exponentsA as Collection<String?>)
                        names = halfLives
                        val stateSize: Int = halfLives.size
                        for (i2 in 0 until stateSize) {
                            // Every other non-null entry must contain a slash, because without one
                            // split gives a single part and get(1) throws. For example, "12/2"
                            // becomes "12" plus the localized day word.
                            var type: String? = halfLives.get(i2)
                            // The infinity sign is kept unchanged; every other value is
                            // parsed as amount/unit.
                            if ("\u221e" != type) {
                                // Values are stored as "amount/unitCode"
                                val timeUnit: List<String> = if (type == null) listOf("", "") else type.split("/")
                                // Unit codes 1 to 5 are year, day, hour, minute and
                                // second. Any other code shows "----".
                                type = when (timeUnit.get(1)) {
                                    "1" -> {
                                        timeUnit[0] + " " + fragment.requireContext().getString(R.string.isotop_year)
                                    }
                                    "2" -> {
                                        timeUnit[0] + " " + fragment.requireContext().getString(R.string.isotop_day)
                                    }
                                    "3" -> {
                                        timeUnit[0] + " " + fragment.requireContext().getString(R.string.isotop_hour)
                                    }
                                    "4" -> {
                                        timeUnit[0] + " " + fragment.requireContext().getString(R.string.isotop_min)
                                    }
                                    "5" -> {
                                        timeUnit[0] + " " + fragment.requireContext().getString(R.string.isotop_sec)
                                    }
                                    else -> "----"
                                }
                            }
                            // Infinity entries are written back as they were, and all
                            // others in their formatted form.
                            halfLives.set(i2, type)
                        }
                    }
                    34 -> {
                        names = CrystalLimits.sigmaValues
                    }
                    35 -> {
                        names = CrystalLimits.latticeCounts
                    }
                    36 -> {
                        names = ReactivityData.electronegativities
                    }
                    else -> {
                        names = fragment.requireContext().resources.getStringArray(R.array.element_name).toList()
                    }
                }
                // Index 0 clears the legend text; every other index shows the selected
                // item's title.
                fragment.legendCell.setElementName(if (index == 0) "" else searchPooled)
                // Only children that are PeriodicCellViewNew are relabeled. Other children
                // of the group are skipped.
                val group: ViewGroup = fragment.binding.periodicGroup
                val stateCount = group.childCount
                for (i3 in 0 until stateCount) {
                    val name: View? = group.getChildAt(i3)
                    val adapter = name as? PeriodicCellViewNew
                    adapter?.let {
                        // The cell number is 1-based, so element n reads names[n-1]. Cells
                        // with a non-numeric number are left unchanged, and numbers
                        // outside the list show "----".
                        val indexToId = adapter.getElNumberStr().toIntOrNull()
                        if (indexToId != null) {
                            // A null entry in the data set also shows as "----".
                            val elem = names.getOrNull(indexToId - 1) as String? ?: "----"
                            adapter.setElementName(elem)
                        }
                    }
                }
                // The legend icon takes the chosen row's section colour, even when index 0 clears
                // the legend text.
                fragment.binding.legendIcon.setLabelColor(
                    ContextCompat.getColor(fragment.requireContext(), questionCell.color)
                )
            }
        }
    }

    /** Colours the cells of one family (index into categ_name_new), or of all with 11. */
    fun applyFilterState(family: Int, lineColor: Int) {
        binding.periodicGroup.applyFamily(family)
    }

    /**
     * Lists the families in their display order; the chosen one is applied and named in the
     * toolbar with its colour swatch, and the clear button shows. "All" (11) resets both.
     */
    fun showFamilyDialog() {
        val items = buildCategoryItems(requireContext())
        AlertDialog.Builder(requireContext())
            .setItems(items.map { it.names }.toTypedArray()) { dialog, index ->
                val item = items[index]
                val code = item.oldIndex
                dialog.dismiss()
                applyFilterState(code, item.ptColors)
                // Code 11 restores the default title and clears the image background; any other
                // code shows the item's name with its line breaks folded, e.g. "Alkali-\nmetals"
                // becomes "Alkali-metals" and "Noble\ngases" becomes "Noble gases".
                if (code == 11) {
                    binding.familyTitle.setText(R.string.name_ab)
                    binding.familyColorView.setBackgroundColor(Color.TRANSPARENT)
                    // With no family chosen, the clear button is hidden again.
                    binding.familyFab.hide()
                } else {
                    binding.familyTitle.text = item.names.replace("-\n", "-").replace("\n", " ")
                    binding.familyColorView.setBackgroundResource(item.circles)
                    binding.familyFab.show()
                }
            }
            .show()
    }

    companion object {
        /**
         * Returns the twelve families in display order, each with its swatch, line colour, line
         * image, name and own category index.
         */
        fun buildCategoryItems(context: Context): List<FamilyKey> {
            // The rainbow swatch is the last entry, the one for "All" (11).
            val categoryImages = listOf(
                R.drawable.circle_cat1, R.drawable.circle_cat2, R.drawable.circle_cat3,
                R.drawable.circle_cat4, R.drawable.circle_cat5, R.drawable.circle_cat6,
                R.drawable.circle_cat7, R.drawable.circle_cat8, R.drawable.circle_cat9,
                R.drawable.circle_cat10, R.drawable.circle_cat11, R.drawable.circle_cat_rainbow
            )
            // These lists and names are parallel and indexed by category, so names needs at least
            // 12 entries. The last entry uses 0 for both line colour and line image.
            val lineColors = listOf(
                -14637837, -349930, -3265201, -12351154, -31232, -10080613,
                -16749151, -2602491, -3924419, -11374273, ContextCompat.getColor(context, R.color.cat11), 0
            )
            val categoryLineImages = listOf(
                R.drawable.main_family_line1, R.drawable.main_family_line2, R.drawable.main_family_line3,
                R.drawable.main_family_line4, R.drawable.main_family_line5, R.drawable.main_family_line6,
                R.drawable.main_family_line7, R.drawable.main_family_line8, R.drawable.main_family_line9,
                R.drawable.main_family_line10, R.drawable.main_family_line11, 0
            )
            val names = context.resources.getStringArray(R.array.categ_name_new)
            // Display order of the categories.
            val itemIndices = intArrayOf(0, 1, 4, 2, 3, 5, 8, 6, 10, 7, 9, 11)
            // FamilyKey receives the category's own index, not its display position.
            val mapped = java.util.ArrayList<FamilyKey>(itemIndices.size)
            for (idx in itemIndices) {
                // The arguments are swatch, line colour, line image, name and category index.
                // showFamilyDialog reads the swatch as circles and the line colour as ptColors.
                mapped.add(FamilyKey(
                    (categoryImages[idx] as Number).toInt(),
                    (lineColors[idx] as Number).toInt(),
                    (categoryLineImages[idx] as Number).toInt(),
                    names[idx],
                    idx
                ))
            }
            // Always twelve entries, one per category.
            return mapped
        }
    }
}
