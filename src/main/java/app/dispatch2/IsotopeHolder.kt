package app.dispatch2

import android.content.res.ColorStateList
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import app.util2.AcademyOnboardingBinding

import app.elementlist.IconListItem

/**
 * Mode 1 binds a section header. (Modes 0 crystal images, 2 isotope buttons and 3 the small
 * table need their bindings, not in the build.)
 */
class IsotopeHolder : BaseElementHolder {
    // Selects which layout this holder binds
    val mode: Int
    val binding: AcademyOnboardingBinding

    // Mode 1 takes the header binding, whose root is a FrameLayout.
    constructor(itemBinding: AcademyOnboardingBinding) : super(itemBinding.root as FrameLayout) {
        mode = 1
        binding = itemBinding
    }

    override fun bind(data: Pair<*, *>) {
        when (mode) {
            else -> {
                val item = binding
                val info = data.first
                if (info is IconListItem) {
                    val header = item.content as AppCompatTextView
                    header.text = info.title
                    header.setCompoundDrawablesRelativeWithIntrinsicBounds(info.iconRes, 0, 0, 0)
                    TextViewCompat.setCompoundDrawableTintList(
                        header,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                (item.root as FrameLayout).context,
                                info.colorRes
                            )
                        )
                    )
                } else throw IllegalStateException("HeaderHolder requires ElementInfoModelHeader data class!!!")
            }
        }
    }
}
