/*
 * Builds analytics events for the app's screens and sends them through the analytics object from
 * AnalyticsHolder. Each public log method fills a Bundle with its own parameters and passes it to
 * logEvent. logEvent adds shared session, user, device and account parameters, trims extra keys
 * and sends the event. A few vars carry state between calls. paywallStartTime and planClickSent
 * are set by logPaywallStart and read by the later paywall methods, so those methods give sensible
 * timing and once-only behaviour only after a start.
 */
package app.analytics

import analytics.session.AnalyticsHolder
import app.auth.VelnoVanType
import app.auth.getMongoId
import android.content.Context
import android.os.Build
import android.os.Bundle
import elements.ElementKinds
import paywall.WindowAppearanceHelper
import java.util.Locale

/**
 * Most state here lives in plain vars with no locking. Only the read sequence counter in
 * logStartReadElement is updated under a lock.
 */
object AnalyticsLogger {

    var sessionActive = false
    /**
     * Epoch milliseconds when the current paywall was opened, or 0 when none is open.
     * logPaywallDismissed resets it to 0, while logSubscriptionAttemptResult reads it and leaves
     * it as is.
     */
    var paywallStartTime: Long = 0L
    /**
     * Gate for the once-per-paywall paywall_plan_clicked event. It starts false, so a plan
     * selection made before any logPaywallStart still sends one click event.
     */
    var planClickSent = false
    var elementSeqInSession: Int = 0
    /**
     * Incremented by logReadElementClick. Nothing in this object reads it or resets it.
     */
    var readElementCount: Int = 0
    private val lastEventTimes = mutableSetOf<Pair<String, String>>()
    private var lastEventTime: Long = 0

    /**
     * Looked up on first use by logBillingFailure and then kept for as long as this object lives.
     * A later update of that package shows up only after the object is created again.
     */
    private val playStoreVersion: String by lazy { getPackageVersionName("com.android.vending") }
    private val gmsVersion: String by lazy { getPackageVersionName("com.google.android.gms") }

    /**
     * The shared parameters are put after the caller's, so a caller key with the same name, such
     * as user_status, is overwritten. The caller's bundle is changed in place and then handed to
     * the analytics object.
     */
    fun logEvent(bundle: Bundle, eventName: String) {
        val sid = SessionState.sessionId
        // An event sent while there is no session id is still logged, tagged "background" instead.
        bundle.putString("pt_session_id", sid ?: "background")
        bundle.putString("pt_user_id", AnalyticsHolder.getPrefs().getUserId())
        bundle.putString("app_version", "4.1.6")
        bundle.putString("platform", "android")
        bundle.putString("os_version", Build.VERSION.RELEASE)
        bundle.putInt("sdk_version", Build.VERSION.SDK_INT)
        bundle.putString("build_type", "release")
        bundle.putString("user_status", if (AnalyticsHolder.getPrefs().isPro()) "pro" else "free")

        // Chemistry level из SharedPreferences (default: unknown)
        val chemLevel = AnalyticsHolder.dataStore.value
            .getSharedPreferences("app_prefs", 0)
            .getString("chemistry_level", null) ?: "unknown"
        // This is read from the private prefs file on every event, so a change in level appears in
        // the very next event.
        bundle.putString("chemistry_level", chemLevel)

        // academy_user_id: mongoId залогинившихся
        val mongoId = getMongoId(AnalyticsHolder.dataStore.value)
        val velnoVanType = VelnoVanType.currentType()
        // An id alone is not enough. A non-empty id with type "anonymous" still reports "no",
        // although the id itself is sent below.
        val isRegistered = !mongoId.isNullOrEmpty() && velnoVanType != "anonymous"
        bundle.putString("academy_auth_type", velnoVanType)
        bundle.putString("academy_registered", if (isRegistered) "yes" else "no")
        // A null id is sent as an empty string, so the key is present on every event.
        bundle.putString("academy_user_id", mongoId.orEmpty())

        // Не более 25 параметров на событие: лишние удаляются только из списка droppableKeys.
        val keysIter = bundle.keySet()
        // The count includes the shared keys added above. For example, 28 keys gives toRemove = 3,
        // and the first three entries of DeviceInfoKeys.KEYS that are present, in that list's
        // order, are removed.
        val totalKeys = keysIter.size
        if (totalKeys > 25) {
            val toRemove = (totalKeys - 25)
            // Keys that are not listed in DeviceInfoKeys.KEYS are never removed here, however many
            // there are.
            val candidates = DeviceInfoKeys.KEYS.filter { keysIter.contains(it) }.take(toRemove)
            for (k in candidates) bundle.remove(k)
        }
        AnalyticsHolder.getAnalytics().logEvent(eventName, bundle)
    }

