/*
 * Immutable value bundling a title, nullable data text and a pro flag; equality compares all
 * three.
 */
package app.pdf

data class PDFDataModel(
    val title: String,
    val data: String?,
    val isPro: Boolean
)
