/*
 * Collects a purchase failure's details with the user id, device model, Android release, locale,
 * app version and three stored study preferences into a RepoErrorModel, then posts it through
 * ApiClientKtor when run as a suspend block. The Context used for preferences comes from the
 * BillingManager passed in. Any exception while building or posting the payload is caught and only
 * logged, so the caller never sees a failure.
 */
package billing

import android.content.Context
import android.os.Build
import identity.UserIdProvider
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import garsafen.lorrovel.models.repoError.RepoErrorModel
import garsafen.lorrovel.repository.ApiClientKtor
import reporting.ErrorReporter

class ErrorReportJob(
    private val productId: String,
    private val offerId: Int,
    private val basePlanId: String,
    private val isUpgrade: String,
    private val isTrial: String,
    private val purchaseToken: String?,
    private val orderId: String?,
    private val errorMessage: String,
    private val responseCode: String,
    private val debugMessage: String,
    private val userIdProvider: UserIdProvider,
    private val reporter: ErrorReporter,
    private val deviceInfoProvider: BillingManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ctx = deviceInfoProvider.context
        try {
            // The user id is read first, so if the provider throws, nothing is posted and the
            // catch block logs the failure.
            val userId = userIdProvider.userId()
            val androidVersion = Build.VERSION.RELEASE
            val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
            val currentCountry = java.util.Locale.getDefault().country.lowercase()
            val currentLanguage = java.util.Locale.getDefault().language.lowercase()

            // Country and language come from the default locale, lowercased; a default locale of
            // en_US gives countryCode us and languageCode en.
            val countryCode = Locale.getDefault().country.lowercase()
            val languageCode = Locale.getDefault().language.lowercase()

            val prefs = ctx.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            // A missing key yields the string unknown instead of null, so each of these three
            // payload fields always holds a value.
            val userChemLevel = prefs.getString("chemistry_level", null) ?: "unknown"
            val userStudyFrequency = prefs.getString("study_frequency", null) ?: "unknown"
            val userStudyPurpose = prefs.getString("study_purpose", null) ?: "unknown"

            val payload = RepoErrorModel(
                productId,
                offerId,
                basePlanId,
                isUpgrade,
                isTrial,
                purchaseToken,
                orderId,
                errorMessage,
                responseCode,
                debugMessage,
                userId,
                versionApp = "4.1.6 (4107)",
                androidVersion = androidVersion,
                deviceName = deviceName,
                countryCode = countryCode,
                languageCode = languageCode,
                userChemLevel = userChemLevel,
                userStudyFrequency = userStudyFrequency,
                userStudyPurpose = userStudyPurpose
            )

            ApiClientKtor.postRepoError(payload)
        } catch (t: Exception) {
            t.message
            // The exception is not rethrown; only the postRepoErrorToServer label is logged.
            BillingManager.logFailure("postRepoErrorToServer")
        }
    }
}
