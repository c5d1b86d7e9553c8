/*
 * Binds comparison rows for two elements in four layouts; the constructor chooses the layout. Mode
 * 0 shows three values and a crystal structure image per element, mode 1 a header with a tinted
 * icon, mode 2 two buttons carrying the element index, and mode 3 a grid highlighting two selected
 * entries. The binding is stored as a ViewBinding and recast in bind, so the constructor must
 * match the layout. Crystal images are found by resource name at bind time, preferring an animated
 * drawable, and the ImageView tag remembers which title is shown.
 */
package app.dispatch2

import android.content.res.ColorStateList
import android.graphics.drawable.Animatable
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBinding

import app.util2.AcademyOnboardingBinding
import app.util2.setOnClickAction

import promo.CrystalItemBinding as IsotopesHeaderBinding

import com.google.android.material.button.MaterialButton

import app.readelement.AppConstants

import ui.HighlightGridAdapter

import binding.SpectrumItemBinding

import app.elementlist.CompareAdapter
import app.elementlist.IconListItem
import app.elementlist.ListItem

class IsotopeHolder : BaseElementHolder {
    // Selects which layout this holder binds
    val mode: Int
    /**
     * Recast in each branch of bind to the concrete type its constructor stored.
     */
    val binding: ViewBinding

    /**
     * Mode 1 expects a FrameLayout root, and mode 3 expects a LinearLayout root with the same
     * binding type.
     */
    constructor(itemBinding: AcademyOnboardingBinding) : super(itemBinding.root as FrameLayout) {
        mode = 1
        binding = itemBinding
    }

    constructor(itemBinding: SpectrumItemBinding) : super(itemBinding.root as LinearLayout) {
        mode = 2
        binding = itemBinding
    }

    /**
     * The adapter argument only separates this mode-3 overload from the mode-1 one.
     */
    constructor(itemBinding: AcademyOnboardingBinding, adapter: CompareAdapter) : super(itemBinding.root as LinearLayout) {
        mode = 3
        binding = itemBinding
    }

    constructor(itemBinding: IsotopesHeaderBinding, adapter: CompareAdapter) : super(itemBinding.root as LinearLayout) {
        mode = 0
        binding = itemBinding
        applyTextSizes(itemBinding.label1 as TextView, itemBinding.label2 as TextView, itemBinding.label3 as TextView)
    }

    override fun bind(obj: Pair<*, *>) {
        when (mode) {
            0 -> {
                val item = binding as IsotopesHeaderBinding
                val crystalImage1 = item.crystalImage1 as ImageView
                bindCrystalImage(
                    obj.first as ListItem,
                    listOf(item.leftValue1 as TextView, item.leftValue2 as TextView, item.leftValue3 as TextView),
                    crystalImage1
                )
                val crystalImage2 = item.crystalImage2 as ImageView
                bindCrystalImage(
                    obj.second as ListItem,
                    listOf(item.rightValue1 as TextView, item.rightValue2 as TextView, item.rightValue3 as TextView),
                    crystalImage2
                )
            }

            1 -> {
                val item = binding as AcademyOnboardingBinding
                val data = obj.first as ListItem
                // Mode 1 accepts only IconListItem data and throws for any other ListItem.
                if (data is IconListItem) {
                    val header = item.content as AppCompatTextView
                    header.text = data.title
                    header.setCompoundDrawablesRelativeWithIntrinsicBounds(data.iconRes, 0, 0, 0)
                    // The icon is tinted with the item's color resource resolved against the row's
                    // context.
                    TextViewCompat.setCompoundDrawableTintList(
                        header,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                (item.root as FrameLayout).context,
                                data.colorRes
                            )
                        )
                    )
                } else throw IllegalStateException("HeaderHolder requires ElementInfoModelHeader data class!!!")
            }

            2 -> {
                val item = binding as SpectrumItemBinding
                bindIsotopeButton(item.helper as MaterialButton, obj.first as ListItem)
                bindIsotopeButton(item.extra as MaterialButton, obj.second as ListItem)
            }

            else -> {
                val item = binding as AcademyOnboardingBinding
                // Subtitles hold indexes that are shifted by one before reaching the grid; "3"
                // becomes 4. A null subtitle stays null, and a non-numeric one makes toInt throw
                // NumberFormatException.
                val selectedLeft = (obj.first as ListItem).subtitle?.toInt()?.plus(1)
                val selectedRight = (obj.second as ListItem).subtitle?.toInt()?.plus(1)
                val gridAdapter = HighlightGridAdapter((item.root as LinearLayout).context, selectedLeft, selectedRight)
                (item.content as GridView).adapter = gridAdapter
            }
        }
    }

    /**
     * A null or non-numeric subtitle throws, so every button row needs a numeric index. The click
     * action gets that index, this holder and 0.
     */
    fun bindIsotopeButton(button: MaterialButton, info: ListItem) {
        val intIndex = info.subtitle?.toIntOrNull()
            ?: throw Exception("IsotopesButtonHolder: Unknown Element Index ${info.subtitle}")
        button.text = info.title
        button.setOnClickAction(IsotopeClickAction(intIndex, this, 0))
    }

    fun bindCrystalImage(
        info: ListItem,
        list: List<TextView>,
        view: ImageView
    ) {
        val binding = binding as IsotopesHeaderBinding
        // A missing subtitle becomes four placeholders. Only as many values are read as there are
        // views in list, which is three at both call sites.
        val str = info.subtitle ?: "----^^----^^----^^----"
        val strImage = info.title
        val values = str.split("^^")
        list.forEachIndexed { i: Int, textView: TextView ->
            textView.text = values[i]
            val color = if (values[i] == "----") {
                -9471865
            } else AppConstants.current.textColor
            textView.setTextColor(color)
        }
        // Rebinding the same title returns early, so the drawable is not looked up again and an
        // animation already running is not restarted.
        if (view.tag == strImage) return
        // An empty title clears both the image and the tag, so a later non-empty title is loaded
        // afresh.
        if (strImage == "") {
            view.setImageDrawable(null)
            view.tag = null
            return
        }
        val context = (binding.root as LinearLayout).context
        // Any name containing "6" or "11" is mapped to struct1; for example "struct6", "struct11"
        // and "struct16" all load struct1.
        val imageName = (strImage ?: "")
            .let { if (it.contains("6") || it.contains("11")) "struct1" else it }
        // prefer the animated variant of the drawable
        var id = context.resources.getIdentifier(
            "${imageName}_anim", "drawable",
            context.packageName
        )
        // If there is no "_anim" variant, the plain drawable of the same name is used.
        if (id == 0)
            id = context.resources.getIdentifier(
                imageName, "drawable",
                context.packageName
            )
        // If neither name exists, the image and tag are cleared, as for an empty title.
        if (id == 0) {
            view.setImageDrawable(null)
            view.tag = null
            return
        }
        val drwb = AppCompatResources.getDrawable((binding.root as LinearLayout).context, id)
        view.setImageDrawable(drwb)
        (drwb as? Animatable)?.start()
        // The tag is set only after a successful load, so the early return above matches only
        // images that actually loaded.
        view.tag = strImage
    }
}
