package garsafen.lorrovel.repository

/** One entry of the server's app version list. */
data class AppVersionModel(
    val versionCode: String?,
    val versionName: String?,
    val status: String?
)
