package garsafen.lorrovel.calculators.masses

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.calc.masses.CalcMassesFragment
import app.calc.masses.CalcMassesPagerAction
import calc.favorites.CalcFavoritesFragment
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

/** The molar-mass calculator: page 0 the formula, page 1 the saved formulas. */
class CalculatorActivity : BaseActivity() {

    /**
     * Holds only the pager, looked up once in onCreate.
     */
    class Binding(val pager: ViewPager2)

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculator)
        // requireViewById throws if the layout lacks this id.
        binding = Binding(requireViewById(R.id.pager))
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            // This must match createFragment. Every position other than 0 yields the favorites
            // page.
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) CalcMassesFragment() else CalcFavoritesFragment()
        }
        // The mode numbers go unchanged to CalcMassesPagerAction, and each view id is paired with
        // one here.
        bind(R.id.backBtn, 0)
        bind(R.id.calcTab, 1)
        bind(R.id.favoritesTab, 2)
    }

    private fun bind(id: Int, mode: Int) {
        // One action instance is created per view and reused for every click.
        val action = CalcMassesPagerAction(this, mode)
        requireViewById<View>(id).setOnClickListener { action() }
    }
}
