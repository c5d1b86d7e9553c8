package garsafen.lorrovel.models.repoQuestions

/**
 * A question record; all nine fields are non-null strings.
 */
data class RepoQuestionsModel(
    val questionId: String,
    val userId: String,
    val text: String,
    val appVersion: String,
    val language: String,
    val country: String,
    val chemistryLevel: String,
    val studyFrequency: String,
    val studyPurpose: String
)
