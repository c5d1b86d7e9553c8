package garsafen.lorrovel.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.AnalyticsLogger
import app.fragments.MainActivityAccessor
import app.fragments.MainActivityLambda
import app.fragments.ElementListFragment
import app.fragments.SearchListFragment
import app.fragments.TablesFragment
import app.guide.GuideStep
import app.ui.tabs.OtherTabFragment
import billing.BillingViewModel
import billing.ObserverAdapter
import app.guide.StepHandler
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.main.nav.NavigationBarView
import garsafen.lorrovel.ui.main.periodic.PeriodicViewGroupNew
import navigation.getNavigationTabs

/**
 * The launcher: the periodic table and four more tabs behind a bottom bar.
 */
class MainActivity : BaseActivity(), StepHandler {

    var proStatus: Boolean? = null
    var refreshPending = false

    @Suppress("UNCHECKED_CAST")
    private val tabs by ViewModelLazy(
        TabState::class,
        MainActivityAccessor(this, 2) as () -> ViewModelStore,
        MainActivityAccessor(this, 0) as () -> ViewModelProvider.Factory,
        MainActivityAccessor(this, 1) as () -> CreationExtras
    )

    fun getTabState(): TabState = tabs

    @Suppress("UNCHECKED_CAST")
    private val billingViewModel by ViewModelLazy(
        BillingViewModel::class,
        MainActivityAccessor(this, 5) as () -> ViewModelStore,
        MainActivityAccessor(this, 3) as () -> ViewModelProvider.Factory,
        MainActivityAccessor(this, 4) as () -> CreationExtras
    )

    fun getTabHost(): NavigationBarView = findViewById<NavigationBarView>(R.id.nav_view)!!

    fun d() = defaultViewModelProviderFactory

    fun e() = viewModelStore

    fun g() = defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val grid = PeriodicViewGroupNew(this)
        grid.onElementClick = { index ->
            AnalyticsLogger.logStartReadElement(index + 1, "fragment_tables")
            startActivity(
                Intent(this, ReadElementActivity::class.java)
                    .putExtra("elementIndex", index)
                    .putExtra("proStatus", proStatus == true)
            )
        }
        findViewById<FrameLayout>(R.id.periodic_container)!!.addView(grid)
        val tabHost = getTabHost()
        tabHost.setTabs(getNavigationTabs())
        val selectTab = MainActivityLambda(this, 1)
        tabHost.onTabSelected = { selectTab(it) }
        openTab(getTabState().currentTab, tabHost)
        billingViewModel.proMediator.observe(this, ObserverAdapter(0, MainActivityLambda(this, 0)))
    }

    /** The guided tour moves on to the tab of its next step. */
    override fun handleStep(guideStep: GuideStep) {
        MainActivityLambda(this, 1).invoke(guideStep.tab)
    }

    fun openTab(tab: Int, tabHost: NavigationBarView) {
        tabHost.select(tab)
        val fragment: Fragment? = when (tab) {
            1 -> SearchListFragment()
            2 -> ElementListFragment()
            4 -> TablesFragment()
            5 -> OtherTabFragment()
            else -> null
        }
        findViewById<View>(R.id.periodic_container)!!.visibility = if (fragment == null) View.VISIBLE else View.GONE
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment != null) {
            transaction.replace(R.id.fl_content, fragment)
        } else {
            supportFragmentManager.findFragmentById(R.id.fl_content)?.let { transaction.remove(it) }
        }
        transaction.commit()
    }
}
