package billing

import android.os.Build
import app.data.AppPrefs
import garsafen.lorrovel.models.repoError.RepoErrorModel
import garsafen.lorrovel.repository.ApiClientKtor
import java.util.Locale

/** One purchase-flow failure or result, sent to the backend's error log. */
class PurchaseFailureReport(
    val productId: String,
    val responseCode: Int,
    val debugMessage: String?,
    val productType: String?,
    val flowResult: String,
    val reason: String?,
    val stage: String?,
    val mainId: String,
    val screenId: String,
    val position: String?,
    val prefs: AppPrefs
) {
    /**
     * Sends one report per call and suspends until the post returns. Nothing here catches its
     * failures.
     */
    suspend fun run() {
        // Null parts are dropped before the join. With no reason or stage, the tag reads
        // productType|flowResult|mainId|screenId.
        ApiClientKtor.postRepoError(
            RepoErrorModel(
                productId, 0, position ?: "UNKNOWN", "no", "no", null, null,
                listOfNotNull(productType, flowResult, reason, stage, mainId, screenId).joinToString("|"),
                responseCode.toString(), debugMessage.orEmpty(), prefs.getUserId(), "4.1.6 (4107)", Build.VERSION.RELEASE,
                "${Build.MANUFACTURER} ${Build.MODEL}", Locale.getDefault().country.lowercase(),
                Locale.getDefault().language.lowercase(),
                "unknown", "unknown", "unknown"
            )
        )
    }
}
