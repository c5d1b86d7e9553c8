/*
 * Shows a solubility table as a grid of coloured circle cells and lets the user highlight parts of
 * it. onCreate builds one AccentCircleView per cellGroups entry, colouring and labelling it by its
 * group number. It then wires the search toolbar, the search fragment, the four group menus and
 * the landscape back button. Three methods recolour the grid, each with one 300 ms ValueAnimator:
 * highlightCells greys everything outside the tapped cell's row and column, selectGroup greys
 * everything outside one group, and resetHighlight returns every cell to its group colour.
 * highlightActive records whether a highlight is showing, so a cell tap or the back button clears
 * it instead of doing its usual action.
 */
package garsafen.lorrovel.tables.solubilityTable

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.view.View
import android.graphics.Typeface
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import appearance.WindowAppearanceHelper
import billing.BillingViewModel
import billing.ObserverAdapter
import app.ui.circle.AccentCircleView
import app.readelement.AppConstants
import app.solubility2.ColorAnimationListener
import app.solubility2.FormulaTextWatcher
import app.solubility2.SolubilitySearchFragment
import databinding.ActivitySolubilityTableBinding
import icons.toIconTexts
import kotlin.jvm.internal.Ref
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import garsafen.lorrovel.ui.custom.SearchToolbar
import garsafen.lorrovel.ui.custom.solubility.SolubilityViewGroup
import garsafen.lorrovel.ui.custom.solubility.SolubleMenuView
import util.onClick

class SolubilityTableActivity : BaseActivity() {

    lateinit var binding: ActivitySolubilityTableBinding
    private var isReady = false
    /**
     * True after highlightCells or selectGroup and false after resetHighlight; cell taps and the
     * toolbar back button read it to choose between clearing and their normal action.
     */
    private var highlightActive = false


    /**
     * Group number for each cell in child order, read row by row with ionLabels.size cells per
     * row. Each value indexes accentColors and the cell label texts, so it must stay within 0..4.
     * The loop in onCreate makes child position i match entry i, and the recolouring methods index
     * this array by child position.
     */
    val cellGroups = arrayOf(
        0, 1, 1, 1, 1, 4, 1, 2, 3, 3, 3, 3,
        3, 4, 4, 3, 3, 3, 3, 3, 3, 3, 2, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 4, 1, 1, 2, 1,
        1, 1, 1, 2, 3, 3, 1, 2, 2, 4, 3, 2,
        2, 2, 2, 2, 1, 3, 1, 3, 1, 1, 1, 1,
        1, 3, 1, 1, 1, 1, 1, 1, 3, 3, 1, 2,
        1, 1, 1, 1, 4, 1, 1, 1, 1, 1, 1, 1,
        3, 1, 1, 1, 1, 1, 1, 3, 3, 2, 2, 1,
        1, 1, 1, 4, 1, 1, 1, 1, 1, 1, 1, 3,
        1, 1, 1, 1, 1, 4, 3, 3, 3, 2, 1, 4,
        1, 4, 3, 2, 1, 2, 1, 1, 1, 1, 3, 1,
        4, 4, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4,
        4, 3, 3, 1, 1, 1, 1, 1, 1, 2, 2, 2,
        2, 2, 3, 4, 3, 3, 4, 3, 2, 4, 4, 4,
        3, 3, 3, 1, 1, 1, 1, 1, 2, 3, 2, 1,
        1, 1, 1, 1, 2, 4, 3, 1, 1, 1, 1, 1,
        1, 2, 1, 1, 1, 1, 1, 3, 3, 3, 2, 3,
        3, 3, 4, 3, 3, 3, 3, 4, 4, 4, 3, 3,
        3, 3, 1, 1, 1, 1, 3, 3, 2, 4, 3, 3,
        4, 4, 4, 4, 3, 3, 4, 4, 4, 3, 4, 3,
        1, 2, 1, 1, 1, 3, 3, 3, 3, 3, 3, 3,
        3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 1,
        1, 1, 1, 1, 3, 3, 1, 1, 3, 3, 2, 4,
        3, 4, 3, 4, 4, 4, 4, 3, 4, 2, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1, 1
    )


    /**
     * Colour per group number: entry 0 is the app colour and entries 1 to 4 belong to the four
     * groups, which is why the group menus read index + 1.
     */
    val accentColors = intArrayOf(

        AppConstants.colors.color,
        0xFF53A548.toInt(),
        0xFFF7B801.toInt(),
        0xFFDB3A34.toInt(),
        0xFF20A4F3.toInt()
    )