    // --- Grid / Home ---

    fun logStartReadElement(elementId: Int, source: String) {
        val bundle = Bundle().apply {
            putString("read_element_from", source)
            putInt("element_id", elementId)
            putString("element_kind", ElementKinds.kindName(elementId))
        }
        // The counter is incremented under SessionState.lock so concurrent reads never get the same
        // sequence number. This is separate from elementSeqInSession.
        val seq = synchronized(SessionState.lock) { ++SessionState.elementCounter }
        bundle.putInt("element_seq_in_session", seq)
        logEvent(bundle, "start_read_element")
    }

    fun logGridButtonClick(buttonId: String) {
        val bundle = Bundle().apply {
            putString("button_id", buttonId)
        }
        logEvent(bundle, "grid_button_clicked")
    }

    fun logEventNameOnly(eventName: String) {
        // Even an empty bundle receives all the shared parameters from logEvent.
        logEvent(Bundle(), eventName)
    }

    // --- Compare ---

    fun logCompareElementClick(elementId: Int, sector: String?) {
        val bundle = Bundle().apply {
            putString("compare_activity_name", "compare_element")
            // A null sector still adds the key, with a null value, and that key counts toward the
            // 25-key limit.
            putString("compare_sector_name", sector)
            putInt("element_id", elementId)
            putString("element_kind", ElementKinds.kindName(elementId))
        }
        logEvent(bundle, "compare_element_click")
    }

    // --- Read ---

    fun logReadElementClick(elementId: Int, sector: String?) {
        readElementCount++
        val bundle = Bundle().apply {
            putString("read_activity_name", "read_element")
            putString("read_sector_name", sector)
            putInt("element_id", elementId)
            putString("element_kind", ElementKinds.kindName(elementId))
        }
        logEvent(bundle, "read_element_click")
    }

    fun logReadPoproshaika(answer: String, version: String) {
        val bundle = Bundle().apply {
            putString("read_poproshaika_answer", answer)
            putString("read_poproshaika_version", version)
            // The locale is read when the event is sent, so it reflects the current default rather
            // than the locale at startup.
            putString("read_poproshaika_locale", Locale.getDefault().toString())
        }
        logEvent(bundle, "read_poproshaika")
    }

    fun logReadShareFriend(dialogName: String, shared: Boolean) {
        val bundle = Bundle().apply {
            putString("read_shared_with_friend_activity", "read_element")
            putString("read_share_with_firiend_version", dialogName)
            putString("read_shared_with_friend", if (shared) "yes" else "no")
        }
        logEvent(bundle, "read_share_friend")
    }

    fun logReadSocialClick(message: String) {
        val bundle = Bundle().apply {
            putString("read_social_name", message)
        }
        logEvent(bundle, "read_social_click")
    }

    // --- Widget ---

    fun logWidgetRefreshed(elementId: Int, widgetType: String) {
        val bundle = Bundle().apply {
            putString("widget_type", widgetType)
            putInt("element_id", elementId)
            putString("element_kind", ElementKinds.kindName(elementId))
        }
        logEvent(bundle, "widget_refreshed")
    }

    // --- Tables ---

