/*
 * Runs in-app purchases and subscriptions through the billing library. It keeps one shared client
 * connected, queries product details and prices, launches purchase flows, and handles the results
 * reported back through onPurchasesUpdated or the restore queries. Each purchased item is checked
 * for a valid signature, then acknowledged and granted with one-time analytics. A server
 * verification runs alongside, and its verdict sets the entitlement LiveData and the cached token
 * and grace values in secure prefs. The launchInFlight and purchaseInFlight flags allow one launch
 * at a time. The handled and pending token sets make each token take its path once. Library
 * callbacks are moved onto the main looper before they touch state or dialogs, while verification
 * and failure reports run on an IO coroutine scope.
 */
package billing

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import androidx.activity.ComponentDialog
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.edit
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.analytics.AnalyticsLogger
import app.data.AppPrefs
import app.integrity.IntegrityTokenFetcher
import app.util2.PrefsNames
import app.util2.ToastUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import garsafen.lorrovel.R
import garsafen.lorrovel.models.billingVerify.ServerPurchaseVerdict
import garsafen.lorrovel.repository.ApiClientKtor
import org.json.JSONArray
import org.json.JSONObject
import paywall.WindowAppearanceHelper
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registered as both the purchase-update listener and the connection-state listener of the client
 * it creates, so purchase results and disconnects come back into this object. getInstance caches
 * one instance, so callers share one connection and one set of in-memory flags.
 */
