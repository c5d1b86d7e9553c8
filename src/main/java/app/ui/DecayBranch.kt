/*
 * Branch record: mode, optional intensity, value, daughter and main flag.
 */
package app.ui

data class DecayBranch(
    val mode: String,
    val intensity: String?,
    val value: Double?,
    val isMain: Boolean,
    val daughterId: Long?,
    val daughter: String?,
    val q: String?
)
