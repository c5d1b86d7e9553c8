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
import app.fragments.ClickListener
import app.fragments.MainActivityAccessor
import app.fragments.MainActivityLambda
import app.fragments.ElementListFragment
import app.fragments.SearchListFragment
import app.fragments.TablesFragment
import app.fragments.ToolbarFragment
import app.guide.GuideStep
import app.integrity.IntegrityTokenFetcher
import app.integrity.PirateCodes
import app.ui.tabs.OtherTabFragment
import billing.BillingViewModel
import billing.ObserverAdapter
import app.guide.StepHandler
import analytics.session.AnalyticsHolder
import app.analytics.AnalyticsLogger
import com.google.android.material.button.MaterialButton
import garsafen.lorrovel.R
import garsafen.lorrovel.models.PirateAnswerModel
import garsafen.lorrovel.repository.ApiClientKtor
import garsafen.lorrovel.ui.BaseActivity
import garsafen.lorrovel.ui.main.nav.NavigationBarView
import garsafen.lorrovel.ui.onboardingScreen.Onboarding_Anketa
import integrity.IntegrityPassed
import kotlinx.coroutines.launch
import navigation.getNavigationTabs
import referrer.LinkBuilder
import tutorial.GuideController
import util2.setOnClick

/**
 * The launcher: the periodic table and four more tabs behind a bottom bar.
 */
class MainActivity : BaseActivity(), StepHandler {

    var proStatus: Boolean? = null
    var refreshPending = false

    /**
     * Created on first access, not at construction. The three suppliers give the store, factory
     * and extras it is built with.
     */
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

    /**
     * Valid only after setContentView. The !! throws if the layout has no nav_view.
     */
    fun getTabHost(): NavigationBarView = findViewById<NavigationBarView>(R.id.nav_view)!!

    fun d() = defaultViewModelProviderFactory

    fun e() = viewModelStore