class BillingManager(private val application: Application) :
    PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * The SupervisorJob keeps one failing verification or report coroutine from cancelling the
     * others launched on this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Receives the order id read from each newly handled purchase's JSON. It is posted, so
     * observers get it on the main thread even when set off it.
     */
    val lastPaywallRequest = MutableLiveData<String>()
    private val loadingState = MutableLiveData<Any?>()
    /**
     * Holds the formatted recurring price of only_month1, set after each successful subscription
     * price query.
     */
    val productsState = MutableLiveData<String?>()
    private val errorState = MutableLiveData<Any?>()
    /**
     * Holds the formatted recurring price of only_month12, from the same query as productsState.
     */
    val purchaseState = MutableLiveData<String?>()
    private val verifyState = MutableLiveData<Any?>()
    private val retryState = MutableLiveData<Any?>()
    val offerState = MutableLiveData<String?>()
    /**
     * Holds the whole lifetime ProductDetails list from the last successful in-app price query.
     */
    private val priceState = MutableLiveData<Any?>()
    val currencyState = MutableLiveData<String?>()
    val billingFlowState = MutableLiveData<String?>()
    val entitlementState = MutableLiveData<String?>()
    /**
     * Holds the formatted one-time price of pro_lifetime, or null when that product was not
     * returned.
     */
    val pendingState = MutableLiveData<String?>()
    val restoreFlowState = MutableLiveData<Any?>()
    val gracePeriodState = MutableLiveData<String?>()
    /**
     * Posted true by markEntitled for a lifetime grant. Set false on a denied lifetime verdict and
     * whenever checkBillingReady has to reconnect.
     */
    val lifetimeEntitled = MutableLiveData(false)
    val priceLabel = MutableLiveData("----")
    /**
     * Posted true by markEntitled for a subscription grant, and false on a denied subscription
     * verdict.
     */
    val subscriptionEntitled = MutableLiveData(false)
    /**
     * Context of the current paywall launch (mainId, screenId, position), written once product
     * details load. It is read with an UNKNOWN fallback by the failure, ack and grant code, and is
     * reloaded from secure prefs by handlePurchaseFailure when empty.
     */
    private var purchaseExtras: Map<String, String> = emptyMap()

    /**
     * Tokens already taken through the PURCHASED path by this instance. A token delivered again by
     * onPurchasesUpdated or restorePurchases returns early. Nothing removes entries here, so each
     * token is handled once per instance.
     */
    private val handledTokens: MutableSet<String> = LinkedHashSet()
    /**
     * Tokens already reported as pending, so the toast and report happen once per token while
     * every call still clears the flags.
     */
    private val pendingTokens: MutableSet<String> = LinkedHashSet()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each product query takes the next id. The response and the timeout both compare it with the
     * current value, so only the newest query's result or timeout acts.
     */
    private val requestCounter = AtomicInteger(0)

    /**
     * Posting rather than calling directly lets the constructor finish first. The properties
     * declared below this block are then initialized before any connection code or callback can
     * use them.
     */
    init {
        mainHandler.post { connectToBilling() }
    }

    /**
     * When run, fails a deferred launch with stage connect_timeout. runPendingLaunch and
     * failPendingLaunch remove it from the handler.
     */
    private val launchTimeoutRunnable = Runnable { failPendingLaunch("connect_timeout") }
    /**
     * Concurrent set of reason|sku keys. sendFailureReport adds to it and sends only when the key
     * is new, for example launch_failed|month1 goes out once per instance.
     */
    private val loggedTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val billingFlowLaunched = MutableLiveData<Any?>()
    /**
     * Posted ten seconds after recoverSubscription starts, to close the restore wait dialog if
     * nothing closed it earlier.
     */
    private val restoreTimeoutRunnable = Runnable { hideRestoreWait() }

    /**
     * Created or replaced by connectToBilling when it is missing or closed. Code paths that may
     * run before that check isInitialized first.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Counts startConnection calls since the last successful setup, and is reset to zero when
     * setup returns OK.
     */
    private var reconnectAttempts = 0
    @Volatile
    private var connectionJob: ((Any?) -> Unit)? = null
    /**
     * True from the start of a launch until a success, failure, pending or unknown result clears
     * it.
     */
    @Volatile
    private var purchaseInFlight = false
    /**
     * Blocks a second launchSubscription or launchLifetime while set. It is cleared on grant,
     * failure, launch error and query timeout, and 800 ms after a cancel or fail result.
     */
    @Volatile
    private var launchInFlight = false
    /**
     * True while a product query awaits its response. The query timeout acts only while this is
     * still true.
     */
    @Volatile
    private var waitingForResult = false
    /**
     * The timeout runnable of the latest product query, kept so the matching response can remove
     * it from the handler.
     */
    private var productQueryTimeout: Runnable? = null
    @Volatile
    var pendingLaunch: Pair<PurchaseSession, () -> Unit>? = null
    @Volatile
    private var lastResponseCode: Int? = null
    @Volatile
    private var lastErrorMessage: String? = null
    @Volatile
    private var billingClientReady = false
    private var retryJob: Any? = null
    /**
     * refreshPurchases restores only when this is true.
     */
    private var flowStarted = false
    /**
     * cancelled and failed make handlePurchaseFailure act on only the first cancel or fail result
     * per launch. Both are reset when a new launch passes the in-flight check.
     */
    private var cancelled = false
    private var failed = false
    /**
     * The full-screen wait dialog currently shown, or null. showWaitIndicator creates at most one
     * and hideWaitIndicator dismisses it.
     */
    var waitDialog: ComponentDialog? = null
    /**
     * Session whose flow the wait dialog belongs to. Cancelling the dialog reports user_left for
     * this session.
     */
    private var waitSession: PurchaseSession? = null
    /**
     * Delayed show of the wait dialog, kept so a fast result or another schedule can remove it
     * before it fires.
     */
    private var waitIndicatorRunnable: Runnable? = null
    /**
     * Wait dialog shown by recoverSubscription, separate from the purchase wait dialog.
     */
    private var restoreDialog: ComponentDialog? = null
    /**
     * Delayed show of the restore wait dialog, removed by hideRestoreWait.
     */
    private var restoreWaitRunnable: Runnable? = null
    private var handledLaunchResult = false
    /**
     * Session of the last launch whose launchBillingFlow returned OK, or null when the last launch
     * returned any other code.
     */
    var pendingBillingFlow: PurchaseSession? = null
    /**
     * refreshCount and lastRefreshTime throttle refreshPurchases. restorePurchases sets the count
     * to 2, one per query, and each query's callback lowers it.
     */
    private var refreshCount = 0
    private var lastRefreshTime = 0L
    /**
     * priceQueryCount and lastPriceQueryTime throttle queryProductPrices the same way, with one
     * count per price query.
     */
    private var priceQueryCount = 0
    private var lastPriceQueryTime = 0L

    /**
     * Ends a launch whose product details could not be used. It clears both flags, reports the
     * failure with the library's code and message, and shows the fallback dialog for dialogCode.
     * That code defaults to the reported one but may differ, for example when a report carries 6
     * while the dialog should use 2.
     */
    fun failProductQuery(
        session: PurchaseSession,
        reason: String,
        stage: String,
        billingResult: BillingResult,
        subResponseCode: Int? = null,
        dialogCode: Int = billingResult.responseCode
    ) {
        launchInFlight = false
        purchaseInFlight = false
        reportFailure(
            reason,
            session,
            billingResult.responseCode,
            billingResult.debugMessage,
            stage,
            subResponseCode
        )
        logEvent("failProductQuery")
        showFallbackDialog(session, dialogCode)
    }

    /**
     * Runs the block inline when already on the main looper, so main-thread callers keep their
     * order. Otherwise it posts the block to run later on the main thread.
     */
    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
            return
        }
        mainHandler.post { block() }
    }

    /**
     * Library callback for every purchase-flow result. The wait dialog is hidden first whatever
     * the outcome. On OK, each purchase goes to the lifetime path if any of its products is a
     * lifetime SKU and to the subscription path otherwise. An OK with a null list does nothing.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        runOnMainThread {
            hideWaitIndicator()
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> purchases?.forEach { purchase ->
                    if (purchase.products.any { it in lifetimeSkus }) {
                        processLifetimePurchase(purchase, true, "purchase_flow")
                    } else {
                        processPurchase(purchase, true, "purchase_flow")
                    }
                }

                BillingClient.BillingResponseCode.USER_CANCELED ->
                    handlePurchaseFailure(billingResult.responseCode, "cancel", billingResult.debugMessage)

                else -> handlePurchaseFailure(billingResult.responseCode, "fail", billingResult.debugMessage)
            }
        }
    }

    // Reports a failure to the backend only once per reason and product.
    private fun sendFailureReport(
        reason: String,
        session: PurchaseSession,
        responseCode: Int?,
        debugMessage: String?,
        stage: String
    ) {
        // add returns false when the key is already present, so a repeated reason and product pair
        // sends nothing.
        if (!loggedTokens.add(reason + "|" + session.sku)) {
            return
        }
        // An empty SKU is reported as UNKNOWN and a missing response code as -99.
        val productId = if (session.sku.isEmpty()) "UNKNOWN" else session.sku
        val code = responseCode ?: -99
        val message = debugMessage ?: ""
        val productType = session.productType
        // Session values are copied into locals before launching, so the IO coroutine works only
        // with what was read at call time.
        val mainId = session.mainId
        val screenId = session.screenId
        val position = session.productName
        val appPrefs = AppPrefs(application)
        scope.launch {
            PurchaseFailureReport(
                productId = productId,
                responseCode = code,
                debugMessage = message,
                productType = productType,
                flowResult = "pre_launch",
                reason = reason,
                stage = stage,
                mainId = mainId,
                screenId = screenId,
                position = position,
                prefs = appPrefs
            ).run()
        }
    }

    /**
     * Handles one in-app purchase: it checks the signature, saves the order id, then acknowledges
     * and grants it and starts server verification as LIFETIME. isLaunchTimeout is true for
     * results from the purchase flow and false for restores. It is passed on as the isTrial flag
     * of grantPurchase and as isSubscription of verifyAndGrant, so only flow results log price
     * fields and fetch an integrity token.
     */
    fun processLifetimePurchase(purchase: Purchase, isLaunchTimeout: Boolean, flowId: String) {
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                val token: String = purchase.purchaseToken
                // The token is recorded before the signature check. A purchase that fails the
                // check is therefore not retried by this instance when it is delivered again.
                if (!handledTokens.add(token)) {
                    logEvent("processLifetimePurchase")
                    return
                }
                // An invalid signature is logged and ends the flow with both flags cleared.
                // Nothing is acknowledged, granted or verified.
                if (!isSignatureValid(purchase)) {
                    val sku = purchase.products.firstOrNull().orEmpty()
                    val mainId = purchaseExtras["mainId"] ?: "UNKNOWN"
                    val screenId = purchaseExtras["screenId"] ?: "UNKNOWN"
                    AnalyticsLogger.logBillingFailure(
                        "invalid_signature",
                        sku,
                        mainId,
                        screenId
                    )
                    launchInFlight = false
                    purchaseInFlight = false
                    return
                }
                val productId = purchase.products.firstOrNull()
                if (productId != null) {
                    val prefs = AppPrefs(application)
                    val orderId = try {
                        // optString with a null fallback gives null when orderId is absent, and a
                        // JSON parse error also gives null, so a purchase without an order id
                        // skips the save below.
                        JSONObject(purchase.originalJson).optString("orderId", null)
                    } catch (e: Exception) {
                        null
                    }
                    if (orderId != null) {
                        lastPaywallRequest.postValue(
                            orderId
                        )
                        val gpaPrefs = prefs.defaultPrefs
                        // Keeps the latest order id under gpaOrder in the app's default prefs.
                        gpaPrefs.edit { putString("gpaOrder", orderId) }
                        logEvent(
                            "processLifetimePurchase"
                        )
                    }
                    // Read before acknowledging, so the grant can skip analytics and the
                    // token-list write for a token logged in an earlier run.
                    val isAlreadyLogged: Boolean = isTokenLogged(prefs, token)
                    // An already acknowledged purchase is granted at once. Otherwise grantPurchase
                    // runs only after an OK acknowledgement, with up to three tries.
                    if (purchase.isAcknowledged) {
                        grantPurchase(token, isLaunchTimeout, flowId, isAlreadyLogged, productId)
                    } else {
                        acknowledgePurchase(
                            purchase,
                            productId,
                            isLaunchTimeout,
                            flowId,
                            isAlreadyLogged,
                            { },
                            1
                        )
                    }
                    // Server verification starts right away on the IO scope, in parallel with the
                    // acknowledgement and whatever its result. Its verdict alone sets the
                    // entitlement LiveData.
                    scope.launch {
                        verifyAndGrant(
                            kind = SubscriptionKind.LIFETIME,
                            productId = productId,
                            purchaseToken = token,
                            isSubscription = isLaunchTimeout,
                            attempt = 1
                        )
                    }
                    return
                }
                // A purchase with no product id is reported with an empty session built from the
                // current extras.
                reportFailure(
                    "missing_product_id",
                    buildRequest(""),
                    stage = "empty_products"
                )
                launchInFlight = false
                purchaseInFlight = false
            }

            // Pending purchases are only announced and reported. Any other state is logged with
            // its state number.
            Purchase.PurchaseState.PENDING -> handlePendingPurchase(purchase, "processLifetimePurchase")
            else -> handleUnknownPurchaseState(purchase, "processLifetimePurchase")
        }
    }

    /**
     * Subscription counterpart of processLifetimePurchase with the same order of steps. It differs
     * in three ways: an invalid signature also shows a toast, verification uses SUBSCRIPTION, and
     * isAlreadyLogged is read before the state is checked. isTrial is true for purchase-flow
     * results and false for restores.
     */
    fun processPurchase(purchase: Purchase, isTrial: Boolean, flowId: String) {
        purchase.purchaseState
        logEvent("processPurchase")
        val prefs = AppPrefs(application)
        val token: String = purchase.purchaseToken
        val isAlreadyLogged = isTokenLogged(prefs, token)

        purchase.products
        purchase.originalJson
        purchaseExtras.toString()
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // Duplicate tokens are dropped before the signature check, so each token is
                // checked once per instance.
                if (!handledTokens.add(token)) {
                    logEvent("processPurchase")
                    return
                }
                if (!isSignatureValid(purchase)) {
                    ToastUtils.show(
                        application,
                        R.string.gp5,
                        false
                    )
                    val sku = purchase.products.firstOrNull().orEmpty()
                    val mainId = purchaseExtras["mainId"] ?: "UNKNOWN"
                    val screenId = purchaseExtras["screenId"] ?: "UNKNOWN"
                    AnalyticsLogger.logBillingFailure(
                        "invalid_signature",
                        sku,
                        mainId,
                        screenId
                    )
                    launchInFlight = false
                    purchaseInFlight = false
                    return
                }
                // Only the first product id is used for acknowledgement, grant and verification,
                // even if the purchase lists several.
                val productId = purchase.products.firstOrNull()
                if (productId != null) {
                    val orderId = try {
                        JSONObject(purchase.originalJson).optString("orderId", null)
                    } catch (e: Exception) {
                        null
                    }
                    if (orderId != null) {
                        lastPaywallRequest.postValue(
                            orderId
                        )
                        val gpaPrefs = prefs.defaultPrefs
                        gpaPrefs.edit { putString("gpaOrder", orderId) }
                        logEvent("processPurchase")
                    }
                    if (purchase.isAcknowledged) {
                        grantPurchase(token, isTrial, flowId, isAlreadyLogged, productId)
                    } else {
                        acknowledgePurchase(
                            purchase,
                            productId,
                            isTrial,
                            flowId,
                            isAlreadyLogged,
                            {},
                            1
                        )
                    }
                    scope.launch {
                        verifyAndGrant(
                            kind = SubscriptionKind.SUBSCRIPTION,
                            productId = productId,
                            purchaseToken = token,
                            isSubscription = isTrial,
                            attempt = 1
                        )
                    }
                    return
                }
                reportFailure(
                    "missing_product_id",
                    buildRequest(""),
                    stage = "empty_products"
                )
                launchInFlight = false
                purchaseInFlight = false
            }

            Purchase.PurchaseState.PENDING -> handlePendingPurchase(purchase, "processPurchase")
            else -> handleUnknownPurchaseState(purchase, "processPurchase")
        }
    }

    /**
     * Queries details for the session's SKU and passes the matching ProductDetails to onDetails on
     * the main thread. Any other outcome goes to failProductQuery. For example, if this query
     * takes id 5 and a later query takes id 6, the response and timeout of id 5 do nothing.
     */
    private fun queryProductAndLaunch(
        session: PurchaseSession,
        productType: String,
        onDetails: (BillingResult, ProductDetails) -> Unit
    ) {
        // Computed now but stored on the session only when the response arrives. A query that
        // times out leaves attempts unchanged.
        val attempt = session.attempts + 1
        val requestId = requestCounter.incrementAndGet()
        waitingForResult = true
        // After ten seconds with no matching response, this clears the flags and hides the wait
        // dialog without reporting and without a dialog.
        val timeout = Runnable {
            if (waitingForResult && requestCounter.get() == requestId) {
                waitingForResult = false
                launchInFlight = false
                purchaseInFlight = false
                hideWaitIndicator()
            }
        }
        productQueryTimeout = timeout
        mainHandler.postDelayed(timeout, 10_000L)
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(session.sku)
            .setProductType(productType)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            runOnMainThread {
                // A response for an older query is dropped without touching the timeout or flags
                // of the newer one.
                if (requestCounter.get() != requestId) {
                    return@runOnMainThread
                }
                productQueryTimeout?.let { mainHandler.removeCallbacks(it) }
                productQueryTimeout = null
                waitingForResult = false
                session.attempts = attempt
                // The response list may hold other products, so only the entry whose id equals the
                // session SKU is used. A missing entry counts as product_not_loaded even when the
                // code is OK.
                val details = productDetailsList.firstOrNull { it.productId == session.sku }
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && details != null) {
                    onDetails(billingResult, details)
                } else {
                    failProductQuery(session, "product_not_loaded", "query_failed", billingResult)
                }
            }
        }
    }

    /**
     * Loads display prices for all subscription and lifetime SKUs in two parallel queries. It does
     * nothing until the client is ready. A call is skipped while a query is still outstanding
     * within 15 seconds of the last start. For example, with one response back, a call at second 5
     * is skipped and a call at second 20 runs. Once both responses are back, the next call runs at
     * once.
     */
    private fun queryProductPrices() {
        if (!billingClient.isReady) {
            return
        }
        if (priceQueryCount > 0 && SystemClock.elapsedRealtime() - lastPriceQueryTime < 15_000L) {
            logEvent("queryProductPrices")
            return
        }
        // Set to 2, one count for each query below, and lowered by one in each callback.
        priceQueryCount = 2
        lastPriceQueryTime = SystemClock.elapsedRealtime()
        val subsList = monthlySkus.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS).build()
        }
        client().queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(subsList).build()
        ) { billingResult, productDetailsList ->
            runOnMainThread {
                priceQueryCount--
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // subscriptionPrice gives the last pricing phase of the chosen offer, so a
                    // trial-then-monthly offer shows the monthly price. Either value is null when
                    // the SKU was not returned.
                    productsState.value = subscriptionPrice(productDetailsList, "only_month1")
                    purchaseState.value = subscriptionPrice(productDetailsList, "only_month12")
                }
            }
        }
        // Lifetime SKUs are in-app products, so they are queried separately with the INAPP type.
        val productList =
            lifetimeSkus.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(
                    BillingClient.ProductType.INAPP
                ).build()
            }
        client().queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(
                productList
            ).build()
        ) { billingResult, productDetailsList ->
            runOnMainThread {
                priceQueryCount--
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    priceState.value = productDetailsList
                    pendingState.value = productDetailsList.firstOrNull { it.productId == "pro_lifetime" }
                        ?.oneTimePurchaseOfferDetails?.formattedPrice
                }
            }
        }
    }

    private fun client(): BillingClient = billingClient

    /**
     * Restores owned purchases after a successful connection. It runs only with an initialized,
     * ready client and flowStarted set. It is skipped while a restore is outstanding within 15
     * seconds of the last one.
     */
    private fun refreshPurchases() {
        if (::billingClient.isInitialized && billingClient.isReady && flowStarted) {
            if (refreshCount > 0 && SystemClock.elapsedRealtime() - lastRefreshTime < 15_000L) {
                logEvent("refreshPurchases")
                return
            }
            logEvent("refreshPurchases")
            restorePurchases("cold_start", null)
        }
    }

    /**
     * Logs a billing failure to analytics on every call, then sends the backend report through
     * sendFailureReport, which sends once per reason and SKU. The attempt count is included only
     * for sessions with isTrial set. lastResponseCode adds the last setup code to each analytics
     * event.
     */
    fun reportFailure(
        reason: String,
        session: PurchaseSession,
        responseCode: Int? = null,
        debugMessage: String? = null,
        stage: String,
        subResponseCode: Int? = null
    ) {
        AnalyticsLogger.logBillingFailure(
            reason,
            session.sku,
            session.mainId,
            session.screenId,
            responseCode,
            debugMessage,
            stage,
            if (session.isTrial) session.attempts else null,
            subResponseCode,
            lastResponseCode
        )
        sendFailureReport(reason, session, responseCode, debugMessage, stage)
    }

    /**
     * Removes the connect timeout and runs the deferred launch once. The field is cleared before
     * invoking, so a launch that defers again stores its new pending launch instead of being wiped
     * afterwards.
     */
    private fun runPendingLaunch() {
        mainHandler.removeCallbacks(launchTimeoutRunnable)
        val pending = pendingLaunch ?: return
        pendingLaunch = null
        logEvent("runPendingLaunch")
        pending.second.invoke()
    }

    /**
     * Shows the full-screen billing error dialog for a response code. It returns without a dialog
     * when the session is active, when the code maps to no status, or when the activity is missing
     * or not resumed. The wait dialog is hidden in every case.
     */
    private fun showFallbackDialog(session: PurchaseSession, responseCode: Int?) {
        hideWaitIndicator()
        if (session.active) {
            return
        }
        val error = ConnectionStatusMapper.statusFromCode(responseCode) ?: return
        val activity = session.activity ?: return
        if (!isActivityResumed(activity)) {
            return
        }
        // Retry reruns the session's launch closure, which builds a fresh session and goes through
        // the in-flight check again.
        val onRetry = session.onResult
        val storeIcon = try {
            // The store app's icon is drawn in the dialog, and a lookup or conversion failure just
            // leaves it out.
            val applicationIcon = activity.packageManager.getApplicationIcon("com.android.vending")
            applicationIcon.toBitmap().asImageBitmap()
        } catch (e: Exception) {
            null
        }
        // Assigned only after show(). The button lambdas read it when clicked, so they dismiss the
        // dialog that was actually shown.
        var shownDialog: ComponentDialog? = null
        val dialog = ComponentDialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        val content = ComposeView(activity)
        content.setContent {
            BillingErrorDialog(
                error = error,
                storeIcon = storeIcon,
                onRetry = {
                    shownDialog?.dismiss()
                    onRetry?.invoke()
                },
                onDismiss = { shownDialog?.dismiss() }
            )
        }
        dialog.setContentView(content)
        // Sets the window to match parent in both directions and lets content draw behind the
        // system bars.
        dialog.window?.let { window ->
            window.setLayout(-1, -1)
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        dialog.show()
        shownDialog = dialog
        // Back presses do not close the dialog, so it closes only through its retry or dismiss
        // actions.
        dialog.setCancelable(false)
    }

    // Shows the error dialog now, or once the activity resumes within five seconds.
    private fun showResultDialog(session: PurchaseSession, responseCode: Int) {
        if (ConnectionStatusMapper.statusFromCode(responseCode) == null) {
            return
        }
        val activity = session.activity ?: return
        if (isActivityResumed(activity)) {
            showFallbackDialog(session, responseCode)
            return
        }
        // An activity that is not a LifecycleOwner and not resumed gets no dialog at all.
        val owner = activity as? LifecycleOwner ?: return
        if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            // Example: with a failure at 1,000 ms elapsed, a resume at 4,000 ms shows the dialog
            // and a resume at 7,000 ms shows nothing. The observer is removed on the first resume
            // or destroy either way.
            val deadline = SystemClock.elapsedRealtime() + 5000L
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        source.lifecycle.removeObserver(this)
                        if (SystemClock.elapsedRealtime() <= deadline) {
                            showFallbackDialog(session, responseCode)
                        }
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                    }
                }
            })
        }
    }

    /**
     * Shows the wait dialog for a session, or only records the session when a dialog already
     * exists. Nothing is shown unless the activity is resumed. Cancelling the dialog ends the flow
     * as user_left for whichever session is current at that moment.
     */
    private fun showWaitIndicator(session: PurchaseSession) {
        waitSession = session
        // The scheduled show is removed first, so a direct call and a delayed call cannot both
        // create dialogs.
        waitIndicatorRunnable?.let { mainHandler.removeCallbacks(it) }
        waitIndicatorRunnable = null
        if (waitDialog == null) {
            val activity = session.activity
            if (activity != null && isActivityResumed(activity)) {
                val onCancel = { waitSession?.let { failUserLeft(it, "wait_cancelled") } }
                val dialog = ComponentDialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
                val content = ComposeView(activity)
                content.setContent { BillingWaitIndicator() }
                dialog.setContentView(content)
                dialog.window?.let { window ->
                    window.setLayout(-1, -1)
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                }
                dialog.show()
                dialog.setCancelable(true)
                dialog.setOnCancelListener { onCancel() }
                waitDialog = dialog
            }
        }
    }

    /**
     * Starts a new connection unless the client is already ready or connecting. An uninitialized
     * client also leads to a connection. The lifetime flag is reset to false before reconnecting,
     * and only a later verified grant sets it true again.
     */
    private fun checkBillingReady() {
        if (::billingClient.isInitialized) {
            if (billingClient.isReady) {
                return
            }
            if (billingClient.connectionState == BillingClient.ConnectionState.CONNECTING) {
                return
            }
        }
        lifetimeEntitled.value = false
        connectToBilling()
    }

    // Shows the wait indicator only if the flow takes longer than 400 ms.
    private fun scheduleWaitIndicator(session: PurchaseSession) {
        waitSession = session
        // An existing wait dialog is reused, and only the session it reports on changes.
        if (waitDialog != null) {
            return
        }
        // Any earlier scheduled show is removed, so at most one timer is pending.
        waitIndicatorRunnable?.let { mainHandler.removeCallbacks(it) }
        val runnable = Runnable { showWaitIndicator(session) }
        waitIndicatorRunnable = runnable
        mainHandler.postDelayed(runnable, 400L)
    }

    /**
     * Asks the backend for a verdict on one token and applies it to LiveData and secure prefs.
     * Active grants the kind named by the server and caches the token and grace hours. Denied
     * revokes and uncaches, with one delayed retry in one case. Unknown or any exception falls
     * back to handleUnverified. isSubscription is true only for purchase-flow results, and only
     * then is an integrity token fetched, otherwise an empty token is sent.
     */
    private suspend fun verifyAndGrant(
        kind: SubscriptionKind,
        productId: String,
        purchaseToken: String,
        isSubscription: Boolean,
        attempt: Int
    ) {
        val prefs = AppPrefs(application)
        try {
            val integrityToken = if (isSubscription) {
                IntegrityTokenFetcher.fetchIntegrityToken(application) ?: ""
            } else {
                ""
            }
            val packageName = PrefsNames.packageName(application).orEmpty()
            val verdict = ApiClientKtor.verifyPurchaseVerdict(
                productId,
                purchaseToken,
                integrityToken,
                packageName
            )
            when (verdict) {
                is ServerPurchaseVerdict.Active -> {
                    val response = verdict.response
                    // LIFETIME and PRO from the server override the kind guessed from the SKU. Any
                    // other entitlement keeps the caller's kind.
                    val resolvedKind = when (response.entitlement) {
                        "LIFETIME" -> SubscriptionKind.LIFETIME
                        "PRO" -> SubscriptionKind.SUBSCRIPTION
                        else -> kind
                    }
                    val securePrefs = prefs.securePrefs
                    securePrefs.edit { putString("purchaseToken", purchaseToken) }
                    prefs.setLastVerifiedAt(System.currentTimeMillis())
                    val grace = response.offlineGraceHours
                    // A non-positive server value is replaced by 168 hours for lifetime and 72 for
                    // subscriptions. For example, a server value of 0 on a PRO verdict stores 72.
                    val graceHours = if (grace <= 0) {
                        if (resolvedKind == SubscriptionKind.LIFETIME) 168 else 72
                    } else {
                        grace
                    }
                    securePrefs.edit { putInt("offlineGraceHours", graceHours) }
                    securePrefs.edit { putString("lastSku", productId) }
                    val provisionalToken = securePrefs.getString("provisionalToken", "") ?: ""
                    // A provisional grant for this same token is confirmed, so its provisional
                    // record is cleared.
                    if (provisionalToken == purchaseToken) {
                        securePrefs.edit { putString("provisionalToken", "") }
                        securePrefs.edit { putLong("provisionalSince", 0L) }
                    }
                    markEntitled(resolvedKind, prefs)
                    logEvent("verifyAndGrant")
                }

                is ServerPurchaseVerdict.Denied -> {
                    // Only the first attempt of a purchase-flow result retries, once, four seconds
                    // later with attempt 2. The second call cannot retry again, so the recursion
                    // stops at depth two.
                    if (isSubscription && attempt == 1 && verdict.reason == "PURCHASE_TOKEN_INVALID") {
                        logEvent("verifyAndGrant")
                        delay(4000L)
                        verifyAndGrant(kind, productId, purchaseToken, isSubscription, 2)
                        return
                    }
                    // Revokes only the flag for the kind guessed by the caller, not the
                    // server-mapped kind.
                    when (kind) {
                        SubscriptionKind.LIFETIME -> lifetimeEntitled.postValue(false)
                        SubscriptionKind.SUBSCRIPTION -> subscriptionEntitled.postValue(false)
                    }
                    val securePrefs = prefs.securePrefs
                    val cachedToken = securePrefs.getString("purchaseToken", "") ?: ""
                    // The cached token and verification time are wiped only when they belong to
                    // the denied token, so a different valid purchase keeps its cache.
                    if (cachedToken == purchaseToken) {
                        securePrefs.edit { putString("purchaseToken", "") }
                        prefs.setLastVerifiedAt(0L)
                    }
                    val provisionalToken = securePrefs.getString("provisionalToken", "") ?: ""
                    if (provisionalToken == purchaseToken) {
                        securePrefs.edit { putString("provisionalToken", "") }
                        securePrefs.edit { putLong("provisionalSince", 0L) }
                    }
                    logEvent("verifyAndGrant")
                }

                is ServerPurchaseVerdict.Unknown -> handleUnverified(
                    kind,
                    purchaseToken,
                    prefs,
                    verdict.reason
                )
            }
        } catch (e: Exception) {
            logEvent("verifyAndGrant")
            handleUnverified(kind, purchaseToken, prefs, "exception:" + e::class.simpleName)
        }
    }

    /**
     * Library callback for setup. It records the code and message for later failure reports. On OK
     * it resets the reconnect count, runs the deferred launch first, then loads prices and
     * restores purchases. On failure it reports and drops the deferred launch. No new connection
     * is started here.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        runOnMainThread {
            lastResponseCode = billingResult.responseCode
            lastErrorMessage = billingResult.debugMessage
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                reconnectAttempts = 0
                runPendingLaunch()
                queryProductPrices()
                refreshPurchases()
            } else {
                failPendingLaunch("setup_failed")
            }
        }
    }

    /**
     * Acknowledges one purchase and grants it on success. A failed result is logged and retried
     * after 1000 ms times the attempt number. Example: attempt 1 fails and retries after 1 s,
     * attempt 2 fails and retries after 2 s, attempt 3 fails and clears both flags without
     * granting. onSuccess runs after the grant.
     */
    fun acknowledgePurchase(
        purchase: Purchase,
        productId: String,
        isTrial: Boolean,
        flowId: String,
        isAlreadyLogged: Boolean,
        onSuccess: () -> Unit,
        attempt: Int
    ) {
        val token = purchase.purchaseToken
        val onResult: (BillingResult) -> Unit = { result ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                logEvent("acknowledgePurchase")
                grantPurchase(token, isTrial, flowId, isAlreadyLogged, productId)
                onSuccess.invoke()
            } else {
                logEvent("acknowledgePurchase")
                val mainId = purchaseExtras["mainId"] ?: "UNKNOWN"
                val screenId = purchaseExtras["screenId"] ?: "UNKNOWN"
                AnalyticsLogger.logBillingFailure(
                    "ack_failed",
                    productId,
                    mainId,
                    screenId
                )
                if (attempt < 3) {
                    mainHandler.postDelayed(
                        { acknowledgePurchase(purchase, productId, isTrial, flowId, isAlreadyLogged, onSuccess, attempt + 1) },
                        1000L * attempt
                    )
                } else {
                    launchInFlight = false
                    purchaseInFlight = false
                }
            }
        }
        // Without a client a result with code -1 is built, so this case goes through the same
        // logging and retry path as a library error.
        if (!::billingClient.isInitialized) {
            val result = BillingResult.newBuilder()
                .setResponseCode(-1)
                .setDebugMessage("billing client not created")
                .build()
            onResult(result)
            return
        }
        val ackParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(token).build()
        // The library's callback is moved to the main thread before it touches flags or posts
        // retries.
        billingClient.acknowledgePurchase(ackParams) { result ->
            runOnMainThread { onResult(result) }
        }
    }

    /**
     * Library callback when the service drops. It reconnects through the same check used before
     * launches.
     */
    override fun onBillingServiceDisconnected() {
        runOnMainThread { checkBillingReady() }
    }

    /**
     * Creates a client when none exists or the current one is closed, then starts connecting
     * unless it is already connecting or connected. Each started attempt is counted, and the
     * result arrives in onBillingSetupFinished.
     */
    private fun connectToBilling() {
        if (!::billingClient.isInitialized ||
            billingClient.connectionState == BillingClient.ConnectionState.CLOSED
        ) {
            billingClient = PlayStoreStandIn()
        }
        val state = billingClient.connectionState
        if (state != BillingClient.ConnectionState.CONNECTING &&
            state != BillingClient.ConnectionState.CONNECTED
        ) {
            reconnectAttempts++
            billingClient.startConnection(this)
            return
        }
        logEvent("connectToGP")
    }

    /**
     * Builds a session from the current extras for reports made outside a launch. The type is
     * lifetime only when the id is a lifetime SKU, so an empty id gives subscription.
     */
    private fun buildRequest(productId: String): PurchaseSession {
        val mainId = purchaseExtras["mainId"] ?: "UNKNOWN"
        val screenId = purchaseExtras["screenId"] ?: "UNKNOWN"
        val position = purchaseExtras["position"] ?: "UNKNOWN"
        val type = if (lifetimeSkus.contains(productId)) "lifetime" else "subscription"
        return PurchaseSession(productId, mainId, screenId, position, type, false)
    }

    /**
     * Stores the launch to run once connected. A launch deferred earlier is replaced without being
     * reported. The check is posted, so the connection starts on the main thread after the caller
     * returns.
     */
    fun deferLaunch(session: PurchaseSession, launch: () -> Unit) {
        pendingLaunch = Pair(session, launch)
        logEvent("deferLaunch")
        mainHandler.post { checkBillingReady() }
    }

    /**
     * Drops the deferred launch after a failed or timed-out connection. It reports
     * billing_not_connected with the last setup code and message, and shows the fallback dialog
     * for that code. It does nothing when no launch is waiting.
     */
    private fun failPendingLaunch(stage: String) {
        mainHandler.removeCallbacks(launchTimeoutRunnable)
        val pending = pendingLaunch ?: return
        pendingLaunch = null
        reportFailure(
            "billing_not_connected",
            pending.first,
            lastResponseCode,
            lastErrorMessage,
            stage
        )
        showFallbackDialog(pending.first, lastResponseCode)
    }

    /**
     * Ends a flow the user left, for example by cancelling the wait dialog. It hides the dialog,
     * clears both flags and reports user_left. No error dialog is shown.
     */
    private fun failUserLeft(session: PurchaseSession, stage: String) {
        hideWaitIndicator()
        launchInFlight = false
        purchaseInFlight = false
        logEvent("failUserLeft")
        reportFailure("user_left", session, stage = stage)
    }

    /**
     * Records a granted purchase. For a token not yet logged, it sends subscription_activated with
     * the paywall context and, for flow results, the price and currency. It then appends the token
     * to an encrypted persisted list. Both flags are cleared on every call. Entitlement itself is
     * set by verifyAndGrant, not here.
     */
    fun grantPurchase(
        token: String,
        isTrial: Boolean,
        flowId: String,
        isAlreadyLogged: Boolean,
        productId: String
    ) {
        val extras = purchaseExtras
        val screenId = extras["screenId"] ?: "UNKNOWN"
        val mainId = extras["mainId"] ?: "UNKNOWN"
        if (!isAlreadyLogged) {
            // Price and currency are read only for purchase-flow results. A missing or unparsable
            // price is sent as activation_price_missing yes.
            val localizedPrice = if (isTrial) {
                extras["price"]?.toDoubleOrNull()
            } else {
                null
            }
            val priceMissing = isTrial && localizedPrice == null
            val currencyCode = if (isTrial) extras["currency"] else null
            val params = Bundle().apply {
                putString("activation_source", flowId)
                putString("activation_sku", productId)
                putString("activation_feature_trigger", screenId)
                putString("activation_paywall_version", mainId)
                putString(
                    "paywall_trigger_origin",
                    WindowAppearanceHelper.triggerOrigin
                )
                localizedPrice?.let {
                    putDouble("activation_price", it)
                }
                if (currencyCode != null) {
                    putString("activation_currency", currencyCode)
                }
                putString(
                    "activation_price_missing",
                    if (priceMissing) "yes" else "no"
                )
            }
            AnalyticsLogger.logEvent(params, "subscription_activated")
        }
        if (isTrial && !isAlreadyLogged) {
            val position = extras["position"] ?: "UNKNOWN"
            val month = extras["month"] ?: "UNKNOWN"
            AnalyticsLogger.logSubscriptionAttemptResult(
                "success",
                mainId,
                screenId,
                position,
                month
            )
        }
        launchInFlight = false
        purchaseInFlight = false
        if (!isAlreadyLogged) {
            // Uses encrypted prefs when the master key and file can be created, and a plain prefs
            // file otherwise.
            val preferences: SharedPreferences = try {
                val masterKey = MasterKey.Builder(application)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
                EncryptedSharedPreferences.create(
                    application,
                    "billing_secure_prefs",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e: Exception) {
                application.getSharedPreferences("billing_secure_prefs_fallback", 0)
            }
            try {
                var array = JSONArray(preferences.getString("logged_purchase_tokens_json", "[]") ?: "[]")
                for (i in 0 until array.length()) {
                    // A token already present returns before writing, so the list holds each token
                    // once.
                    if (array.getString(i) == token) {
                        return
                    }
                }
                array.put(token)
                // Only the 20 most recent tokens are kept.
                if (array.length() > 20) {
                    val trimmed = JSONArray()
                    for (i in array.length() - 20 until array.length()) {
                        trimmed.put(array.getString(i))
                    }
                    array = trimmed
                }
                preferences.edit().putString("logged_purchase_tokens_json", array.toString()).apply()
            } catch (e: Exception) {
                logEvent("addLoggedToken")
                // A stored value that is not a valid JSON array is replaced by a list holding only
                // this token.
                val reset = JSONArray().put(token).toString()
                preferences.edit().putString("logged_purchase_tokens_json", reset).apply()
            }
        }
    }

    /**
     * Posts rather than sets the flag because it is called from the IO coroutine in
     * verifyAndGrant. isSubscribed is set true for both kinds.
     */
    fun markEntitled(kind: SubscriptionKind, prefs: AppPrefs) {
        when (kind) {
            SubscriptionKind.LIFETIME -> lifetimeEntitled.postValue(true)
            SubscriptionKind.SUBSCRIPTION -> subscriptionEntitled.postValue(true)
        }
        prefs.isSubscribed = true
    }

    // Grants access offline within the grace period or for three days on a provisional token.
    fun handleUnverified(
        kind: SubscriptionKind,
        purchaseToken: String,
        prefs: AppPrefs,
        reason: String
    ) {
        val now = System.currentTimeMillis()
        val securePrefs = prefs.securePrefs
        // Stored grace hours are converted to milliseconds, with 72 hours when none was stored.
        // For example, 72 gives 259,200,000 ms.
        val grace = securePrefs.getInt("offlineGraceHours", 72) * 3_600_000L
        val cachedToken = securePrefs.getString("purchaseToken", "") ?: ""
        val lastVerifiedAt = securePrefs.getLong("lastVerifiedAt", 0L)
        // Example: with 72 grace hours and a verification of this token 10 hours ago, access is
        // granted again offline.
        if (cachedToken == purchaseToken && lastVerifiedAt > 0L && now - lastVerifiedAt < grace) {
            markEntitled(kind, prefs)
            logEvent("verifyAndGrant")
            return
        }
        val provisionalToken = securePrefs.getString("provisionalToken", "") ?: ""
        // The first unverified sighting of a token starts a provisional period from now and grants
        // immediately.
        if (provisionalToken != purchaseToken) {
            securePrefs.edit { putString("provisionalToken", purchaseToken) }
            securePrefs.edit { putLong("provisionalSince", now) }
            markEntitled(kind, prefs)
            logEvent("verifyAndGrant")
            return
        }
        val provisionalSince = securePrefs.getLong("provisionalSince", 0L)
        // The same provisional token keeps access until three days after provisionalSince. Past
        // that nothing is granted, but the entitlement flags are also not set false here.
        if (now - provisionalSince < 259_200_000L) {
            markEntitled(kind, prefs)
            logEvent("verifyAndGrant")
            return
        }
        logEvent("verifyAndGrant")
    }

    /**
     * Handles a cancel or fail result from the purchase flow. Only the first of each kind per
     * launch acts. It restores the paywall context when it is missing, logs the attempt result,
     * and sends a backend report. purchaseInFlight is cleared at once, while launchInFlight is
     * cleared 800 ms later, so a launch asked for within that window is still rejected.
     */
    fun handlePurchaseFailure(code: Int, flowId: String, message: String?) {
        val targetFlag = when (flowId) {
            "cancel" -> cancelled
            "fail" -> failed
            else -> false
        }
        if (targetFlag) {
            return
        }
        // Empty extras are reloaded from the metadata JSON in secure prefs, and every key is
        // copied as a string. A parse or prefs error leaves the extras empty.
        if (purchaseExtras.isEmpty()) {
            try {
                val prefs: SharedPreferences = try {
                    val masterKey = MasterKey.Builder(application)
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        .build()
                    EncryptedSharedPreferences.create(
                        application,
                        "billing_secure_prefs",
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                } catch (e: Exception) {
                    application.getSharedPreferences("billing_secure_prefs_fallback", 0)
                }
                val metaJson = prefs.getString("last_purchase_meta_json", "") ?: ""
                if (metaJson.isNotEmpty()) {
                    val json = JSONObject(metaJson)
                    val map = LinkedHashMap<String, String>()
                    val iterator = json.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        map[key] = json.getString(key)
                    }
                    purchaseExtras = map
                    logEvent(flowId.uppercase(Locale.ROOT))
                }
            } catch (e: Exception) {
                logEvent(flowId.uppercase(Locale.ROOT))
            }
        }

        val mainId = purchaseExtras["mainId"] ?: "UNKNOWN"
        val screenId = purchaseExtras["screenId"] ?: "UNKNOWN"
        val position = purchaseExtras["position"] ?: "UNKNOWN"
        val month = purchaseExtras["month"] ?: "UNKNOWN"

        AnalyticsLogger.logSubscriptionAttemptResult(
            flowId,
            mainId,
            screenId,
            position,
            month
        )

        val sku = purchaseExtras["month"] ?: "UNKNOWN"
        val productType = if (purchaseExtras["position"] != "lifetime") "subscription" else "lifetime"
        val appPrefs = AppPrefs(application)
        scope.launch {
            PurchaseFailureReport(
                productId = sku,
                responseCode = code,
                debugMessage = message,
                productType = productType,
                flowResult = flowId,
                reason = null,
                stage = null,
                mainId = mainId,
                screenId = screenId,
                position = position,
                prefs = appPrefs
            ).run()
        }
        // Set after reporting, so a second cancel or fail in the same launch returns at the top.
        when (flowId) {
            "cancel" -> cancelled = true
            "fail" -> failed = true
        }
        purchaseInFlight = false
        Handler(Looper.getMainLooper()).postDelayed({ launchInFlight = false }, 800L)
    }

    /**
     * A pending purchase gets a toast and a pending report only the first time its token is seen.
     * Every call clears the flags so a new launch can start. Nothing is granted until the purchase
     * is delivered again as PURCHASED.
     */
    fun handlePendingPurchase(purchase: Purchase, flowId: String) {
        logEvent(flowId)
        val token: String = purchase.purchaseToken
        if (pendingTokens.add(token)) {
            ToastUtils.show(application, R.string.gp6, false)
            val productId = purchase.products.firstOrNull().orEmpty()
            reportFailure(
                "pending",
                buildRequest(productId),
                stage = "pending_purchase"
            )
        }
        launchInFlight = false
        purchaseInFlight = false
    }

    /**
     * Logs a purchase in neither PURCHASED nor PENDING state, with its numeric state in the stage
     * (for example state_0), and clears both flags.
     */
    fun handleUnknownPurchaseState(purchase: Purchase, flowId: String) {
        purchase.purchaseState
        logEvent(flowId)
        val sku = purchase.products.firstOrNull().orEmpty()
        val mainId = purchaseExtras["mainId"] ?: "UNKNOWN"
        val screenId = purchaseExtras["screenId"] ?: "UNKNOWN"
        AnalyticsLogger.logBillingFailure(
            "early_return_2",
            sku,
            mainId,
            screenId,
            null,
            null,
            "state_${purchase.purchaseState}"
        )
        launchInFlight = false
        purchaseInFlight = false
    }

    /**
     * Removes both the delayed show and the timeout before dismissing, so neither fires after the
     * restore ends. Errors from dismiss are caught and only traced.
     */
    private fun hideRestoreWait() {
        restoreWaitRunnable?.let { mainHandler.removeCallbacks(it) }
        restoreWaitRunnable = null
        mainHandler.removeCallbacks(restoreTimeoutRunnable)
        val dialog = restoreDialog ?: return
        restoreDialog = null
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            logEvent("hideRestoreWait")
        }
    }

    /**
     * Also clears waitSession, so a cancel listener firing later finds no session and reports
     * nothing.
     */
    fun hideWaitIndicator() {
        waitIndicatorRunnable?.let { mainHandler.removeCallbacks(it) }
        waitIndicatorRunnable = null
        waitSession = null
        val dialog = waitDialog ?: return
        waitDialog = null
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            logEvent("hideWaitIndicator")
        }
    }

    /**
     * Queries owned subscriptions and in-app purchases in parallel and feeds each one through the
     * matching handler. handledTokens stops double handling of tokens already seen. When both
     * queries have answered, it hides the restore dialog and passes the callback true if any OK
     * query returned a purchase, even one later rejected.
     */
    @Suppress("DEPRECATION")
    fun restorePurchases(source: String, callback: ((Boolean) -> Unit)?) {
        refreshCount = 2
        lastRefreshTime = SystemClock.elapsedRealtime()
        var restored = false
        // Runs once per query. The callback and dialog hiding happen when the count reaches zero,
        // that is after the second answer.
        val onQueryDone = {
            refreshCount--
            if (refreshCount <= 0) {
                hideRestoreWait()
                callback?.invoke(restored)
            }
        }
        billingClient.queryPurchasesAsync("subs") { billingResult, purchases ->
            runOnMainThread {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    purchases.forEach {
                        restored = true
                        processPurchase(it, false, source)
                    }
                }
                onQueryDone()
            }
        }
        billingClient.queryPurchasesAsync("inapp") { billingResult, purchases ->
            runOnMainThread {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    purchases.forEach {
                        restored = true
                        processLifetimePurchase(it, false, source)
                    }
                }
                onQueryDone()
            }
        }
    }

    // Shows the wait indicator during a restore started from a screen, until the restore ends.
    fun recoverSubscription(activity: Activity) {
        // Any earlier restore dialog or timer is cleared first, so repeated taps keep at most one
        // pending dialog.
        hideRestoreWait()
        val runnable = Runnable {
            // The dialog appears only if the restore is still running after 400 ms and the
            // activity is still resumed.
            if (isActivityResumed(activity)) {
                val dialog = ComponentDialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
                dialog.setContentView(ComposeView(activity).apply { setContent { BillingWaitIndicator() } })
                dialog.show()
                restoreDialog = dialog
            }
        }
        restoreWaitRunnable = runnable
        mainHandler.postDelayed(runnable, 400L)
        mainHandler.postDelayed(restoreTimeoutRunnable, 10_000L)
    }

    @Suppress("DEPRECATION")
    fun consumePurchase(skuId: String, reason: String) {
        billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP) { _, purchases ->
            purchases.filter { skuId in it.products }.forEach {
                val params = ConsumeParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
                billingClient.consumeAsync(params) { _, _ -> logEvent(reason) }
            }
        }
    }

    /**
     * Starts a subscription purchase. It rejects the call while a launch is in flight, and reports
     * and shows a dialog when subscriptions are unsupported. Otherwise it sets the flags,
     * schedules the wait dialog, loads details and launches the flow with the chosen offer. If the
     * client is not ready, the launch is deferred and this same method runs again once setup
     * succeeds.
     */
    fun launchSubscription(
        activity: Activity,
        subscriptionType: String,
        mainId: String,
        screenId: String,
        position: String?,
        planDuration: String?
    ) {
        val session =
            PurchaseSession(subscriptionType, mainId, screenId, position, "subscription", true)
        session.activity = activity
        // The retry button of the error dialog calls this, rerunning the whole launch with the
        // same arguments.
        session.onResult = {
            launchSubscription(activity, subscriptionType, mainId, screenId, position, planDuration)
        }
        if (launchInFlight) {
            logEvent("launchBillingFlow")
            AnalyticsLogger.logBillingFailure(
                "early_return_1",
                subscriptionType,
                mainId,
                screenId
            )
            return
        }
        if (::billingClient.isInitialized && billingClient.isReady) {
            val featureResult =
                billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            if (featureResult.responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                logEvent("launchBillingFlow")
                reportFailure(
                    "product_not_loaded",
                    session,
                    featureResult.responseCode,
                    featureResult.debugMessage,
                    "feature_not_supported"
                )
                showFallbackDialog(session, featureResult.responseCode)
                return
            }
            // Flags are set before the async query, so a second tap during the query is rejected
            // at the check above.
            launchInFlight = true
            cancelled = false
            failed = false
            purchaseInFlight = true
            scheduleWaitIndicator(session)
            queryProductAndLaunch(session, "subs") { _, productDetails ->
                purchaseExtras = mapOf(
                    "mainId" to mainId,
                    "screenId" to screenId,
                    "position" to (position ?: "UNKNOWN")
                )
                // A product without subscription offers gives null here, and the flow then
                // launches without an offer token.
                val offerToken = selectOffer(productDetails)?.offerToken
                val detailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                if (offerToken != null) {
                    detailsParams.setOfferToken(offerToken)
                }
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(detailsParams.build()))
                    .build()
                val launchResult = billingClient.launchBillingFlow(activity, flowParams)
                logBillingFlowLaunch(session, launchResult, planDuration)
            }
            return
        }
        logEvent("launchBillingFlow")
        scheduleWaitIndicator(session)
        deferLaunch(session) {
            launchSubscription(activity, subscriptionType, mainId, screenId, position, planDuration)
        }
    }

    /**
     * Starts a lifetime in-app purchase the same way as launchSubscription, without the
     * subscription feature check and without an offer token. The signature takes screenId before
     * mainId, while the session stores them in mainId, screenId order.
     */
    fun launchLifetime(
        activity: Activity,
        idLifetime: String,
        screenId: String,
        mainId: String,
        position: String?
    ) {
        val session =
            PurchaseSession(idLifetime, mainId, screenId, position, "lifetime", true)
        session.activity = activity
        session.onResult = {
            launchLifetime(activity, idLifetime, screenId, mainId, position)
        }
        if (launchInFlight) {
            logEvent("launchLifetimePurchaseId")
            AnalyticsLogger.logBillingFailure(
                "early_return_1",
                idLifetime,
                mainId,
                screenId
            )
            return
        }
        if (::billingClient.isInitialized && billingClient.isReady) {
            launchInFlight = true
            cancelled = false
            failed = false
            purchaseInFlight = true
            scheduleWaitIndicator(session)
            queryProductAndLaunch(session, "inapp") { _, productDetails ->
                purchaseExtras = mapOf(
                    "mainId" to mainId,
                    "screenId" to screenId,
                    "position" to (position ?: "UNKNOWN")
                )
                val detailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(detailsParams))
                    .build()
                val launchResult = billingClient.launchBillingFlow(activity, flowParams)
                logBillingFlowLaunch(session, launchResult, "lifetime")
            }
            return
        }
        logEvent("launchLifetimePurchaseId")
        scheduleWaitIndicator(session)
        deferLaunch(session) {
            launchLifetime(activity, idLifetime, screenId, mainId, position)
        }
    }

    /**
     * Logs the launch attempt with its response code and retry count. On OK the session is kept in
     * pendingBillingFlow and the flags stay set until onPurchasesUpdated. On any other code both
     * flags are cleared and launch_failed is reported once per SKU.
     */
    private fun logBillingFlowLaunch(
        session: PurchaseSession,
        billingResult: BillingResult,
        planDuration: String?
    ) {
        val bundle = Bundle().apply {
            putString("billing_sku", session.sku)
            putString("billing_plan_duration", planDuration)
            putString("billing_paywall_version", session.mainId)
            putString("billing_feature_trigger", session.screenId)
            putInt("billing_launch_response_code", billingResult.responseCode)
            putInt("billing_retry_count", session.attempts)
        }
        AnalyticsLogger.logEvent(bundle, "billing_flow_launched")
        val responseCode = billingResult.responseCode
        pendingBillingFlow = if (responseCode == BillingClient.BillingResponseCode.OK) session else null
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            launchInFlight = false
            purchaseInFlight = false
            sendFailureReport(
                "launch_failed",
                session,
                billingResult.responseCode,
                billingResult.debugMessage,
                "launch_not_ok"
            )
        }
    }

    companion object {
        @Volatile
        var instance: BillingManager? = null

        /**
         * Double-checked locking on the volatile field gives one shared instance even when first
         * called from several threads.
         */
        fun getInstance(application: Application): BillingManager =
            instance ?: synchronized(this) { instance ?: BillingManager(application).also { instance = it } }

        /**
         * Picks the product's preferred offer and returns the price of its last pricing phase, or
         * null when the product, offer or phases are missing.
         */
        private fun subscriptionPrice(list: List<ProductDetails>, sku: String): String? =
            list.firstOrNull { it.productId == sku }?.let { selectOffer(it) }
                ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice

        val monthlySkus: List<String> = listOf(
            "month1",
            "month6",
            "month12",
            "only_month1",
            "only_month6",
            "only_month12",
            "only_month1_local",
            "only_month6_local",
            "only_month12_local"
        )
        val lifetimeSkus: List<String> = listOf(
            "pro_lifetime",
            "pro_lifetime4",
            "pro_lifetime_local"
        )

        // Prefers an offer with a single pricing phase, otherwise the first offer.
        fun selectOffer(productDetails: ProductDetails): ProductDetails.SubscriptionOfferDetails? {
            // In-app products have no subscription offers and give null.
            val offers = productDetails.subscriptionOfferDetails ?: return null
            // Example: with offers of two phases and one phase, the one-phase offer is chosen.
            // With only multi-phase offers, the first is used.
            return offers.firstOrNull { it.pricingPhases.pricingPhaseList.size == 1 }
                ?: offers.firstOrNull()
        }

        /**
         * A finishing or destroyed activity is never treated as resumed. An activity that is not a
         * LifecycleOwner but is still alive counts as resumed.
         */
        fun isActivityResumed(activity: Activity?): Boolean {
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return false
            }
            return (activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(
                Lifecycle.State.RESUMED
            ) ?: true
        }

        /**
         * Checks the purchase's signature against its original JSON with SHA1withRSA and the app's
         * X.509 public key from BillingKeys. Empty JSON, key or signature, and an undecodable
         * signature give false. A key that does not parse throws an IOException to the caller.
         */
        fun isSignatureValid(purchase: Purchase): Boolean {
            logEvent("isSignatureValid")
            val signature = purchase.signature
            logEvent("isSignatureValid")
            val publicKey = BillingKeys.BASE64_PUBLIC_KEY
            val originalJson = purchase.originalJson
            if (TextUtils.isEmpty(originalJson) || TextUtils.isEmpty(publicKey) ||
                TextUtils.isEmpty(signature)
            ) {
                return false
            }
            val key: PublicKey = try {
                KeyFactory.getInstance("RSA").generatePublic(
                    X509EncodedKeySpec(Base64.decode(publicKey, 0))
                )
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            } catch (e: InvalidKeySpecException) {
                throw IOException("Invalid key specification: $e")
            }
            val sigBytes = try {
                // Flag 0 is the default Base64 mode, and a malformed signature string throws
                // IllegalArgumentException, which is turned into false here.
                Base64.decode(signature, 0)
            } catch (e: IllegalArgumentException) {
                return false
            }
            return try {
                val sig: Signature = Signature.getInstance("SHA1withRSA")
                sig.initVerify(key)
                sig.update(originalJson.toByteArray(Charsets.UTF_8))
                sig.verify(sigBytes)
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            } catch (e: InvalidKeyException) {
                false
            } catch (e: SignatureException) {
                false
            }
        }

        /**
         * Looks the token up in the JSON list kept in AppPrefs' secure prefs. A missing or
         * unparsable list gives false.
         */
        fun isTokenLogged(prefs: AppPrefs, token: String): Boolean {
            try {
                val array = JSONArray(
                    prefs.securePrefs.getString("logged_purchase_tokens_json", "[]") ?: "[]"
                )
                for (i in 0 until array.length()) {
                    if (array.getString(i) == token) {
                        return true
                    }
                }
            } catch (e: Exception) {
            }
            return false
        }

        /** Debug trace hook; produces no output. */
        fun logEvent(tag: String) {
            @Suppress("UNUSED_VARIABLE")
            val title = "IN_APP_REPO $tag"
        }
    }
}