    /**
     * Row and column of the tapped cell, or -1 when nothing is selected; highlightCells reads them
     * and every reset writes -1 back.
     */
    private var selectedColumn = -1
    private var selectedRow = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, bound, and only then set as content, so binding
        // refers to the views that are shown.
        val rootView = layoutInflater
            .inflate(R.layout.activity_solubility_table, null, false)

        binding = ActivitySolubilityTableBinding.bind(rootView)
        setContentView(rootView)

        val factory = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[BillingViewModel::class].proMediator

        factory.observe(this, ObserverAdapter(0) { isPro ->
        })



        // Label texts indexed by group number, not by cell, so every cell of a group shows the
        // same text.
        val positionLabels = WindowAppearanceHelper.loadCellTexts(this)

        // Sets the bold typeface on the paint exposed by AccentCircleView's companion object
        // before any circle is created.
        val textPaint = AccentCircleView.Companion.paint.apply {
            typeface = Typeface.DEFAULT_BOLD
        }




        // Создаём круги для всех ячеек таблицы
        var cellCounter = 0

        // Circles are added in array order, so the row and column math in the click handler and in
        // highlightCells depends on this order.
        cellGroups.forEachIndexed { index, colorIndex ->
            val circle = AccentCircleView(this).apply {

                label = ""
                // cellCounter is read before it is incremented at the end of this block, so this
                // index equals the forEachIndexed index, and each click lambda captures its own
                // copy.
                val index = cellCounter
                val color = colorIndex
                val texts = positionLabels
                accentColor = accentColors[color]
                label = texts[color]


                onClick {
                    // Example: with ionLabels.size 23, a tap on cell 50 gives row 2 and column 4.
                    selectedRow = index / ionLabels.size
                    selectedColumn = index % ionLabels.size

                  // A tap while a highlight is showing only clears it, whichever cell was tapped;
                  // resetHighlight then writes -1 over the row and column set above, so the next
                  // tap highlights again.
                  if(highlightActive) {
                      resetHighlight()
                  }else{
                      highlightCells()

                  }

                }

                cellCounter++
            }

            binding.table.addView(circle)
        }


        // One fragment instance is shared by the filter button, the text watcher and the
        // transaction at the end of onCreate, so all of them act on the same fragment.
        val filterFragment1 = SolubilitySearchFragment()

            (binding.toolbar as SearchToolbar).setOnBackPressed {
                // Back first clears an active highlight and leaves the screen only when none is
                // showing.
                if (highlightActive) {
                    resetHighlight()
                } else {
                    onBackPressedDispatcher.onBackPressed()
                }
            }

            (binding.toolbar as SearchToolbar).setOnFilterPressed {
                filterFragment1.showSolventDialog(this)
            }

            (binding.toolbar as SearchToolbar).setOnClearFieldPressed {
                resetHighlight()
            }

        // When the table reports a filter, the clear button is shown, and pressing it runs
        // resetHighlight.
        binding.table.setOnFiltered {
            (binding.toolbar as SearchToolbar).setClearFieldVisible(true)

        }

        // --- Словарь групп ---
        val groupMap: List<String> = listOf(
            getString(R.string.rastvor_group1),
            getString(R.string.rastvor_group2),
            getString(R.string.rastvor_group3),
            getString(R.string.rastvor_group4)
        )

        // --- Инициализация слушателей ---
        val currentText = Ref.BooleanRef()


        (binding.toolbar as SearchToolbar).rawEditText.apply {

            // The watcher receives the group names in menu order, the edit text itself and the
            // same fragment the filter button uses.
            addTextChangedListener(
                FormulaTextWatcher(currentText, groupMap, this@SolubilityTableActivity, this, filterFragment1)
            )

        }

        // Same four group names as groupMap, held as an array for the menu titles; name i belongs
        // to menu i.
        val group = arrayOf(getString(R.string.rastvor_group1), getString(R.string.rastvor_group2),  getString(R.string.rastvor_group3),  getString(R.string.rastvor_group4) )



        // Loaded again and converted for the menus; menus read it by menu index 0..3 while cells
        // read the label texts by group number 0..4.
        val iconTexts = WindowAppearanceHelper.loadCellTexts(this).toIconTexts()
        val menus = listOf(
            binding.menu1 as SolubleMenuView,
            binding.menu2 as SolubleMenuView,
            binding.menu3 as SolubleMenuView,
            binding.menu4 as SolubleMenuView
        )