    fun g() = defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Runs once per onCreate, so every re-creation of the activity also adds one to the launch
        // count.
        AnalyticsHolder.getPrefs().run { setLaunchCount(marketPrefs.getLong("launch_count130426", 0) + 1) }
        val tabHost = getTabHost()
        // setTabs must come before openTab. select() highlights only items that setTabs has built,
        // and setTabs clears the previous selection.
        tabHost.setTabs(getNavigationTabs())
        val selectTab = MainActivityLambda(this, 1)
        tabHost.onTabSelected = { selectTab(it) }
        // Reopens the tab kept in TabState. On first start that is 0, which openTab shows as
        // ToolbarFragment.
        openTab(getTabState().currentTab, tabHost)
        billingViewModel.proMediator.observe(this, ObserverAdapter(0, MainActivityLambda(this, 0)))
        // The two checks run as separate coroutines in lifecycleScope, so neither waits for the
        // other. Both are cancelled when the activity is destroyed.
        lifecycleScope.launch { checkAppVersion() }
        lifecycleScope.launch { checkIntegrity() }
        // First start: the onboarding with its questionnaire, until it is finished or closed once.
        if (!getSharedPreferences("app_prefs", 0).getBoolean("onboarding_shown_08122025", false)) {
            // Logged on every onCreate until the onboarding sets the flag, so one user can log
            // several starts.
            AnalyticsLogger.logOnboardingStarted("onboarding_v1")
            startActivity(Intent(this, Onboarding_Anketa::class.java))
        }
    }

    /** Back from onboarding, the tour starts on the periodic table. */
    override fun onResume() {
        super.onResume()
        GuideController(this).showStep(GuideStep.STEP_1_TABLE, supportFragmentManager, lifecycle, 1000L)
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
            // -1 fills the days argument, which only the integrity dialog computes.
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
                    // Opens the built link with ACTION_VIEW. The click does not dismiss the
                    // dialog.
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

    /** The server's verdict on this install; with no Play Integrity token an empty one is sent. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun checkIntegrity() {
        val token = IntegrityTokenFetcher.fetchIntegrityToken(this) ?: ""
        when (val status = ApiClientKtor.verifyPlayIntegrityToken(token, PirateAnswerModel())) {
            is PirateCodes -> showPirateDialog(status.codes as List<Int>, "server")
            // Only a pass stores a time. showPirateDialog turns it into days since the last pass.
            IntegrityPassed -> getSharedPreferences("INTEGRITY_SETT", 0).edit {
                putLong("last_successful_integrity_check", System.currentTimeMillis())
            }
            else -> {}
        }
    }

    private fun showPirateDialog(list: List<Int>, str: String) {
        // Code 1 takes priority over code 2 when the list holds both.
        val pirateType = when {
            list.contains(1) -> "pirate_sha"
            list.contains(2) -> "pirate_root"
            else -> "pirate"
        }
        val last = getSharedPreferences("INTEGRITY_SETT", 0).getLong("last_successful_integrity_check", 0L)
        // Days since the last successful check, or -1 if none is stored. For example, a
        // check made 3.5 days ago gives 3. Future timestamps clamp to 0.
        val days = if (last <= 0L) -1 else maxOf(0L, System.currentTimeMillis() - last).let { (it / 86_400_000L).toInt() }
        AnalyticsLogger.logBlockDialogShown(pirateType, list.map { it.toString() }, str, days)
        val dialogLayoutId = when (pirateType) {
            "pirate_sha" -> R.layout.download_from_google_play_dialog_sha
            "pirate_root" -> R.layout.download_from_google_play_dialog_root
            else -> R.layout.download_from_google_play_dialog
        }
        val campaignValue = when (pirateType) {
            "pirate_sha" -> "pirate_update_sha"
            "pirate_root" -> "pirate_update_root"
            else -> "pirate_update"
        }
        val sourceLabel = when (pirateType) {
            "pirate_sha" -> "dialog_pirate_sha"
            "pirate_root" -> "dialog_pirate_root"
            else -> "dialog_pirate"
        }
        // These reason values are passed to ClickListener together with the query.
        val reason = when (pirateType) {
            "pirate_sha" -> 3
            "pirate_root" -> 2
            else -> 1
        }
        // The utm values follow the dialog type chosen above.
        val linkBuilder = LinkBuilder(0)
        val params = linkBuilder.params
        params["utm_source"] = sourceLabel
        params["utm_medium"] = campaignValue
        params["utm_campaign"] = "integrity"
        val query = linkBuilder.build()
        val dialogBuilder = AlertDialog.Builder(this, R.style.Full_Obolocha)
        // The dialog cannot be dismissed with back or an outside tap.
        dialogBuilder.setCancelable(false)
        dialogBuilder.setView(dialogLayoutId)
        // show() comes first because the dialog's views exist only after it is shown.
        val button = dialogBuilder.show().findViewById<MaterialButton>(R.id.btn_google)
        // If the inflated layout has no btn_google, the dialog is shown without a click
        // action.
        button?.setOnClick(ClickListener(query, this, reason))
    }

    /** Opens the store page [link]. */
    fun launchExtensions(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /** The guided tour moves on to the tab of its next step. */
    override fun handleStep(guideStep: GuideStep) {
        // Takes the same path as a tap on the bottom bar, so the tour and the user switch tabs the
        // same way.
        MainActivityLambda(this, 1).invoke(guideStep.tab)
    }

    fun openTab(tab: Int, tabHost: NavigationBarView) {
        // select() does nothing when the tab is already highlighted, but the fragment is still
        // replaced.
        tabHost.select(tab)
        // Ids 0 and 3, and any id not listed, fall to ToolbarFragment.
        val fragment: Fragment = when (tab) {
            1 -> SearchListFragment()
            2 -> ElementListFragment()
            4 -> TablesFragment()
            5 -> OtherTabFragment()
            else -> ToolbarFragment()
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_content, fragment)
        // Allows the commit after the state is saved instead of throwing. Such a change can be
        // lost if the activity is later restored.
        transaction.commitAllowingStateLoss()
    }
}
