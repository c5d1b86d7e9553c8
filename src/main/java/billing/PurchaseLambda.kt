/*
 * Bundles four unrelated two-argument callbacks, chosen by the kind each public constructor sets.
 * Kind 0 takes a product-details result and starts a purchase through BillingManager, kind 1 shows
 * VelnoVanScreen.Content, kind 2 wraps ScreenContent, and any other kind shows
 * DifficultyScreens.Screen. Each constructor fills the seven untyped fields in a different order,
 * and invoke casts them back by position, so a constructor and its branch must change together.
 * For kind 0 the arguments are the h8.j_2 details and the h8.f_2 result; for the other kinds the
 * first argument is f1.q_2.
 */
package billing

import app.auth.VelnoVanHelper
import app.auth.AcademyUserRepository
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import academy.onboarding.VelnoVanScreen
import auth.AuthScreenState
import com.google.android.gms.common.api.internal.h1_2
import com.google.android.gms.internal.play_billing.zzbl
import da.f2_2
import app.academy.ui3.DifficultyScreens
import org.json.JSONObject
import screens.ScreenContent
import screens.ScreenModel
import selection.SelectionState
import settings.SettingsConfig
import settings.SettingsModel

class PurchaseLambda private constructor(
    private val kind: Int,
    val viewModel: Any?,
    val purchaseState: Any?,
    val mainId: Any?,
    val screenId: Any?,
    val position: Any?,
    val month: Any?,
    val activity: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Fields are filled in this order: viewModel=manager, purchaseState=session, then mainId,
     * screenId, position, month and activity.
     */
    constructor(activity: Activity, session: PurchaseSession, manager: BillingManager, mainId: String, screenId: String, position: String, month: String) : this(
        0, manager, session, mainId, screenId, position, month, activity,
    )

    /**
     * changed is accepted but not stored; branch 1 passes a fixed f1.s_2.J(1572865) instead.
     */
    constructor(screen: VelnoVanScreen, context: Context, authHelper: VelnoVanHelper, userRepository: AcademyUserRepository, onDismiss: Function0<Unit>, screenState: AuthScreenState, onComplete: Function0<Unit>, changed: Int) : this(
        1, screen, context, authHelper, userRepository, onDismiss, screenState, onComplete,
    )

    /**
     * The mapping is firstText to mainId, secondText to screenId, thirdText to position,
     * secondImage to month and thirdImage to activity; branch 2 reads the fields back with this
     * same mapping.
     */
    constructor(model: ScreenModel, firstImage: x5.h_2, secondImage: x5.h_2, firstText: String, thirdImage: x5.h_2, secondText: String, thirdText: String) : this(
        2, model, firstImage, firstText, secondText, thirdText, secondImage, thirdImage,
    )

    /**
     * label is stored in mainId and onSelect in activity, and changed is dropped.
     */
    constructor(context: Context, items: List<Any?>, selectionState: SelectionState, settingsConfig: SettingsConfig, settingsModel: SettingsModel, label: String, onSelect: Function2<Any?, Any?, Unit>, changed: Int) : this(
        3, context, items, label, selectionState, settingsConfig, settingsModel, onSelect,
    )

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val manager = viewModel as BillingManager
                val session = purchaseState as PurchaseSession
                val mainIdValue = mainId as String
                val screenIdValue = screenId as String
                val positionValue = position as String
                val monthValue = month as String
                val launchActivity = activity as Activity
                val details = first as h8.j_2
                val result = second as h8.f_2
                val offer = details.a()
                // When details.a() returns null, no offer is available, so the failure is reported
                // with the billing result and nothing is launched.
                if (offer == null) {
                    manager.reportFailure(session, "product_not_loaded", "no_offer", result)
                } else {
                    // prepareLaunch runs before the cancellation check, so it happens even for a
                    // session that is then dropped.
                    manager.prepareLaunch()
                    // A cancelled session stops with no report, while a session whose launchState
                    // fails canLaunch is cancelled with reason before_launch.
                    if (!session.cancelled) {
                        if (!BillingManager.canLaunch(session.launchState)) {
                            manager.cancelPurchase(session, "before_launch")
                        } else {
                            // The price is offer.b divided by 1e6, so 4990000 is stored as 4.99.
                            // The map is built before the launch so that the stored metadata
                            // describes this attempt.
                            manager.lastPurchaseMeta = mapOf(
                                "mainId" to mainIdValue,
                                "screenId" to screenIdValue,
                                "position" to positionValue,
                                "month" to monthValue,
                                "price" to (offer.b / 1e6).toString(),
                                "currency" to offer.c,
                            )
                            // Saving the metadata is best effort: any exception is only logged
                            // through logFailure, and the purchase flow continues.
                            try {
                                val app = manager.application
                                app.getSharedPreferences(f2_2.a(app), 0)
                                app.getSharedPreferences("MARKET_SETT", 0)
                                app.getSharedPreferences("FavoriteTermsList", 0)
                                app.getSharedPreferences("APP_UPDATE", 0)
                                // Encrypted preferences, with a plain fallback if they cannot be opened
                                val preferences: SharedPreferences = try {
                                    val masterKey = h1_2(app)
                                    masterKey.s()
                                    d7.b_2.a(app, "billing_secure_prefs", masterKey.d())
                                } catch (e: Exception) {
                                    app.getSharedPreferences("billing_secure_prefs_fallback", 0)
                                }
                                // The map is stored as JSON under last_purchase_meta_json. apply()
                                // returns before the write reaches disk.
                                val metaJson = JSONObject(manager.lastPurchaseMeta as Map<*, *>).toString()
                                val editor = preferences.edit()
                                editor.putString("last_purchase_meta_json", metaJson)
                                editor.apply()
                            } catch (e: Exception) {
                                e.message
                                BillingManager.logFailure("launchLifetimePurchaseId")
                            }
                            val flowParams = c8.m_2(18)
                            flowParams.d = ek.b_2(2)
                            val productParams = c8.l_2(6, false)
                            productParams.b = details
                            // details.a() is read again, and its d is copied into productParams.c
                            // only when it is not null.
                            if (details.a() != null) {
                                val offerToken = details.a()!!.d
                                if (offerToken != null) {
                                    productParams.c = offerToken
                                }
                            }
                            zzbl.zzc(productParams.b as h8.j_2, "ProductDetails is required for constructing ProductDetailsParams.")
                            val productList = v9.e_2.u(h8.d_2(productParams))
                            flowParams.c = ArrayList(productList)
                            val sharedPreferences = launchActivity.getSharedPreferences(f2_2.a(launchActivity), 0)
                            launchActivity.getSharedPreferences("MARKET_SETT", 0)
                            launchActivity.getSharedPreferences("FavoriteTermsList", 0)
                            launchActivity.getSharedPreferences("APP_UPDATE", 0)
                            try {
                                val masterKey = h1_2(launchActivity)
                                masterKey.s()
                                d7.b_2.a(launchActivity, "billing_secure_prefs", masterKey.d())
                            } catch (e: Exception) {
                                launchActivity.getSharedPreferences("billing_secure_prefs_fallback", 0)
                            }
                            // The user id falls back to an empty string both when the key is
                            // missing and when getString returns null.
                            val userId = sharedPreferences.getString("userId", "")
                            flowParams.b = userId ?: ""
                            val billingParams = flowParams.k()
                            val launchResult = manager.billingClient.d(launchActivity, billingParams)
                            // Every launch attempt that gets this far reports its result under the
                            // tag lifetime, together with the session.
                            manager.onLaunchResult(session, launchResult, "lifetime")
                        }
                    }
                }
            }

            1 -> {
                val screen = viewModel as VelnoVanScreen
                val context = purchaseState as Context
                val authHelper = mainId as VelnoVanHelper
                val userRepository = screenId as AcademyUserRepository
                val onDismiss = position as Function0<Unit>
                val screenState = month as AuthScreenState
                val onComplete = activity as Function0<Unit>
                val q = first as f1.q_2
                screen.Content(context, authHelper, userRepository, onDismiss, screenState, onComplete, q, f1.s_2.J(1572865))
            }

            2 -> {
                val model = viewModel as ScreenModel
                val firstImage = purchaseState as x5.h_2
                val secondImage = month as x5.h_2
                val firstText = mainId as String
                val thirdImage = activity as x5.h_2
                val secondText = screenId as String
                val thirdText = position as String
                val q = first as f1.q_2
                val changed = second as Int
                // The second argument is false only when the low two bits of changed equal 2. When
                // q.T returns false, q.W() runs and no content is emitted.
                if (q.T(changed and 1, (changed and 3) != 2)) {
                    // ScreenContent is wrapped by n1.f_2.d under a fixed key and handed to
                    // u7.s_2.a, along with a modifier built from l5.k_2.a with 20 and 8.
                    u7.s_2.a(
                        t9.b_2.H(v9.e_2.l(l5.k_2.a), 20, 8),
                        1,
                        n1.f_2.d(
                            -1541579119,
                            ScreenContent(model, firstImage, secondImage, firstText, thirdImage, secondText, thirdText),
                            q,
                        ),
                        q,
                        3072,
                        2,
                    )
                } else {
                    q.W()
                }
            }

            else -> {
                // Any kind other than 0, 1 or 2 reaches this branch and reads its fields in the
                // fourth constructor's mapping.
                val context = viewModel as Context
                val items = purchaseState as List<Any?>
                val selectionState = screenId as SelectionState
                val settingsConfig = position as SettingsConfig
                val settingsModel = month as SettingsModel
                val label = mainId as String
                val onSelect = activity as Function2<Any?, Any?, Unit>
                val q = first as f1.q_2
                DifficultyScreens.Screen(context, items, selectionState, settingsConfig, settingsModel, label, onSelect, q, f1.s_2.J(1))
            }
        }
    }
}