    fun logTablesListOpen(tablesId: String, isPro: Boolean) {
        val bundle = Bundle().apply {
            putString("tables_id", tablesId)
            putString("tables_pro", if (isPro) "yes" else "no")
        }
        logEvent(bundle, "tables_list_open")
    }

    // --- Other ---

    fun logOtherFragmentClick(position: String, action: String) {
        val bundle = Bundle().apply {
            putString("other_feature_position", position)
            putString("other_feature_name", action)
        }
        logEvent(bundle, "other_fragment_click")
    }

    // --- Dialog ---

    fun logDialogProClick(storeIdentifier: Int, dialogType: String?) {
        val bundle = Bundle().apply {
            putString("dialog_id", dialogType)
            putInt("dialog_feature_id", storeIdentifier)
        }
        logEvent(bundle, "dialog_pro_click")
    }

    // --- Paywall ---

    fun logPaywallStart(paywallVersion: String, proFeature: String) {
        // Both values are reset on every call, so a new start restarts timing and the click gate
        // even if the previous paywall was never dismissed.
        paywallStartTime = System.currentTimeMillis()
        planClickSent = false
        val bundle = Bundle().apply {
            putString("paywall_version", paywallVersion)
            // The feature name is lowercased here and in logPaywallDismissed, so both events carry
            // the same form.
            putString("paywall_pro_feature2", proFeature.lowercase())
            putString("paywall_trigger_origin", WindowAppearanceHelper.triggerOrigin)
        }
        logEvent(bundle, "paywall_start")
    }

    fun logPaywallPlanSelected(paywallScreenSource: String, paywallFeatureTrigger: String, planPosition: String?, planDuration: String?) {
        val bundle = Bundle().apply {
            putString("paywall_plan_duration", planDuration)
            putString("paywall_plan_position", planPosition)
            putString("paywall_version", paywallScreenSource)
            putString("paywall_feature_trigger", paywallFeatureTrigger)
        }
        // This event is sent on every selection, unlike the click event below.
        logEvent(bundle, "paywall_plan_selected")

        // paywall_plan_clicked отправляется один раз за показ пейвола
        // (planClickSent сбрасывается в logPaywallStart).
        if (!planClickSent) {
            planClickSent = true
            logEvent(Bundle().apply {
                // It carries the same values as the selected event, but the screen source goes
                // under paywall_screen_source, and the trigger origin is added.
                putString("paywall_screen_source", paywallScreenSource)
                putString("paywall_feature_trigger", paywallFeatureTrigger)
                putString("paywall_plan_position", planPosition)
                putString("paywall_plan_duration", planDuration)
                putString("paywall_trigger_origin", WindowAppearanceHelper.triggerOrigin)
            }, "paywall_plan_clicked")
        }
    }

    fun logPaywallDismissed(paywallVersion: String, proFeature: String, closedAfterSuccess: Boolean) {
        // For example, a start at 1000 and a dismiss at 4500 gives 3500 ms. A dismiss with no
        // prior start reports 0.
        val duration = if (paywallStartTime > 0) System.currentTimeMillis() - paywallStartTime else 0L
        // After this reset, a second dismiss without a new start reports a duration of 0.
        paywallStartTime = 0L
        val bundle = Bundle().apply {
            putString("paywall_version", paywallVersion)
            putString("paywall_pro_feature2", proFeature.lowercase())
            putLong("paywall_duration_ms", duration)
            putString("paywall_closed_after_success", if (closedAfterSuccess) "yes" else "no")
        }
        logEvent(bundle, "paywall_dismissed")
    }

    fun logSubscriptionAttemptResult(purchaseResult: String, screenSource: String?, featureTrigger: String?, planPosition: String?, planDuration: String?) {
        // The start time is not reset here, so repeated attempts all measure from the same start.
        // After a dismiss they report 0.
        val duration = if (paywallStartTime > 0) System.currentTimeMillis() - paywallStartTime else 0L
        val bundle = Bundle().apply {
            putString("repo_purchase_result", purchaseResult)
            putString("repo_paywall_version", screenSource)
            putString("repo_feature_trigger", featureTrigger)
            putString("repo_plan_position", planPosition)
            putString("repo_plan_duration", planDuration)
            putLong("paywall_duration_ms", duration)
            putString("paywall_trigger_origin", WindowAppearanceHelper.triggerOrigin)
        }
        logEvent(bundle, "repo_subscription_attempt_result")
    }

