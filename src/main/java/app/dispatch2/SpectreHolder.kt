/*
 * Binds a pair of list items to a compare card with two rotating shell diagrams and text. Each
 * subtitle is split on commas: field 0 is a shell string that parseSteps turns into dot counts per
 * shell, and fields 1 to 3 fill the first/second labels. On a side's first bind, drawDots places
 * every dot and startRotation spins it. Later binds use updateRings, which diffs against the
 * string kept in shellValues and copied into lastValue.
 */
package app.dispatch2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.elementlist.CompareAdapter
import app.elementlist.ListItem
import app.readelement.AppConstants
import app.tables.AtomicTypeData
import app.util2.CustomView
import binding.DetailBinding
import androidx.transition.TransitionManager
import kotlin.math.pow
import garsafen.lorrovel.R
import units.BlockRunner

class SpectreHolder(val binding: DetailBinding,
                    val data:CompareAdapter) : BaseElementHolder(binding.root) {
    /**
     * One animator per side: index 0 is label2 and index 1 is consephonevul. Null means that side
     * has not been drawn yet, which makes bind draw every dot instead of calling updateRings.
     */
    val animators: Array<ObjectAnimator?> = arrayOf(null, null)

    var lastValue="";
    private val shellValues = arrayOf("", "")
    init {
        applyTextSizes(binding.consephonecat as TextView, binding.consephonedes as TextView)

    }




    override fun bind(item: Pair<*, *>) {
        // A missing subtitle gives placeholders whose shell field "empty" has no K to R letters,
        // so it parses to one non-numeric step and draws no dots. Indexes 0 to 3 are read below,
        // so fewer than four fields throws IndexOutOfBoundsException.
        val isParsed1: List<String> = (item.first as ListItem).subtitle?.split(",") ?: listOf("empty","0","0","0","empty","empty")
        val isParsed2: List<String> = (item.second as ListItem).subtitle?.split(",") ?:  listOf("empty","0","0","0","empty","empty")
        // Loads the first element's previously drawn shells as the baseline before any redraw.
        // updateRings then compares against it and overwrites it.
        lastValue=shellValues[0]

        if (animators[0]==null)
        parseSteps(isParsed1[0]).forEachIndexed { index, step ->
            (binding.label2 as CustomView).apply {
                // Fades shells outward by 0.1 per index, so shell 0 is at 1.0 and shell 3 at 0.7.
                // The view is found by the resource name c1, c2 and so on, and !! throws if none
                // exists.
                this.view.findViewById<View>(binding.root.resources.getIdentifier("c${index+1}", "id",binding.root.context.packageName).toInt())!!
                    .alpha=1f-index*0.1f
            }
            (binding.label2 as CustomView).apply {

                drawDots(view, view as ConstraintLayout, index,step.toIntOrNull() ?: 0,false)
            }
        }
        else (binding.label2 as CustomView).apply {

            updateRings(this, view as ConstraintLayout, isParsed1[0])
        }
        shellValues[0]=isParsed1[0]
        if (animators[0]==null)
            startRotation(0, (binding.label2 as CustomView).view as ConstraintLayout)

        if (animators[1]==null)
        parseSteps(isParsed2[0]).forEachIndexed { index, step ->
            (binding.consephonevul as CustomView).apply {
                this.view.findViewById<View>(binding.root.resources.getIdentifier("c${index+1}", "id",binding.root.context.packageName).toInt())!!
                    .alpha=1f-index*0.1f
            }
            (binding.consephonevul as CustomView).apply {

                drawDots(view, view as ConstraintLayout, index,step.toIntOrNull() ?: 0,false)
            }
        }


        else
            (binding.consephonevul as CustomView).apply {

                // Both sides share lastValue, so it is first loaded with the second side's own
                // previous shells.
                lastValue=shellValues[1]
                updateRings(this, view as ConstraintLayout, isParsed2[0])
            }
            // Runs whether or not the else branch ran, because that else covers only the apply
            // block above.
            shellValues[1]=isParsed2[0]

            if (animators[1]==null)
            startRotation(1, (binding.consephonevul as CustomView).view as ConstraintLayout)


        (binding.consephonecat as TextView).text= Html.fromHtml(String.format(
            "<b>%s %s</b><br>%s",

                binding.root.context.getString(R.string.el_obolochka),
                AtomicTypeData.elementNames[data.spanCount],


                isParsed1[0],
        ),0,null,null)
        (binding.consephonedes as TextView).text= Html.fromHtml(String.format(
            "<b>%s %s</b><br>%s",

                binding.root.context.getString(R.string.el_obolochka),
                AtomicTypeData.elementNames[data.spanSize],

                isParsed2[0],
        ),0,null,null)
        // Each pair of fields is shown as "first/second".
        // Electrons, protons and neutrons, in the text views the adapter hands the binding as
        // electronsTv, protonsTv and neutronsTv.
        (binding.iconOne as TextView).text="${isParsed1 [1]}/${isParsed2 [1]}"
        (binding.label1 as TextView).text="${isParsed1 [2]}/${isParsed2 [2]}"
        (binding.iconTwo as TextView).text="${isParsed1 [3]}/${isParsed2 [3]}"
    }

    /**
     * Cancels any animator already in the slot before replacing it. The view turns once every 20
     * seconds and repeats until cancelled.
     */
    fun startRotation(viewId: Int, view: ConstraintLayout) {

            animators[viewId]?.cancel()

        val animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
            duration = 20000 // 20 секунд на оборот
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE // Бесконечное повторение
            repeatMode = ValueAnimator.RESTART // Перезапуск анимации
            start() // Запускаем анимацию
        }
        animators[viewId] = animator
    }


    /**
     * Redraws only the shells whose electron count differs from lastValue. Shells that exist only
     * in the old value lose their dots.
     */
    fun updateRings(c:CustomView,c1:ConstraintLayout,number: String) {

        // Example: lastValue "K2-L8-M1" with number "K2-L8-M2" redraws only shell 2, with two
        // dots. With number "K2-L8", index 2 is left to the loop below, which clears it with zero
        // dots.
        val previous = parseSteps(lastValue)
        // Перерисовываем только оболочки, число электронов в которых изменилось
        parseSteps(number).forEachIndexed { index, el ->
            if (el != previous.getOrNull(index))
                drawDots(c.view, c1, index, el.toIntOrNull() ?: 0, true)
        }
        for (index in parseSteps(number).size until previous.size)
            drawDots(c.view, c1, index, 0, true)
        lastValue=number

    }


     /**
      * Dot j of shell s gets view ID j + 10^s, so shell 0 starts at 1, shell 1 at 10 and shell 2
      * at 100. Existing dots are reused by ID, and new ones are 8dp ovals added to layout.
      */
     fun drawDots(v: View, layout: ConstraintLayout, numberStep: Int, numberDots: Int, remove:Boolean) {

        if (remove) {
            // Removes the ID for index numberDots - 1 and each following ID until one is missing.
            // With 8 old dots on shell 1 (IDs 10 to 17) and 3 new ones, IDs 12 to 17 go and the
            // loop below recreates 12.
            var deleteId = if (numberDots == 0) 0 else numberDots - 1
            var el =
                v.findViewById<View>((deleteId + 10.0.pow(numberStep)).toInt())
            while (el != null) {
                TransitionManager.beginDelayedTransition(layout, null)
                layout.removeView(el)

                deleteId++
                el =
                    v.findViewById<View>((deleteId + 10.0.pow(numberStep)).toInt())
            }
        }
        // Also stops a step that is not a number, since it becomes 0, and avoids dividing by zero
        // on the next line.
        if (numberDots==0) return
        // Integer division: 8 dots sit 45 degrees apart, while 7 dots sit 51 degrees apart with a
        // wider last gap.
        val angleDegree=360 / numberDots.toInt()
        for (i in 0 until numberDots.toInt()) {



            val imgID=i+10.0.pow(numberStep)

            val view: View = v.findViewById(imgID.toInt()) ?: View(layout.context).apply {
                this.background= GradientDrawable().apply {
                    this.shape = GradientDrawable.OVAL // Начальная форма — овал
                    cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f) // Углы
                    setColor(AppConstants.colors.color) // цвет-элемента
                }
                this.id = imgID.toInt() // ID должен быть int


                this.layoutParams = ConstraintLayout.LayoutParams(
                    BlockRunner.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f
                    ).toInt(),
                    BlockRunner.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f
                    ).toInt() // Квадратный размер
                )
                layout.addView(this)
            }
            // The orbit radius is half of the dimen named inner1, inner2 and so on. If that name
            // is missing, getIdentifier returns 0 and getDimensionPixelSize throws
            // Resources.NotFoundException.
            val radiusOuterId = binding.root.context.resources.getIdentifier("inner${numberStep+1}", "dimen", binding.root.context.packageName)
            val radiusDimension = binding.root.context.resources.getDimensionPixelSize(radiusOuterId)
            val radiusOuter=radiusDimension / 2


            // Each dot is pinned on a circle around R.id.center at i times angleDegree. The
            // constraints are applied inside a delayed transition, so moves animate.
            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)
            constraintSet.constrainCircle(
                view.id,                      // ID элемента
                R.id.center,                     // ID центра
                radiusOuter,                    // Радиус вращения
                (i*angleDegree).toFloat()        // Угол в градусах
            )

            TransitionManager.beginDelayedTransition(layout, null)
            constraintSet.applyTo(layout)
        }
    }

    companion object {
        // Убирает буквы оболочек и возвращает число электронов на каждой оболочке
        @JvmStatic
        fun parseSteps(input: String): List<String> {

            // "K2-L8-M1" becomes ["2", "8", "1"], and an empty string gives one empty step.
            val cleaned = input.replace(Regex("[KLMNOPQR]"), "")


            return cleaned.split("-")
        }
    }
}
