package garsafen.lorrovel.models

/**
 * A token paired with a PirateAnswerModel, which holds no fields.
 */
data class PlayIntegrityRequestModel(
    val token: String,
    val clientData: PirateAnswerModel
)
