package garsafen.lorrovel.ui

import app.dispatch2.DispatchAction
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.util2.setSafeClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import fg.NumberUtils
import g4.ContextCompat
import app.lazy.Pair2
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import k7.VectorDrawableCompat
import ui.navigation.ElementPreviewAction
import garsafen.lorrovel.R
import garsafen.lorrovel.models.InfoHeaderData
import garsafen.lorrovel.ui.custom.InfoSymbolTextView
import r5.BlockRunner
import app.tables.AtomicTypeData
import app.tables.ElementDataTables
import app.readelement.AppConstants
import app.readelement.CompareElementsAction
import app.readelement.ToolbarOffsetListener
import u.CompareActivityBinding
import binding.DetailBinding
import app.elementlist.CompareAdapter
import yf.ViewBindings
import garsafen.lorrovel.elementinfo.ElementInfoBuilder

class CompareElementsActivity : BaseActivity() {

    lateinit var binding: CompareActivityBinding

    companion object { const val defaultIndex = 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val symbolIndex1: Int
        val symbolIndex2: Int

        // Получаем данные из Intent
        val intent = intent
        // A missing extra falls back to index 0, so both sides can show the same element.
        symbolIndex1 = intent.getIntExtra("FIRST_ELEMENT", defaultIndex)
        symbolIndex2 = intent.getIntExtra("SECOND_ELEMENT", defaultIndex)

        val rootView = layoutInflater.inflate(R.layout.activity_compare_elements, null, false)
        val appBarLayout = requireChildView(rootView, R.id.appbar) as AppBarLayout
        val elInfoRecycler = requireChildView(rootView, R.id.elInfoRecycler) as RecyclerView
        val header = requireChildView(rootView, R.id.header)
        val backBtn = requireChildView(header, R.id.backBtn) as AppCompatImageView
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
        val headerLayout = header as MotionLayout
        val statusBarHack = requireChildView(header, R.id.statusBarHack)
        requireChildView(header, R.id.symbolTv1) as InfoSymbolTextView
        requireChildView(header, R.id.symbolTv2) as InfoSymbolTextView
        requireChildView(header, R.id.temp1) as AppCompatImageView
        requireChildView(header, R.id.temp2) as AppCompatImageView
        requireChildView(header, R.id.theoreticLabel1) as TextView
        requireChildView(header, R.id.theoreticLabel2) as TextView
        requireChildView(header, R.id.versus) as TextView
        val headerBinding = DetailBinding(
            headerLayout, backBtn, elementsGradient, overlay,
            radioactiveLabel1, radioactiveLabel2, headerLayout, statusBarHack
        )
        val coordinatorLayout = rootView as CoordinatorLayout
        // Binding is stored before bindElementInfo runs, and setContentView must come first
        // because bindElementInfo finds views on the activity.
        binding = CompareActivityBinding(coordinatorLayout, appBarLayout, elInfoRecycler, headerBinding, 3)
        setContentView(coordinatorLayout)

        //binding
        val pair1 = binding.detail as DetailBinding
        val pair2 = binding.appBar as AppBarLayout
        val pair3 = binding.recycler as RecyclerView

        // Устанавливаем системные флаги для отображения в краю экрана
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val resourceId = resources.getIdentifier(
            "status_bar_height",
            "dimen", "android")
        // Prefer the platform status bar dimension; if it is absent, fall back to the top of the
        // visible window frame, which can be 0 before layout.
        val statusBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            val statusBarHeightRect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(statusBarHeightRect)
            statusBarHeightRect.top
        }
        val newParams = (pair1.extraTextB as View).layoutParams
        newParams.height = statusBarHeight
        (pair1.extraTextB as View).layoutParams = newParams
        val appBarParams = pair2.layoutParams
        // The expanded app bar is 360dp plus the status bar; applyDimension unit 1 is taken as dp
        // here.
        appBarParams.height = statusBarHeight + BlockRunner.applyDimension(1, 360f).toInt()
        pair2.layoutParams = appBarParams
        (pair1.extraTextA as MotionLayout).minimumHeight = statusBarHeight + BlockRunner.applyDimension(1, 78f).toInt()

        //set data toolbar
        val data = resources.getStringArray(R.array.element_name)
        val pical1 = pair1.iconOne as AppCompatImageView
        pical1.setSafeClickListener(CompareElementsAction(this, 1))

        //set data
        (pair1.label1 as TextView).text = getString(R.string.ys1).replace(":", "")
        (pair1.label2 as TextView).text =
            (pair1.label1 as TextView).text

