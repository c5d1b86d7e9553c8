package app.dispatch2

// The parts of IsotopeHolder.kt (first commit) that are not in the build: the view types and modes whose
// bindings and views are missing. Kept here as they were, to come back into IsotopeHolder.kt.
// ...
import android.graphics.drawable.Animatable
// ...
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
// ...
import androidx.core.view.n0_2
// ...
import app.util2.ClickUtils
// ...
import app.promo.IsotopesHeaderBinding

import com.google.android.material.button.MaterialButton

import fg.m_2

import app.lazy.g_2

import app.readelement.AppConstants

import ui.HighlightGridAdapter

import binding.SpectrumItemBinding

import app.elementlist.CompareAdapter
import app.elementlist.ElementHeader
import app.elementlist.ElementInfo
// ...
// ...
    val binding: m7.a_2
// ...
    /**
     * The AcademyOnboardingBinding constructors differ by root type: FrameLayout for mode 1 and
     * LinearLayout for mode 3.
     */
// ...
    constructor(itemBinding: SpectrumItemBinding) : super(itemBinding.root as LinearLayout) {
        mode = 2
        binding = itemBinding
    }

    constructor(itemBinding: AcademyOnboardingBinding, adapter: CompareAdapter) : super(itemBinding.root as LinearLayout) {
        mode = 3
        binding = itemBinding
    }

    /**
     * Mode 0 for the header is set last; the mode numbers do not follow the order of the
     * constructors.
     */
    constructor(itemBinding: IsotopesHeaderBinding, adapter: CompareAdapter) : super(itemBinding.root as LinearLayout) {
        mode = 0
        binding = itemBinding
        applyTextSizes(itemBinding.label1 as TextView, itemBinding.label2 as TextView, itemBinding.label3 as TextView)
    }

    override fun bind(obj: g_2) {
// ...
            0 -> {
                val item = binding as IsotopesHeaderBinding
                val crystalImage1 = item.crystalImage1 as ImageView
                bindCrystalImage(
                    obj.a as ElementInfo,
                    listOf(item.leftValue1 as TextView, item.leftValue2 as TextView, item.leftValue3 as TextView),
                    crystalImage1
                )
                val crystalImage2 = item.crystalImage2 as ImageView
                bindCrystalImage(
                    obj.b as ElementInfo,
                    listOf(item.rightValue1 as TextView, item.rightValue2 as TextView, item.rightValue3 as TextView),
                    crystalImage2
                )
            }

            1 -> {
                val item = binding as AcademyOnboardingBinding
                val data = obj.a as ElementInfo
                if (data is ElementHeader) {
// ...
                    header.text = data.title
                    header.setCompoundDrawablesRelativeWithIntrinsicBounds(data.iconRes, 0, 0, 0)
                    n0_2.i(
// ...
                            g4.a_2.getColor(
// ...
                                data.colorRes
// ...

            2 -> {
                val item = binding as SpectrumItemBinding
                bindIsotopeButton(item.isotopesBtn1 as MaterialButton, obj.a as ElementInfo)
                bindIsotopeButton(item.isotopesBtn2 as MaterialButton, obj.b as ElementInfo)
            }

            else -> {
                val item = binding as AcademyOnboardingBinding
                // The value gets 1 added, so an index of 0 becomes 1 for the grid; a non-number
                // throws NumberFormatException.
                val selectedLeft = (obj.a as ElementInfo).value?.toInt()?.plus(1)
                val selectedRight = (obj.b as ElementInfo).value?.toInt()?.plus(1)
                val gridAdapter = HighlightGridAdapter((item.root as LinearLayout).context, selectedLeft, selectedRight)
                (item.content as GridView).adapter = gridAdapter
            }
        }
    }

    fun bindIsotopeButton(button: MaterialButton, info: ElementInfo) {
        val intIndex = info.value?.toIntOrNull()
            ?: throw Exception("IsotopesButtonHolder: Unknown Element Index ${info.value}")
        button.text = info.title
        ClickUtils.onClick(button, IsotopeClickAction(intIndex, this, 0))
    }

    fun bindCrystalImage(
        info: ElementInfo,
        list: List<TextView>,
        view: ImageView
    ) {
        val binding = binding as IsotopesHeaderBinding
        // A null value shows four "----" placeholders; only as many as list holds are used, here
        // three.
        val str = info.value ?: "----^^----^^----^^----"
        val strImage = info.title
        val values = str.split("^^")
        list.forEachIndexed { i: Int, textView: TextView ->
            textView.text = values[i]
            val color = if (values[i] == "----") {
                -9471865
            } else AppConstants.current.textColor
            textView.setTextColor(color)
        }
        // The tag stores the last image name, so a rebind with the same title skips the lookup and
        // does not restart the animation.
        if (view.tag == strImage) return
        // An empty name clears both image and tag, so a later real name can never match a leftover
        // tag.
        if (strImage == "") {
            view.setImageDrawable(null)
            view.tag = null
            return
        }
        val context = (binding.root as LinearLayout).context
        val imageName = (strImage ?: "")
            .let { if (m_2.W(it, "6", false) || m_2.W(it, "11", false)) "struct1" else it }
        // prefer the animated variant of the drawable
        var id = context.resources.getIdentifier(
            "${imageName}_anim", "drawable",
            context.packageName
        )
        // Falls back to the still drawable when no "_anim" version exists; getIdentifier gives 0
        // for a missing name.
        if (id == 0)
            id = context.resources.getIdentifier(
                imageName, "drawable",
                context.packageName
            )
        // When neither drawable exists, the view is cleared and the tag is left null, so the next
        // bind tries again.
        if (id == 0) {
            view.setImageDrawable(null)
            view.tag = null
            return
// ...
        val drwb = i8.a_2.w((binding.root as LinearLayout).context, id)
        view.setImageDrawable(drwb)
        (drwb as? Animatable)?.start()
        view.tag = strImage
