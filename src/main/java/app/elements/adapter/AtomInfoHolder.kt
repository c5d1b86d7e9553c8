/*
 * Draws an atom's electron shells as rings of dots in a list row and fills in its electron, proton
 * and neutron counts. bind splits the item's subtitle on commas: the first part is the shell
 * string, and the next three are the counts. The first bind, while rotationAnimator is still null,
 * creates dots for every shell and starts an endless rotation of the shell layout. Later binds
 * compare the shell string with previousValue and call updateShellDots only for shells whose count
 * changed or that disappeared. Dots are runtime views with computed ids, so findViewById is also
 * how the code tells which dots already exist.
 */
package app.elements.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import app.elementlist.ItemData
import app.elementlist.ListItem
import app.readelement.AppConstants
import app.shared.ElectronShellBinding
import app.util2.CustomView
import callbacks.BoundAction
import extensions.ViewClicks
import garsafen.lorrovel.R
import units.BlockRunner
import java.util.regex.Pattern
import kotlin.math.pow

class AtomInfoHolder(
    val binding: ElectronShellBinding,
    val presenter: ItemData
) : BaseViewHolder(binding.root) {
    /**
     * Shell string from the most recent bind; the incremental branch of bind diffs against it.
     */
    var previousValue: String = ""

    /**
     * Null until the first bind. Once set, it sends every later bind down the incremental branch,
     * and it keeps the layout spinning.
     */
    var rotationAnimator: ObjectAnimator? = null

    init {
        setTextSizes(binding.header)
        attachLongClick(presenter)
    }

    companion object {
        /**
         * Strips the shell letters K through R and splits on hyphens, so "K2-L8-M1" becomes ["2",
         * "8", "1"]. The list index is the shell index used for dot ids, dimens and background
         * views.
         */
        fun parseShellCounts(value: String): List<String> {
            val pattern: Pattern = Pattern.compile("[KLMNOPQR]")
            val normalized: String = pattern.matcher(value).replaceAll("")
            return normalized.split("-")
        }
    }

    /**
     * With isNewValue set, first deletes existing dots from index newValue - 1 (or 0 when newValue
     * is 0) upward until an id is missing. It then creates or reuses dots 0 until newValue and
     * pins each one on a circle around R.id.center. Example: a shell going from 5 to 3 dots loses
     * indexes 2, 3 and 4, then index 2 is recreated and all three are re-spaced.
     */
    fun updateShellDots(isNewValue: Boolean, shellIndex: Int, newValue: Int): Unit {
        val context: Context = binding.root.context
        if (isNewValue) {
            var startOffset: Int = if (newValue != 0) newValue - 1 else 0
            val shellView: CustomView = binding.shellView
            // Dot ids are 10^shellIndex + dotIndex; drop the surplus ones
            while (true) {
                // The id is 10^shellIndex plus the dot index, so shell 2, dot 3 gets id 100 + 3 =
                // 103.
                val offset: Double = (10.0).pow(shellIndex.toDouble())
                val dotId: Int = (offset + startOffset).toInt()
                val dot: View? = binding.root.findViewById<View>(dotId)
                if (dot == null) {
                    break
                }

                // Animates each removal instead of letting the dot vanish at once.
                TransitionManager.beginDelayedTransition(shellView.root as ConstraintLayout, null)
                val constraintLayout: ConstraintLayout = shellView.root as ConstraintLayout
                constraintLayout.removeView(dot)
                startOffset++
            }
        }

        if (newValue != 0) {
            // Integer division gives the angular step: 8 dots are 45° apart and 7 dots are 51°
            // apart.
            val angle: Int = 360 / newValue
            for (dotIndex: Int in 0..<newValue) {
                val offset: Double = (10.0).pow(shellIndex.toDouble())
                val dotId: Int = (offset + dotIndex).toInt()
                val shellView: CustomView = binding.shellView

                val constraintLayout: ConstraintLayout = shellView.root as ConstraintLayout
                var dot: View? = binding.root.findViewById<View>(dotId)
                // Dots are created only when their id is missing, so a repeat call reuses them and
                // just repositions them.
                if (dot == null) {
                    dot = View(constraintLayout.context)

                    val shape = GradientDrawable()
                    shape.setShape(GradientDrawable.OVAL)
                    shape.setCornerRadii(
                        floatArrayOf(
                            0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                            0.0f, 0.0f, 0.0f
                        )
                    )
                    shape.setColor(AppConstants.colors.color)

                    dot.id = dotId
                    // The dot is square, with both sides set to BlockRunner.applyDimension(1, 8f)
                    // pixels.
                    dot.layoutParams =
                        ConstraintLayout.LayoutParams(
                            BlockRunner.applyDimension(1, 8f).toInt(),
                            BlockRunner.applyDimension(1, 8f).toInt()
                        )
                    dot.background = shape

                    constraintLayout.addView(dot)
                }

                // Looks up the dimen named inner1, inner2 and so on for this shell. The circle
                // radius is half of that size in pixels.
                val dimenRes: Int = context.resources
                    .getIdentifier(
                        "inner${shellIndex + 1}",
                        "dimen",
                        context.packageName
                    )

                val radius: Int = context.resources
                    .getDimensionPixelSize(dimenRes) / 2
                val angleOffset: Float = (angle * dotIndex).toFloat()

                // Clones the current constraints so that only this dot's circular constraint
                // changes when they are applied back.
                val constraintSet = ConstraintSet()
                constraintSet.clone(
                    constraintLayout
                )

                constraintSet.constrainCircle(
                    dot.id,
                    R.id.center,
                    radius,
                    angleOffset
                )
                TransitionManager.beginDelayedTransition(constraintLayout, null)
                constraintSet.applyTo(constraintLayout)
            }
        }
    }

    override fun bind(item: ListItem): Unit {
        val label: String? = item.subtitle
        val parts: List<String> = if (label != null) {
            label.split(",")
        } else {
            // Used when the item has no subtitle: the counts read "0" and the shell string "0"
            // parses to a single shell of zero dots.
            listOf("0", "0", "0", "0", "empty", "empty")
        }

        val animator: ObjectAnimator? = rotationAnimator
        if (animator == null) {
            // The first bind draws every shell from scratch. Each shell needs a view with id c1,
            // c2 and so on, or the !! throws.
            for ((shellIndex: Int, rawValue: String) in parseShellCounts(parts[0]).withIndex()) {
                val viewId: Int = binding.root.resources.getIdentifier(
                    "c${shellIndex + 1}",
                    "id",
                    binding.root.context.packageName
                )

                val backgroundView: View = binding.root.findViewById<View>(viewId)!!
                // Fades deeper shells: shell 0 has alpha 1.0 and shell 3 has alpha 0.7.
                backgroundView.setAlpha(1.0f - (shellIndex * 0.1f))

                val newValue: Int = Integer.parseInt(rawValue)
                updateShellDots(false, shellIndex, newValue)
            }
            rotationAnimator?.cancel()

            val shellView: CustomView = binding.shellView
            val c: View = shellView.root

            val constraintLayout: ConstraintLayout = c as ConstraintLayout
            val rotation: ObjectAnimator =
                ObjectAnimator.ofFloat(
                    constraintLayout,
                    View.ROTATION,
                    0f, 360f
                )

            // One turn takes 20 s. The linear interpolator keeps the speed even, and infinite
            // RESTART repeats it seamlessly.
            rotation.setDuration(20000)
            val linearInterpolator = LinearInterpolator()
            rotation.setInterpolator(linearInterpolator)
            rotation.setRepeatCount(-1)
            rotation.setRepeatMode(ValueAnimator.RESTART)
            rotation.start()

            rotationAnimator = rotation
        } else {
            // Incremental path: only shells whose count text differs from the previous bind are
            // rebuilt.
            val currentParts: List<String> = parseShellCounts(parts[0])
            val previousParts: List<String> = parseShellCounts(previousValue)
            for ((shellIndex: Int, rawValue: String) in currentParts.withIndex()) {
                // previousParts may have fewer shells than the current value; a missing entry
                // counts as changed.
                if (rawValue != previousParts.getOrNull(shellIndex)) {
                    val newValue: Int = Integer.parseInt(rawValue)
                    updateShellDots(true, shellIndex, newValue)
                }
            }
            // Shells that existed before but are missing now get count 0, which removes all their
            // dots from index 0 up and adds none.
            for (shellIndex: Int in currentParts.size..<previousParts.size) {
                updateShellDots(true, shellIndex, 0)
            }

            previousValue = parts[0]
        }

        val headerView: TextView = binding.header
        // The header is a bold string resource followed by the shell string with spaces for
        // hyphens, so "K2-L8" shows as "K2 L8".
        val headerText: String = String.format(
            "<b>%s</b><br>%s",
            binding.root.context.getString(R.string.el_obolochka),
            parts[0].replace("-", " ")
        )

        headerView.setText(Html.fromHtml(headerText, 0, null, null))

        binding.electronsText.setText(parts[1])
        binding.protonsText.setText(parts[2])
        binding.neutronsText.setText(parts[3])

        previousValue = parts[0]

        val clickArea: RelativeLayout = binding.clickArea as RelativeLayout
        ViewClicks.setOnClick(clickArea, BoundAction(22, this, parts))

        val headerReadable: CharSequence = headerView.getText()
        val electronsText: String = binding.root.context.getString(R.string.text_electron)
        val electronCount: String = parts[1]
        val protonsText: String = binding.root.context.getString(R.string.text_proton)
        val protonCount: String = parts[2]
        val neutronsText: String = binding.root.context.getString(R.string.text_neutron)
        val neutronCount: String = parts[3]

        // Builds a plain-text summary from the rendered header and the three labelled counts, one
        // per line.
        this.label = (
            "${headerReadable}\n$electronsText $electronCount\n$protonsText $protonCount\n$neutronsText $neutronCount"
        )
    }

}
