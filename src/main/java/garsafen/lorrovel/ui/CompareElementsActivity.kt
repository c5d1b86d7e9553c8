/*
 * Builds a screen that shows two elements side by side, found by the "FIRST_ELEMENT" and
 * "SECOND_ELEMENT" intent extras. onCreate inflates the layout, checks that each header view
 * exists, and sizes the header around the status bar. It then calls bindElementInfo once per
 * element to fill that side's header views and to get each element's category color for the
 * toolbar gradient. Next it builds one item list per element with buildCompareItems, pads the grid
 * sections with appendCopiedItems so both lists match in length, and pairs the items by position
 * for CompareAdapter. Pairing needs equal list sizes; otherwise onCreate throws.
 */
package garsafen.lorrovel.ui

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import garsafen.lorrovel.R
import garsafen.lorrovel.models.InfoHeaderData
import garsafen.lorrovel.ui.customviews.InfoSymbolTextView
import app.tables.AtomicTypeData
import app.tables.ElementDataTables
import app.readelement.AppConstants
import app.readelement.CompareElementsAction
import u.CompareActivityBinding
import app.elementlist.CompareAdapter
import app.elementlist.IconListItem
import app.elementlist.ListItem
import garsafen.lorrovel.elementinfo.ElementInfoBuilder
import garsafen.lorrovel.elementinfo.ReadingCards
import garsafen.lorrovel.pro.isotope.IsotopeActivity

/**
 * Each element is addressed by a zero-based index into the shared data tables, and the number
 * shown on screen is that index plus one.
 */
class CompareElementsActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CompareActivityBinding

    /**
     * Used when an extra is missing, so an intent with neither extra compares index 0 with itself.
     */
    companion object { const val defaultIndex = 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val symbolIndex1: Int
        val symbolIndex2: Int

        // Получаем данные из Intent
        val intent = intent
        symbolIndex1 = intent.getIntExtra("FIRST_ELEMENT", defaultIndex)
        symbolIndex2 = intent.getIntExtra("SECOND_ELEMENT", defaultIndex)

        // Inflated without a parent. The root must be a CoordinatorLayout, or the cast further
        // down throws ClassCastException.
        val rootView = layoutInflater.inflate(R.layout.activity_compare_elements, null, false)
        val appBarLayout = requireChildView(rootView, R.id.appbar) as AppBarLayout
        val elInfoRecycler = requireChildView(rootView, R.id.elInfoRecycler) as RecyclerView
        val header = requireChildView(rootView, R.id.header)
        val backBtn = requireChildView(header, R.id.backBtn) as AppCompatImageView
        // These lookups keep no reference. They make onCreate fail early, through requireChildView
        // or a ClassCastException, if the header lacks a view that bindElementInfo later looks up
        // by name, or has it with another type.
        requireChildView(header, R.id.categoryTv1) as TextView
        requireChildView(header, R.id.categoryTv2) as TextView
        requireChildView(header, R.id.elMass1) as TextView
        requireChildView(header, R.id.elMass2) as TextView
        requireChildView(header, R.id.elMassToolbar1) as TextView
        requireChildView(header, R.id.elMassToolbar2) as TextView
        requireChildView(header, R.id.elNameTv1) as InfoSymbolTextView
        requireChildView(header, R.id.elNameTv2) as InfoSymbolTextView
        requireChildView(header, R.id.elNumber1) as TextView
        requireChildView(header, R.id.elNumber2) as TextView
        val elementsGradient = requireChildView(header, R.id.elementsGradient) as AppCompatImageView
        requireChildView(header, R.id.g1) as ImageView
        requireChildView(header, R.id.labelsBarrier2)
        val overlay = requireChildView(header, R.id.overlay)
        requireChildView(header, R.id.preview1) as ShapeableImageView
        requireChildView(header, R.id.preview2) as ShapeableImageView
        val radioactiveLabel1 = requireChildView(header, R.id.radioactiveLabel1) as TextView
        val radioactiveLabel2 = requireChildView(header, R.id.radioactiveLabel2) as TextView
        val statusBarHack = requireChildView(header, R.id.statusBarHack)
        requireChildView(header, R.id.symbolTv1) as InfoSymbolTextView
        requireChildView(header, R.id.symbolTv2) as InfoSymbolTextView
        requireChildView(header, R.id.temp1) as AppCompatImageView
        requireChildView(header, R.id.temp2) as AppCompatImageView
        requireChildView(header, R.id.theoreticLabel1) as TextView
        requireChildView(header, R.id.theoreticLabel2) as TextView
        requireChildView(header, R.id.versus) as TextView
        val coordinatorLayout = rootView as CoordinatorLayout
        binding = CompareActivityBinding(coordinatorLayout, appBarLayout, elInfoRecycler)
        // The same inflated root becomes the content view before bindElementInfo runs, which is
        // what lets its activity-wide findViewById calls reach the header views.
        setContentView(coordinatorLayout)

        //binding
        val pair2 = binding.appBar
        val pair3 = binding.recyclerView

        // Устанавливаем системные флаги для отображения в краю экрана
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Content is laid out under the status bar, so its height is measured here, given to the
        // statusBarHack spacer and added to the header sizes. The system dimen is used when it
        // exists; otherwise the top of the window's visible display frame is used.
        val resourceId = resources.getIdentifier(
            "status_bar_height",
            "dimen", "android")
        val statusBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            val statusBarHeightRect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(statusBarHeightRect)
            statusBarHeightRect.top
        }
        val newParams = statusBarHack.layoutParams
        newParams.height = statusBarHeight
        statusBarHack.layoutParams = newParams
        val appBarParams = pair2.layoutParams
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the app bar is 360dp plus the status bar. At
        // density 2.0 with a 48px status bar, that is 720 + 48 = 768px.
        appBarParams.height = statusBarHeight + TypedValue.applyDimension(1, 360f, resources.displayMetrics).toInt()
        pair2.layoutParams = appBarParams
        // The header's minimum height is 78dp plus the status bar height.
        header.minimumHeight = statusBarHeight + TypedValue.applyDimension(1, 78f, resources.displayMetrics).toInt()

        //set data toolbar
        val data = resources.getStringArray(R.array.element_name)
        // The back button and the overlay each run a CompareElementsAction built with this
        // activity; they differ only in the integer argument, 1 here and 0 for the overlay.
        val action = CompareElementsAction(this, 1)
        backBtn.setOnClickListener { action() }

        //set data
        radioactiveLabel1.text = getString(R.string.ys1).replace(":", "")
        // Both radioactive labels get the same string with every colon removed. Each is shown or
        // hidden later, per element, in bindElementInfo.
        radioactiveLabel2.text =
            radioactiveLabel1.text

        // get color
        val color1 = bindElementInfo(data, symbolIndex1, 1)
        // Each call fills the header views whose ids end in 1 or 2 and returns that element's
        // category color. The two colors become the ends of the toolbar gradient, whose direction
        // follows the layout direction.
        val color2 = bindElementInfo(data, symbolIndex2, 2)
        //create gradient for toolbar
        val orientation = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            GradientDrawable.Orientation.RIGHT_LEFT
        } else {
            GradientDrawable.Orientation.LEFT_RIGHT
        }
        elementsGradient.setImageDrawable(GradientDrawable(orientation, intArrayOf(color1, color2)))

        // Get the two respective info grid sections arrays
        val infoList = ElementInfoBuilder.buildGridSection(this, symbolIndex1).toMutableList()
        // Each grid section is copied into a mutable list so that appendCopiedItems can pad the
        // shorter one.
        val partialList = ElementInfoBuilder.buildGridSection(this, symbolIndex2).toMutableList()

        // Even out the sizes of both lists, passing the size difference
        // and the shorter list first
        val appendPartialItemsOffset = infoList.size - partialList.size
        // The difference is infoList.size minus partialList.size, and in both calls the longer
        // list is the source and the shorter one the destination. For sizes 10 and 12 the
        // difference is -2, so partialList[10] and partialList[11] are copied onto infoList,
        // making both lists 12 long.
        if (appendPartialItemsOffset < 0) {                                         // if the following list is longer than the base
            appendCopiedItems(appendPartialItemsOffset, partialList, infoList)
        } else if (appendPartialItemsOffset > 0) {                                  // if the base list is longer than the following
            appendCopiedItems(appendPartialItemsOffset, infoList, partialList)
        }

        // Build contents of the compare single items
        val itemList1 = buildCompareItems(this, symbolIndex1, infoList)
        // The padded grid lists land in the middle of each element's item list. Every other
        // section must also yield the same count for both elements, or the size check below throws
        // IllegalArgumentException.
        val itemList2 = buildCompareItems(this, symbolIndex2, partialList)
        val compareList = ArrayList<Pair<ListItem, ListItem>>()
        if (itemList1.size != itemList2.size) {
            val message = "CompareElementsFactory Info Lists has different data size!"
            throw IllegalArgumentException(message)
        } else {
            // Items are paired strictly by position, so item i of the first element sits beside
            // item i of the second.
            for (i in 0 until itemList1.size) {
                val o1 = itemList1[i]
                val o2 = itemList2[i]
                compareList.add(Pair(o1, o2))
            }
        }

        // Create CompareAdapter
        val adapter = CompareAdapter(compareList, symbolIndex1, symbolIndex2)

        // Bind the adapter to the RecyclerView
        pair3.adapter = adapter

        val scrollUp = CompareElementsAction(this, 0)
        overlay.setOnClickListener { scrollUp() }
    }

    /**
     * Concatenates one element's sections in a fixed order, inserting detailItems (the padded grid
     * section) after the electromagnetic section. It ends with one ListItem of index 15 whose text
     * joins the element name, a label string and the isotope count, and whose value is the element
     * index as a string. Both elements go through the same order, which is what lets onCreate pair
     * the items by position.
     */
    fun buildCompareItems(context: CompareElementsActivity, element: Int, detailItems: List<ListItem>): ArrayList<ListItem> {
        val items = ArrayList<ListItem>()
        items.addAll(ReadingCards.buildReadingItems(context, element, true, false))
        items.addAll(ElementInfoBuilder.buildPropertiesSection(context, element))
        items.addAll(ElementInfoBuilder.buildThermodynamicSection(context, element, true))
        items.addAll(ElementInfoBuilder.buildAtomicSection(context, element, true))
        items.addAll(ElementInfoBuilder.buildElectromagneticSection(context, element))
        items.addAll(detailItems)
        items.addAll(ElementInfoBuilder.buildAdditionalSection(context, element, true))
        items.addAll(ElementInfoBuilder.buildReactivitySection(context, element))
        items.addAll(ElementInfoBuilder.buildNuclearSection(context, element, true))
        items.addAll(ElementInfoBuilder.buildPrevalenceSection(context, element))
        val isotopeCount = IsotopeActivity.isotopeCounts[element]
        items.add(
            ListItem(
                "", 15,
                String.format("%s - %s: %s", context.resources.getStringArray(R.array.element_name)[element], context.getString(R.string.dm_left8), isotopeCount),
                element.toString(), 0
            )
        )
        return items
    }

    /**
     * Pads destItems by copying the trailing items of sourceItems, starting at index
     * destItems.size and taking the magnitude of size; the sign of size is ignored. The caller
     * must pass the longer list as sourceItems and the length difference as size, or sourceItems
     * is indexed past its end.
     */
    fun appendCopiedItems(size: Int, sourceItems: MutableList<ListItem>, destItems: MutableList<ListItem>) {
        val fromIndex = destItems.size
        for (offset in 0 until Math.abs(size)) {
            val original = sourceItems[offset + fromIndex]
            // IconListItem entries are rebuilt from the same five fields they were built from, so
            // a padded row keeps its title, icon and color.
            val item = if (original is IconListItem) {
                IconListItem(original.id, original.index, original.title, original.iconRes, original.colorRes)
            } else {
                // Plain items are copied with empty text and no value. Header items keep
                // all their fields.
                ListItem(original.id, original.index, "", null, original.flags, original.checked, original.analyticsName, original.analyticsSection)
            }
            destItems.add(item)
        }
    }

    // Looks up a required child view and fails the same way generated view binding code does
    private fun requireChildView(parent: View, id: Int): View {
        // findViewById gives null for an id that is not in the tree, and the elvis operator turns
        // that into a NullPointerException naming the resource.
        val child: View? = parent.findViewById(id)
        return child
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
    }

    /**
     * Fills one side's header views, chosen by type, and returns the category color. Views are
     * found by building an id name such as "elMass1" from type, so type must be 1 or 2 to match
     * the layout. Any other value gives id 0, findViewById returns null, and the cast to a
     * non-null view type throws NullPointerException.
     */
    fun bindElementInfo(data: Array<String>, symbolIndex: Int, type: Int): Int {
        val infoHeaderData: InfoHeaderData
        val categoryLetter = AtomicTypeData.categories[symbolIndex] as String
        // Each category letter picks a color, a category name and a text color resource. "F" and
        // any unknown letter fall to the else branch, which repeats the "B" entry. Only "L" takes
        // its color from AppConstants and uses the always_reverse text color.
        when (categoryLetter) {
            "A" -> infoHeaderData = InfoHeaderData(-3265201, R.string.read_cat1, R.color.always_white)
            "B" -> infoHeaderData = InfoHeaderData(-14637837, R.string.read_cat2, R.color.always_white)
            "C" -> infoHeaderData = InfoHeaderData(-31232, R.string.read_cat3, R.color.always_white)
            "D" -> infoHeaderData = InfoHeaderData(-16749151, R.string.read_cat4, R.color.always_white)
            "E" -> infoHeaderData = InfoHeaderData(-3924419, R.string.read_cat5, R.color.always_white)
            "G" -> infoHeaderData = InfoHeaderData(-349930, R.string.read_cat6, R.color.always_white)
            "H" -> infoHeaderData = InfoHeaderData(-12351154, R.string.read_cat7, R.color.always_white)
            "I" -> infoHeaderData = InfoHeaderData(-10080613, R.string.read_cat8, R.color.always_white)
            "J" -> infoHeaderData = InfoHeaderData(-2602491, R.string.read_cat9, R.color.always_white)
            "K" -> infoHeaderData = InfoHeaderData(-11374273, R.string.read_cat10, R.color.always_white)
            "L" -> infoHeaderData = InfoHeaderData(AppConstants.colors.categoryColorL, R.string.read_cat11, R.color.always_reverse)
            else -> infoHeaderData = InfoHeaderData(-14637837, R.string.read_cat2, R.color.always_white)
        }
        // The category text color is resolved once and used both for the symbol's end color and
        // for the category label.
        val mese = ContextCompat.getColor(this, infoHeaderData.catTextColor)
        val index = symbolIndex + 1
        // Images are named by atomic number, so index 0 looks up drawable element_small_1.
        // getIdentifier returns 0 when no such drawable exists, which selects the placeholder
        // below.
        val imgResource = "drawable/element_small_$index"
        val resourceId = resources.getIdentifier(imgResource, "drawable", packageName)
        // The mass string is parsed, rounded to four decimals with HALF_UP and stripped of
        // trailing zeros, so "12.011" becomes 12.0110 and then 12.011. A string that does not
        // parse yields an empty mass. The value passes through a double, so the digits that get
        // rounded are those of the nearest double.
        val massAd = (ElementDataTables.massesAd[symbolIndex] as String).toBigDecimalOrNull()
        val massString = if (massAd != null) {
            val scaled = BigDecimal(massAd.toDouble()).setScale(4, RoundingMode.HALF_UP)
            // A zero result is replaced by a BigDecimal 0 with scale 0, so it prints as "0".
            val formatter = if (scaled.signum() == 0) {
                BigDecimal(BigInteger.ZERO, 0)
            } else {
                scaled.stripTrailingZeros()
            }
            formatter.toPlainString() ?: ""
        } else {
            ""
        }
        // These lookups search the whole activity by the same id names that onCreate already
        // checked in the header.
        val elSymbolText = findViewById<View>(resources.getIdentifier("symbolTv$type", "id", packageName)) as InfoSymbolTextView
        val elNameText = findViewById<View>(resources.getIdentifier("elNameTv$type", "id", packageName)) as InfoSymbolTextView
        val elMass = findViewById<View>(resources.getIdentifier("elMass$type", "id", packageName)) as TextView
        val massText = findViewById<View>(resources.getIdentifier("elMassToolbar$type", "id", packageName)) as TextView
        val elNumberText = findViewById<View>(resources.getIdentifier("elNumber$type", "id", packageName)) as TextView
        val categoryName = findViewById<View>(resources.getIdentifier("categoryTv$type", "id", packageName)) as TextView
        val preview = findViewById<View>(resources.getIdentifier("preview$type", "id", packageName)) as ShapeableImageView
        val temIg = findViewById<View>(resources.getIdentifier("temp$type", "id", packageName)) as ImageView
        val irradiationLabel = findViewById<View>(resources.getIdentifier("radioactiveLabel$type", "id", packageName)) as TextView
        val theoreticLabel = findViewById<View>(resources.getIdentifier("theoreticLabel$type", "id", packageName)) as TextView
        // The name always ends in white, while the symbol ends in the category text color.
        elNameText.endColor = ContextCompat.getColor(this, R.color.white)
        elSymbolText.endColor = mese
        elSymbolText.text = AtomicTypeData.symbols[symbolIndex] as CharSequence
        elNameText.text = data[symbolIndex]
        // Flag 0 selects legacy HTML mode. The mass is bold, and the unit string, formatted with
        // an empty argument and trimmed, is small; the toolbar copy shows the mass alone.
        elMass.text = Html.fromHtml(String.format("<b>%s</b> <small>%s</small>", massString, getString(R.string.read_gramm_moll, "").trim()), 0, null, null)
        massText.text = String.format("%s", massString)
        // The displayed atomic number is the zero-based index plus one.
        elNumberText.text = (symbolIndex + 1).toString()
        categoryName.setText(infoHeaderData.catText)

        // Ustawienie kolora tekstu i kolorów górnego kwadratu kartek
        categoryName.setTextColor(mese)
        (temIg.getDrawable() as GradientDrawable).setColor(infoHeaderData.categoryColor)
        (categoryName.getBackground() as GradientDrawable).setColor(infoHeaderData.categoryColor)

        // 'Preview' Info Btn setup
        // Displays a "No image" drawable when there is no image resource
        if (resourceId == 0) {
            // The placeholder is centered rather than cropped and gets its own background, while a
            // found image fills the view with CENTER_CROP.
            val noImageDrawable = VectorDrawableCompat.create(resources, R.drawable.image_null, theme)
            preview.scaleType = ImageView.ScaleType.CENTER
            preview.setImageDrawable(noImageDrawable)
            preview.setBackgroundResource(R.drawable.circle_image_null_compare)
        } else {
            preview.scaleType = ImageView.ScaleType.CENTER_CROP
            preview.setImageResource(resourceId)
        }
        // The radioactive label follows AtomicTypeData.isRadioactive. The theoretic label shows
        // only for index 118 and above, that is, atomic number 119 and up.
        irradiationLabel.setVisibility(if (AtomicTypeData.isRadioactive(symbolIndex)) View.VISIBLE else View.GONE)
        theoreticLabel.setVisibility(if (symbolIndex >= 118) View.VISIBLE else View.GONE)
        // The returned color is the same one painted on the temp icon and the category background,
        // and onCreate uses it for the toolbar gradient.
        return infoHeaderData.categoryColor
    }

}