    // --- Onboarding ---

    fun logOnboardingStarted(source: String) {
        val bundle = Bundle().apply {
            putString("onboarding_variant", source)
        }
        logEvent(bundle, "onboarding_started")
    }

    fun logOnboardingClosed(step: String) {
        val bundle = Bundle().apply {
            putString("onboarding_variant", step)
        }
        logEvent(bundle, "onboarding_closed")
    }

    // --- Biling failure ---

    fun logBillingFailure(
        reason: String, sku: String, paywallVersion: String, featureTrigger: String,
        responseCode: Int? = null, debugMessage: String? = null, queryDetail: String? = null,
        retryCount: Int? = null, currentStatus: Int? = null, serviceDisconnectedCount: Int? = null,
    ) {
        val bundle = Bundle().apply {
            putString("billing_fail_reason", reason)
            putString("billing_sku", sku)
            putString("billing_paywall_version", paywallVersion)
            putString("billing_feature_trigger", featureTrigger)
            // Optional values are added only when non-null, so a missing value leaves the key
            // absent rather than set to zero.
            if (responseCode != null) putInt("billing_response_code", responseCode)
            // The free-text fields are cut to their first 100 characters.
            if (debugMessage != null) putString("billing_debug_message", debugMessage.take(100))
            if (queryDetail != null) putString("billing_fail_detail", queryDetail.take(100))
            if (retryCount != null) putInt("billing_retry_count", retryCount)
            if (currentStatus != null) putInt("billing_unfetched_status", currentStatus)
            if (serviceDisconnectedCount != null) putInt("billing_setup_code", serviceDisconnectedCount)
            putString("play_store_version", playStoreVersion)
            putString("gms_version", gmsVersion)
        }
        logEvent(bundle, "billing_flow_failed")
    }

    // --- Settings ---

    fun logSettingsItemClicked(name: String, action: String, value: String?) {
        val bundle = Bundle().apply {
            putString("settings_item", name)
            putString("settings_action", action)
            if (value != null) putString("settings_value", value)
        }
        logEvent(bundle, "settings_item_clicked")
    }

    // --- Academy Auth Type (user property) ---

    fun logVelnoVanType() {
        // This sets a user property instead of logging an event. It bypasses logEvent, so no
        // shared parameters or key trimming apply.
        AnalyticsHolder.getAnalytics().setUserProperty("academy_auth_type", VelnoVanType.currentType())
    }

    // --- Block dialog ---

    fun logBlockDialogShown(dialogType: String?, codes: List<String>, verdictSource: String, daysSinceFirstShown: Int) {
        val bundle = Bundle().apply {
            putString("block_dialog_type", dialogType)
            putString("block_verdict_source", verdictSource)
            // The codes are joined with commas. An empty list gives an empty string.
            putString("block_codes", codes.joinToString(","))
            putInt("block_days_since_check", daysSinceFirstShown)
        }
        logEvent(bundle, "block_dialog_shown")
    }

    fun logBlockDialogAction(dialogType: String?) {
        val bundle = Bundle().apply {
            putString("block_dialog_type", dialogType)
            putString("block_dialog_action", "open_google_play")
        }
        logEvent(bundle, "block_dialog_action")
    }

    // --- Helpers ---

    private fun getPackageVersionName(packageName: String): String {
        // Any lookup failure gives "not_found", while an installed package with no version name
        // gives "unknown", so the two cases stay distinct.
        return try {
            val context: Context = AnalyticsHolder.dataStore.value
            val pInfo = context.packageManager.getPackageInfo(packageName, 0)
            pInfo.versionName?.take(100) ?: "unknown"
        } catch (e: Exception) {
            "not_found"
        }
    }
}
