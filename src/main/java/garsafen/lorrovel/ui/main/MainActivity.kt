package garsafen.lorrovel.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.fragments.MainActivityAccessor
import app.fragments.MainActivityLambda
import app.fragments.ElementListFragment
import app.fragments.SearchListFragment
import app.fragments.TablesFragment
import app.fragments.ToolbarFragment
import app.guide.GuideStep
import app.ui.tabs.OtherTabFragment
import billing.BillingViewModel
import billing.ObserverAdapter
import app.guide.StepHandler
import analytics.session.AnalyticsHolder
import app.analytics.AnalyticsLogger
import com.google.android.material.button.MaterialButton
import garsafen.lorrovel.R
import garsafen.lorrovel.repository.ApiClientKtor
import garsafen.lorrovel.ui.BaseActivity
import garsafen.lorrovel.ui.main.nav.NavigationBarView
import kotlinx.coroutines.launch
import navigation.getNavigationTabs
import referrer.LinkBuilder
import util2.setOnClick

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
        val tabHost = getTabHost()
        tabHost.setTabs(getNavigationTabs())
        val selectTab = MainActivityLambda(this, 1)
        tabHost.onTabSelected = { selectTab(it) }
        openTab(getTabState().currentTab, tabHost)
        billingViewModel.proMediator.observe(this, ObserverAdapter(0, MainActivityLambda(this, 0)))
        lifecycleScope.launch { checkAppVersion() }
    }

    private suspend fun checkAppVersion() {
        val versions = ApiClientKtor.getAppVersions()
        // Only an entry whose code and name both equal these literals counts; with no match,
        // status is null and the flag is written as false.
        val match = versions.firstOrNull { it.versionCode == "4107" && it.versionName == "4.1.6" }
        val currentStatus = match?.status
        // Any status other than "deactive", including null, clears the flag, so the stored value
        // always reflects the latest fetch.
        if (currentStatus == "deactive") {
            AnalyticsLogger.logBlockDialogShown("need_update", emptyList(), "server", -1)

            val utm = LinkBuilder(0).apply {
                params["utm_source"] = "dialog_update"
                params["utm_medium"] = "need_update"
                params["utm_campaign"] = "app_update"
            }.build()

            // The dialog cannot be cancelled, so the update button is the only action it offers.
            AlertDialog.Builder(this, R.style.Full_Obolocha)
                .setCancelable(false)
                .setView(R.layout.update_dialog)
                .show()
                .findViewById<MaterialButton>(R.id.btn_google)?.setOnClick {
                    launchExtensions(utm)
                }

            AnalyticsHolder.getPrefs().defaultPrefs.edit {
                putBoolean("oldVersion", true)
            }
        } else {
            AnalyticsHolder.getPrefs().defaultPrefs.edit {
                putBoolean("oldVersion", false)
            }
        }
    }

    /** Opens the store page [link]. */
    fun launchExtensions(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /** The guided tour moves on to the tab of its next step. */
    override fun handleStep(guideStep: GuideStep) {
        MainActivityLambda(this, 1).invoke(guideStep.tab)
    }

    fun openTab(tab: Int, tabHost: NavigationBarView) {
        tabHost.select(tab)
        val fragment: Fragment = when (tab) {
            1 -> SearchListFragment()
            2 -> ElementListFragment()
            4 -> TablesFragment()
            5 -> OtherTabFragment()
            else -> ToolbarFragment()
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_content, fragment)
        transaction.commit()
    }
}