        menus.forEachIndexed { index, menu ->
            menu.title = group[index]
            menu.icon = iconTexts[index]
            // Same grey that highlightCells gives to cells outside the selected row and column.
            menu.baseColor = 0xFF6F7887.toInt()
            // Menu index 0..3 maps to group 1..4, so the active and selected colours both come
            // from accentColors[index + 1].
            menu.activeColor = accentColors[index+1]
            menu.selectedColor = accentColors[index+1]
            menu.invalidate()

            // Кликабельность
            menu.onClick {
                // selectGroup gets the whole list because it updates the selection state of all
                // four menus.
                selectGroup(index, menus)
            }
        }

        // В альбомной ориентации своя кнопка «назад»

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (binding.toolbar as SearchToolbar).setBackgroundResource(R.drawable.search_toolbar_bg_dark)
            // The !! throws if the landscape layout has no backBtnLand, so every landscape variant
            // of this layout needs that view.
            findViewById<View>(R.id.backBtnLand)!!.onClick {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        // The fragment is attached last; the callbacks above that use it run only on later user
        // actions.
        supportFragmentManager.beginTransaction()
            .add(R.id.searchFragmentContainer, filterFragment1)
            .commit()
    }

    /** A group menu's tap: the cells of group index + 1 keep their colour, the others turn grey. */
    fun selectGroup(index: Int, list: List<*>) {
        val toolbar = binding.toolbar
        val group = index + 1
        // The title is looked up by name from the group number: index 0 gives group 1 and the
        // resource rastvor_group1. An unknown name makes getIdentifier return 0, and getString
        // then throws.
        val string = getString(resources.getIdentifier("rastvor_group$group", "string", packageName))
        toolbar.setUserText(string)
        // One animator drives every cell: each cell whose colour must change adds its own
        // listener, and cells already at their target add none.
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        val evaluator = ArgbEvaluator()
        binding.table.children.forEachIndexed { i, view ->
            val cell = view as AccentCircleView
            val accentColor = cell.accentColor
            val v = Ref.IntRef()
            // Cells outside the selected group target this fixed colour, and cells in it
            // target the group's colour. cellGroups needs an entry for every child.
            v.element = -9471865
            // Example: for index 2 the group is 3, so only cells whose entry is 3 target
            // accentColors[3] and the rest target grey.
            if (cellGroups[i] == group) {
                v.element = accentColors[cellGroups[i]]
            }
            if (accentColor != v.element) {
                animator.addUpdateListener(ColorAnimationListener(cell, evaluator, accentColor, v, 1))
            }
            // A cell highlight left from a previous tap is cleared, because a group selection
            // replaces a row and column selection.
            cell.setHighlight(false)
        }
        // Group selection counts as an active highlight, so the next cell tap or back press calls
        // resetHighlight.
        highlightActive = true
        selectedRow = -1
        selectedColumn = -1
        // The table view keeps its own selection fields, cleared together with the activity's so
        // both agree.
        binding.table.selectedColumn = -1
        binding.table.selectedRow = -1
        binding.table.invalidate()
        animator.duration = 300
        animator.start()
        // Only the tapped menu gets the circle and the selected state; list must hold at least
        // four SolubleMenuView items or the index or cast fails.
        for (i in 0 until 4) {
            (list[i] as SolubleMenuView).setWithCircle(i == index)
            (list[i] as SolubleMenuView).isSelected = i == index
        }
    }

    /**
     * Returns every cell to its group colour, clears cell highlights and the selections on both
     * the activity and the table, restores the toolbar title and marks no highlight active.
     */
    fun resetHighlight() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        val evaluator = ArgbEvaluator()

            // index counts children in order, so each cell is paired with its own cellGroups
            // entry.
            var index = 0
            binding.table.children.forEach { view ->
                val cell = view as AccentCircleView
                val startColor = cell.accentColor
                val endColor = accentColors[cellGroups[index]]

                cell.setHighlight(false)

                // Cells already at their group colour get no listener; startColor is read once
                // here, not on each frame.
                if (startColor != endColor) {
                    val updateListener = ValueAnimator.AnimatorUpdateListener { animation ->
                        val fraction = animation.animatedValue as Float
                        // ArgbEvaluator blends each colour channel, so at fraction 0.5 the result
                        // lies halfway between the start and end colours.
                        val blended = evaluator.evaluate(fraction, startColor, endColor) as Int
                        cell.accentColor = blended
                    }
                    animator.addUpdateListener(updateListener)
                }

                index++
            }

        val tableView = binding.table as SolubilityViewGroup
        tableView.selectedColumn = -1
        tableView.selectedRow = -1
        tableView.invalidate()


