package garsafen.lorrovel.models.repoError

/**
 * isUpgrade and isTrial are strings, not booleans; purchaseToken, orderId, userId and
 * androidVersion are the only nullable fields.
 */
data class RepoErrorModel(
    val productId: String,
    val offerId: Int,
    val basePlanId: String,
    val isUpgrade: String,
    val isTrial: String,
    val purchaseToken: String?,
    val orderId: String?,
    val errorMessage: String,
    val responseCode: String,
    val debugMessage: String,
    val userId: String?,
    val versionApp: String,
    val androidVersion: String?,
    val deviceName: String,
    val countryCode: String,
    val languageCode: String,
    val userChemLevel: String,
    val userStudyFrequency: String,
    val userStudyPurpose: String
)