        // get color
        val color1 = bindElementInfo(data, symbolIndex1, 1)
        val color2 = bindElementInfo(data, symbolIndex2, 2)
        //create gradient for toolbar
        val orientation = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            GradientDrawable.Orientation.RIGHT_LEFT
        } else {
            GradientDrawable.Orientation.LEFT_RIGHT
        }
        (pair1.iconTwo as AppCompatImageView).setImageDrawable(GradientDrawable(orientation, intArrayOf(color1, color2)))

        // Get the two respective info grid sections arrays
        val infoList = ElementInfoBuilder.buildGridSection(this, symbolIndex1).toMutableList()
        val partialList = ElementInfoBuilder.buildGridSection(this, symbolIndex2).toMutableList()

        // Even out the sizes of both lists, passing the size difference
        // and the shorter list first
        val appendPartialItemsOffset = infoList.size - partialList.size
        if (appendPartialItemsOffset < 0) {                                         // if the following list is longer than the base
            AppUtils.appendCopiedItems(appendPartialItemsOffset, partialList, infoList)
        } else if (appendPartialItemsOffset > 0) {                                  // if the base list is longer than the following
            AppUtils.appendCopiedItems(appendPartialItemsOffset, infoList, partialList)
        }

        // Build contents of the compare single items
        val itemList1 = AppUtils.buildCompareItems(this, symbolIndex1, infoList)
        val itemList2 = AppUtils.buildCompareItems(this, symbolIndex2, partialList)
        val compareList = ArrayList<Pair2>()
        // Items are paired by position, so a size mismatch after evening out the sections would
        // misalign rows; this fails fast instead of showing wrong pairs.
        if (itemList1.size != itemList2.size) {
            val message = "CompareElementsFactory Info Lists has different data size!"
            throw IllegalArgumentException(message)
        } else {
            for (i in 0 until itemList1.size) {
                val o1 = itemList1[i]
                val o2 = itemList2[i]
                compareList.add(Pair2(o1, o2))
            }
        }

        // Create CompareAdapter
        val adapter = CompareAdapter(compareList, symbolIndex1, symbolIndex2)

        // Listen to AppBar offset
        pair2.addOnOffsetChangedListener(
            ToolbarOffsetListener(this, 0)
        )

        // Bind the adapter to the RecyclerView
        pair3.adapter = adapter

        (pair1.extraView as View).setSafeClickListener(CompareElementsAction(this, 0))
    }

    // Looks up a required child view and fails the same way generated view binding code does
    private fun requireChildView(parent: View, id: Int): View {
        val child: View? = ViewBindings.findChildViewById(parent, id)
        return child
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
    }

    /**
     * Fills the header views for one side from the element tables and returns the category color
     * used for it.
     */
    fun bindElementInfo(data: Array<String>, symbolIndex: Int, type: Int): Int {
        val infoHeaderData: InfoHeaderData
        val categoryLetter = AtomicTypeData.categories[symbolIndex] as String
        // Unknown category letters fall back to the same color and text as "B", so every element
        // gets a header color.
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
            "L" -> infoHeaderData = InfoHeaderData(AppConstants.light.categoryColorL, R.string.read_cat11, R.color.always_reverse)
            else -> infoHeaderData = InfoHeaderData(-14637837, R.string.read_cat2, R.color.always_white)
        }
        // Category text color depends on the category; "L" uses a reversing color and the rest use
        // white.
        val mese = ContextCompat.getColor(this, infoHeaderData.catTextColor)
        // Element numbers and drawable names are 1-based while symbolIndex is 0-based; index 0
        // maps to element_small_1.
        val index = symbolIndex + 1
        val imgResource = "drawable/element_small_$index"
        val resourceId = resources.getIdentifier(imgResource, "drawable", packageName)
        val previewAction = DispatchAction(this, index, 4)
        // An unparseable mass yields an empty string, so both mass views still get set and show
        // only the unit label.
        val massAd = NumberUtils.parse(ElementDataTables.massesAd[symbolIndex] as String)
        val massString = if (massAd != null) {
            // Round to at most four decimals with half-up, then drop trailing zeros; for example
            // 12.01074 becomes 12.0107 and 4.0026020 becomes 4.0026. A zero is rebuilt with scale
            // 0 so it prints as "0" instead of "0.0000".
            val scaled = BigDecimal(massAd.toDouble()).setScale(4, RoundingMode.HALF_UP)
            val formatter = if (scaled.signum() == 0) {
                BigDecimal(BigInteger.ZERO, 0)
            } else {
                scaled.stripTrailingZeros()
            }
            formatter.toPlainString() ?: ""
        } else {
            ""
        }
        // Views are looked up by composing the id name with the side number, so type must be 1 or
        // 2 to match the ids checked in onCreate.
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
        elNameText.setEndColor(ContextCompat.getColor(this, R.color.white))
        elSymbolText.setEndColor(mese)
        elSymbolText.text = AtomicTypeData.symbols[symbolIndex] as CharSequence
        elNameText.text = data[symbolIndex]
        // The mass is shown bold followed by the unit in small text; the toolbar copy shows the
        // bare number.
        elMass.text = Html.fromHtml(String.format("<b>%s</b> <small>%s</small>", massString, getString(R.string.read_gramm_moll)), 0, null, null)
        massText.text = String.format("%s", massString)
        elNumberText.text = (symbolIndex + 1).toString()
        categoryName.text = infoHeaderData.catText

        // Ustawienie kolora tekstu i kolorów górnego kwadratu kartek
        categoryName.setTextColor(mese)
        (temIg.getDrawable() as GradientDrawable).setColor(infoHeaderData.categoryColor)
        (categoryName.getBackground() as GradientDrawable).setColor(infoHeaderData.categoryColor)

        // 'Preview' Info Btn setup
        // Displays a "No image" drawable when there is no image resource
        if (resourceId == 0) {
            val noImageDrawable = VectorDrawableCompat.create(resources, R.drawable.image_null, theme)
            preview.scaleType = ImageView.ScaleType.CENTER
            preview.setImageDrawable(noImageDrawable)
            preview.setBackgroundResource(R.drawable.circle_image_null_compare)
        } else {
            preview.scaleType = ImageView.ScaleType.CENTER_CROP
            preview.setImageResource(resourceId)
        }
        irradiationLabel.setVisibility(if (AtomicTypeData.isRadioactive(symbolIndex)) View.VISIBLE else View.GONE)
        // Indices from 118 upward are element numbers 119 and above, which get the theoretical
        // label.
        theoreticLabel.setVisibility(if (symbolIndex >= 118) View.VISIBLE else View.GONE)
        preview.setSafeClickListener(
            ElementPreviewAction(
                symbolIndex,
                this,
                previewAction,
                infoHeaderData,
                1
            )
        )
        return infoHeaderData.categoryColor
    }

}