        // Заголовок тулбара
        val title = getString(R.string.table_table_rastvor)
        (binding.toolbar as SearchToolbar).title = title

        // Cleared so the next cell tap highlights instead of resetting.
        highlightActive = false
        selectedRow = -1
        selectedColumn = -1

        animator.duration = 300L
        animator.start()
    }


    /**
     * Keeps group colours for the tapped cell's row and column and fades every other cell to grey;
     * only the tapped cell, where the row and column cross, is highlighted.
     */
    fun highlightCells() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        val evaluator = ArgbEvaluator()
        val valencyCount = ionLabels.size
        var index = 0

        binding.table.children.forEach { view ->
            val cell = view as AccentCircleView
            val startColor = cell.accentColor
            // Example: with 23 columns, selectedRow 2 and selectedColumn 4, cell 50 is in both and
            // is highlighted, cell 27 (row 1, column 4) keeps its colour, and cell 30 (row 1,
            // column 7) turns grey.
            val valency = index % valencyCount
            val row = index / valencyCount

            val inColumn = valency == selectedColumn
            val inRow = row == selectedRow

            val endColor = Ref.IntRef()
            endColor.element = 0xFF6F7887.toInt()

            // Row and column are never negative, so with both selections at -1 no cell keeps its
            // colour and the whole grid fades to grey.
            if (selectedColumn > -1 && inColumn) {
                endColor.element = accentColors[cellGroups[index]]
            }

            if (selectedRow > -1 && inRow) {
                endColor.element = accentColors[cellGroups[index]]
            }


            if (startColor != endColor.element) {
                val updateListener = ValueAnimator.AnimatorUpdateListener { animation ->
                    val fraction = animation.animatedValue as Float
                    val blended = evaluator.evaluate(fraction, startColor, endColor.element) as Int
                    cell.accentColor = blended
                }
                animator.addUpdateListener(updateListener)
            }

            // True only for the cell at the crossing of the selected row and column, and false
            // whenever either selection is -1.
            val isSelected = selectedColumn > -1 && selectedRow > -1 && inColumn && inRow
            cell.setHighlight(isSelected)

            index++
        }

        // Отображаем "X" в тулбаре
        (binding.toolbar as SearchToolbar).setClearFieldVisible(true)
        // Set after the loop, so the next cell tap or back press clears the highlight instead of
        // adding another.
        highlightActive = true

        // Cells that already had their target colour added no listener, so the animator changes
        // only the others.
        animator.duration = 300L
        animator.start()
    }





    /**
     * ionLabels holds the column header labels, with the charge written as a red superscript. Its
     * size is the column count used to turn a cell position into a row and column, so adding or
     * removing a label changes every cell's row and column.
     */
    companion object {
        @JvmField
        val ionLabels: Array<android.text.Spanned> = arrayOf(
            Html.fromHtml("H<font color=#ff201e><sup>+</sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Li<font color=#ff201e><sup>+</sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("NH<sub><small>4</small></sub><font color=#ff201e><sup>+</sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("K<font color=#ff201e><sup>+</sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Na<font color=#ff201e><sup>+</sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Ag<font color=#ff201e><sup>+</sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Ba<font color=#ff201e><sup><small>2+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Ca<font color=#ff201e><sup><small>2+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Mg<font color=#ff201e><sup><small>2+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Zn<font color=#ff201e><sup><small>2+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Mn<font color=#ff201e><sup><small>2+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Cu<font color=#ff201e><sup><small>2+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY), // тут тоже через <small>
            Html.fromHtml("Cu<font color=#ff201e><sup>+</sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Hg<sub><small>2</small></sub><font color=#ff201e><sup><small>2+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Hg<font color=#ff201e><sup><small>2+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Pb<font color=#ff201e><sup><small>2+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Fe<font color=#ff201e><sup><small>2+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Fe<font color=#ff201e><sup><small>3+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Al<font color=#ff201e><sup><small>3+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Cr<font color=#ff201e><sup><small>3+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Bi<font color=#ff201e><sup><small>3+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Sn<font color=#ff201e><sup><small>2+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY),
            Html.fromHtml("Sr<font color=#ff201e><sup><small>2+</small></sup></font>", Html.FROM_HTML_MODE_LEGACY)
        )

        /**
         * Starts empty; as a public var it can be replaced from outside through the JvmField.
         */
        @JvmField
        var noLabels: Array<android.text.Spanned> = arrayOf()
    }

}
