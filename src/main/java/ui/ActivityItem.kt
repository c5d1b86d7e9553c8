/*
 * Holds one row's element index, reaction text and potential as plain values.
 */
package ui

data class ActivityItem(
    val elementIndex: Int,
    val reaction: String,
    val potential: Float
)
