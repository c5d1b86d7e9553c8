package garsafen.lorrovel.models

/**
 * Holds one nullable number, kept as a string.
 */
data class QrCodePostModel(
    val number: String?
)
