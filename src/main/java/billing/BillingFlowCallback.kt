/*
 * Handles the result of a product-details query by launching the Play Billing purchase flow for
 * the product's one-time offer, or reporting a failure through the manager when no offer with a
 * pricing phase is found. Before launching, it hides the wait indicator and stops if the session
 * is already active. It also fails the session if the session's activity is no longer resumed. It
 * then records the screen context and price on the manager and stores them as JSON in encrypted
 * preferences, falling back to plain ones. The launch result goes back to the manager for logging.
 */
package billing

import android.app.Activity
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.common.api.internal.h1_2
import org.json.JSONObject
import prefs.EncryptedPrefs

internal class BillingFlowCallback(
	private val manager: BillingManager,
	private val session: PurchaseSession,
	private val mainId: String,
	private val screenId: String,
	private val position: String,
	private val month: String,
	private val activity: Activity,
	private val logTag: String
) : (ProductDetails, BillingResult) -> Unit {
	override fun invoke(productDetails: ProductDetails, billingResult: BillingResult) {
		val offer = BillingManager.findOneTimeOffer(productDetails)
		// Only the first pricing phase supplies the price; a null offer or an empty phase list
		// both end in the product-not-loaded branch.
		val pricingPhase = if (offer != null) offer.pricingPhases.pricingPhaseList.firstOrNull() else null

		if (offer != null && pricingPhase != null) {
			manager.hideWaitIndicator()
			// An active session means a flow is already under way, so returning here keeps a
			// second launch from starting; the indicator is hidden either way.
			if (session.active) {
				return
			}

			// Checks the session's activity, not the one passed in; if it is not resumed, the
			// session fails as user-left with reason "before_launch".
			if (!BillingManager.isActivityResumed(session.activity)) {
				manager.failUserLeft(session, "before_launch")
				return
			}

			// Price is micros over one million, e.g. 4990000 micros gives "4.99".
			manager.purchaseExtras = mapOf(
				"mainId" to mainId,
				"screenId" to screenId,
				"position" to position,
				"month" to month,
				"price" to (pricingPhase.priceAmountMicros / 1E06).toString(),
				"currency" to pricingPhase.priceCurrencyCode
			)

			// Store the purchase metadata in the secure preferences
			try {
				val application = manager.application

				PreferenceManager.getDefaultSharedPreferences(application)
				application.getSharedPreferences("MARKET_SETT", 0)
				application.getSharedPreferences("FavoriteTermsList", 0)
				application.getSharedPreferences("APP_UPDATE", 0)

				// If building the encrypted store throws, a plain "_fallback" file is used, so the
				// metadata is still saved, though unencrypted.
				val securePrefs: SharedPreferences = try {
					val keyBuilder = h1_2(application)
					keyBuilder.s()
					EncryptedPrefs.create(application, "billing_secure_prefs", keyBuilder.d())
				} catch (e: Exception) {
					application.getSharedPreferences("billing_secure_prefs_fallback", 0)
				}

				// The whole extras map becomes one JSON string under a single key; apply writes
				// asynchronously.
				val metaJson: String = JSONObject(manager.purchaseExtras).toString()
				securePrefs.edit().putString("last_purchase_meta_json", metaJson).apply()
				manager.purchaseExtras.toString()
				BillingManager.logEvent("launchBillingFlow")
			} catch (e: Exception) {
				e.message
				BillingManager.logEvent("launchBillingFlow")
			}

			val flowParamsBuilder = BillingFlowParams.newBuilder()
			val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
				.setProductDetails(productDetails)
				.setOfferToken(offer.offerToken)
				.build()
			flowParamsBuilder.setProductDetailsParamsList(listOf(productDetailsParams))

			val defaultPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

			activity.getSharedPreferences("MARKET_SETT", 0)
			activity.getSharedPreferences("FavoriteTermsList", 0)
			activity.getSharedPreferences("APP_UPDATE", 0)

			try {
				val keyBuilder = h1_2(activity)
				keyBuilder.s()
				EncryptedPrefs.create(activity, "billing_secure_prefs", keyBuilder.d())
			} catch (e: Exception) {
				activity.getSharedPreferences("billing_secure_prefs_fallback", 0)
			}

			// The account id is the default preferences' "userId"; if it is absent, an empty
			// string is sent.
			flowParamsBuilder.setObfuscatedAccountId(defaultPrefs.getString("userId", "") ?: "")
			val launchResult: BillingResult = manager.billingClient.launchBillingFlow(activity, flowParamsBuilder.build())
			manager.logBillingFlowLaunch(session, launchResult, logTag)
		} else {
			// Reached when no one-time offer or pricing phase exists; the query result is passed
			// along for the failure report.
			manager.failProductQuery(session, "product_not_loaded", "no_offer", billingResult)
		}
	}
}
