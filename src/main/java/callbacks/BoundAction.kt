package callbacks

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.lifecycle.a1_2
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsLogger
import app.elementlist.ListItem
import app.elements.adapter.AtomInfoHolder
import app.elements.adapter.ElementViewHolder
import app.util2.CustomView
import elements.ElementKinds
import extensions.ViewClicks
import garsafen.lorrovel.R
import garsafen.lorrovel.tables.ElectronShellActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import infoactions.InfoAction
import units.BlockRunner

/**
 * Taps on the element page's cards (app/dispatch3/TaskRunner.kt, its case 22 and its last case,
 * moved here with their lines): 22 shows the shell card's electron shells full screen ([firstArg]
 * the card's holder, [secondArg] its fields), any other task opens the paywall from a locked row
 * ([firstArg] the row's holder, [secondArg] its item).
 */
class BoundAction(val taskId: Int, val firstArg: Any?, val secondArg: Any?) : () -> Unit {

    override fun invoke() = when (taskId) {
        22 -> showShellDialog()
        else -> openReadPaywall()
    }

    private fun showShellDialog() {
        val holder = firstArg as AtomInfoHolder
        val data = secondArg as List<*>
        // The index is zero based, so one is added to log the element number.
        AnalyticsLogger.logReadElementClick(holder.presenter.position + 1, "shell")

        val context = (holder.binding.root as LinearLayout).context
        // data is positional: 0 holds the shell string, 5 the config and 6 the electron count; a
        // shorter list or non-numeric count throws.
        val shellData = data[0] as String
        val configText = ElectronShellActivity.formatElectronConfig(data[5] as String)
        val electronCount = (data[6] as String).toInt()
        val view = LayoutInflater.from(context).inflate(R.layout.full_screen_obolochka, null, false)
        var missingId = R.id.shellBase
        val shellBase = ViewBindings.findChildViewById<View>(view, R.id.shellBase)
        if (shellBase != null) {
            val nucleus = CustomView.bind(shellBase).root as ConstraintLayout
            val infoButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.shellInfoButton)
            if (infoButton != null) {
                val configView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_el_config)
                if (configView != null) {
                    val shellView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_obolochka)
                    if (shellView != null) {
                        val rootView: View = view as RelativeLayout
                        val builder = AlertDialog.Builder(context, R.style.FullObolochaNew)
                        builder.setView(rootView)
                        val dialog = builder.create()
                        val window: Window = dialog.window!!
                        val attributes: WindowManager.LayoutParams = dialog.window!!.attributes
                        // -1 is MATCH_PARENT, so the dialog fills the screen.
                        attributes.width = -1
                        attributes.height = -1
                        window.attributes = attributes
                        dialog.show()

                        // drop the shell letters, keeping only the electron count of each shell
                        val counts = Regex("[KLMNOPQR]").replace(shellData, "")
                        // Counts are separated by dashes, such as "2-8-1" for three shells.
                        val parts = counts.split(Regex("-"))
                        parts.forEachIndexed { shellIndex, part ->
                            val dotCount = part.toInt()
                            if (dotCount != 0) {
                                // Integer division, so with 3 dots the step is 120 degrees; counts
                                // not dividing 360 leave a small gap.
                                val angleStep = 360 / dotCount
                                for (i in 0 until dotCount) {
                                    // Ids are 10 to the power of the shell index plus the dot
                                    // index, so shell 0 uses 1, 2 and shell 1 uses 10, 11 and so
                                    // on; a shell with ten or more dots overlaps the next shell's
                                    // ids.
                                    val dotId = (Math.pow(10.0, shellIndex.toDouble()) + i).toInt()
                                    // An existing dot with that id is reused instead of added
                                    // twice.
                                    var dot: View? = rootView.findViewById(dotId)
                                    if (dot == null) {
                                        dot = View(rootView.context)
                                        dot.id = dotId
                                        dot.layoutParams = ConstraintLayout.LayoutParams(
                                            BlockRunner.applyDimension(1, 8.0f).toInt(),
                                            BlockRunner.applyDimension(1, 8.0f).toInt(),
                                        )
                                        dot.setBackgroundResource(R.drawable.circle_white)
                                        nucleus.addView(dot)
                                    }
                                    val dotContext = rootView.context
                                    // The radius comes from dimens named inner1, inner2 and so on;
                                    // a shell without such a dimen makes the lookup fail.
                                    val radius = dotContext.resources.getDimensionPixelSize(
                                        dotContext.resources.getIdentifier(
                                            "inner${shellIndex + 1}",
                                            "dimen",
                                            dotContext.packageName,
                                        )
                                    ) / 2
                                    val constraintSet = ConstraintSet()
                                    constraintSet.clone(nucleus)
                                    constraintSet.constrainCircle(dot.id, R.id.center, radius, (angleStep * i).toFloat())
                                    // Each dot is animated into place on its own circular
                                    // constraint.
                                    TransitionManager.beginDelayedTransition(nucleus, null)
                                    constraintSet.applyTo(nucleus)
                                }
                            }
                        }

                        shellView.text = context.getString(R.string.el_obolochka) + "\n" +
                                shellData.replace("-", " ")
                        configView.text = Html.fromHtml(
                            context.getString(R.string.el_config) + "<br>" + configText.replace(" = ", "<br>"),
                            0,
                            null,
                            null,
                        )
                        ViewClicks.setOnClick(infoButton, InfoAction(context, electronCount, 6))
                        rootView.setOnClickListener { dialog.dismiss() }
                        // On success the method returns here; any missing child view falls through
                        // to the exception below, naming its id.
                        return
                    }
                    missingId = R.id.tv_obolochka
                } else {
                    missingId = R.id.tv_el_config
                }
            } else {
                missingId = R.id.shellInfoButton
            }
        }

        // If shellBase itself is missing, missingId keeps its first value and names it.
        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
    }

    private fun openReadPaywall() {
        val holder = firstArg as ElementViewHolder
        val item = secondArg as ListItem
        val context = ((holder.binding as a1_2).b as RelativeLayout).context
        val intent = Intent(context, Paywall::class.java)
        // The paywall is told which screen opened it.
        intent.putExtras(bundleOf("activityName" to "pw_read"))
        context.startActivity(intent)

        val itemId = item.id
        val itemName = item.analyticsName
        val sectionName = item.analyticsSection
        // Analytics uses the one-based element number under both keys.
        val elementNumber = holder.listener.position + 1
        val bundle = Bundle()
        bundle.putString("read_click_pro_item_activity", "read_element")
        bundle.putString("read_click_pro_item_id", itemId)
        bundle.putString("read_click_pro_item_name", itemName)
        bundle.putString("read_click_pro_section", sectionName)
        bundle.putInt("read_click_pro_element_id", elementNumber)
        bundle.putInt("element_id", elementNumber)
        bundle.putString("element_kind", ElementKinds.kindName(elementNumber))
        AnalyticsLogger.logEvent(bundle, "read_click_pro_item")
    }
}
