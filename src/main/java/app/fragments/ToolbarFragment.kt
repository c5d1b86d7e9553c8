package app.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsLogger
import billing.BillingViewModel
import billing.ObserverAdapter
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.ReadElementActivity
import layouts.FragmentToolbarBinding

/**
 * The periodic tab: the grid under a toolbar with the family filter, the QR button and the paywall
 * button. A tap on a cell opens that element's page.
 */
class ToolbarFragment : Fragment(R.layout.fragment_toolbar) {

    lateinit var binding: FragmentToolbarBinding
    var proStatus: Boolean = false

    /** The tour's second step shows when the first brings the user back to this tab. */
    override fun onResume() {
        super.onResume()
        tutorial.GuideController(requireContext())
            .showStep(app.guide.GuideStep.STEP_2_ELEMENT, childFragmentManager, viewLifecycleOwner.lifecycle, 1000L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentToolbarBinding.bind(view)
        val activity = requireActivity()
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
        binding.periodicGroup.onElementClick = { position ->
            AnalyticsLogger.logStartReadElement(position + 1, "fragment_tables")
            val intent = Intent(requireContext(), ReadElementActivity::class.java)
            intent.putExtra("elementIndex", position)
            intent.putExtra("proStatus", proStatus)
            startActivity(intent)
        }
        binding.familyTitle.setOnClickListener { ToolbarClickHandler(this, 1).invoke() }
        binding.familyFab.setOnClickListener { ToolbarClickHandler(this, 2).invoke() }
        binding.fab.setOnClickListener { ToolbarClickHandler(this, 3).invoke() }
        binding.qrButton.setOnClickListener { ToolbarClickHandler(this, 4).invoke() }
    }

    /** The property filter (lambdas/DispatchLambda kind 3) is not built yet; no button opens it. */
    fun showPropertyDialog() {}

    /** Colours the cells of one family (index into categ_name_new), or of all with 11. */
    fun applyFilterState(family: Int, lineColor: Int) {
        binding.periodicGroup.applyFamily(family)
    }

    /**
     * Lists the families in their display order; the chosen one is applied and named in the
     * toolbar with its colour swatch, and the clear button shows. "All" (11) resets both.
     */
    fun showFamilyDialog() {
        val names = resources.getStringArray(R.array.categ_name_new)
        val order = intArrayOf(0, 1, 4, 2, 3, 5, 8, 6, 10, 7, 9, 11)
        val circles = intArrayOf(
            R.drawable.circle_cat1, R.drawable.circle_cat2, R.drawable.circle_cat3, R.drawable.circle_cat4,
            R.drawable.circle_cat5, R.drawable.circle_cat6, R.drawable.circle_cat7, R.drawable.circle_cat8,
            R.drawable.circle_cat9, R.drawable.circle_cat10, R.drawable.circle_cat11
        )
        AlertDialog.Builder(requireContext())
            .setItems(order.map { names[it] }.toTypedArray()) { dialog, index ->
                val code = order[index]
                dialog.dismiss()
                applyFilterState(code, 0)
                if (code == 11) {
                    binding.familyTitle.setText(R.string.name_ab)
                    binding.familyColorView.setBackgroundColor(Color.TRANSPARENT)
                    binding.familyFab.hide()
                } else {
                    binding.familyTitle.text = names[code].replace("-\n", "-").replace("\n", " ")
                    binding.familyColorView.setBackgroundResource(circles[code])
                    binding.familyFab.show()
                }
            }
            .show()
    }
}
