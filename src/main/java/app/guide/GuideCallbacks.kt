/*
 * Pairs the two no-argument handlers for closing and advancing the guide.
 */
package app.guide

data class GuideCallbacks(
    val onClose: () -> Unit,
    val onNext: () -> Unit,
)
