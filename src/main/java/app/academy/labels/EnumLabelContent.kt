/*
 * Builds a result from an enum's label. invoke casts its three arguments to RowScope, f1.q_2 and
 * Int, then checks composer.T. If that check is true, it returns v0.g1_2.b called with the label
 * text; otherwise it returns composer.W(). The label text is displayName when label is a
 * SessionState whose displayName is non-null, and the constant's name in every other case.
 */
package app.academy.labels

import androidx.compose.foundation.layout.RowScope

/**
 * Every kind other than 0 runs the same steps as kind 0, so the result does not depend on kind.
 */
class EnumLabelContent(val label: Enum<*>, val kind: Int) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException if the arguments come in another order or
                // of other types.
                val scope = p1 as RowScope
                val composer = p2 as f1.q_2
                val i = p3 as Int
                // Kotlin binds the infix and tighter than !=, so this means (i and 0x11) != 16.
                // For example, i = 17 gives 17, so true; i = 16 gives 16, so false; i = 0 gives
                // true.
                val changed = i and 0x11 != 16
                val modifier = if (composer.T(
                        i and 1,
                        changed
                    )
                ) {
                    // Shows the enum's own label, or its name if it has none
                    val state = label as? SessionState
                    // Only the label text and composer change from call to call; all other
                    // arguments are fixed constants.
                    val text =
                        v0.g1_2.b(
                                state?.displayName ?: label.name,
                                null,
                                0L,
                                0L,
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                131070
                            )
                    text
                } else {
                    composer.W()
                }
                return modifier
            }

            else -> {
                val p1 = p1 as RowScope
                val composer = p2 as f1.q_2
                val i = p3 as Int
                val changed = i and 0x11 != 16
                // This branch repeats kind 0 down to the argument list, so an edit to one branch
                // must be copied to the other to keep them alike.
                val modifier = if (composer.T(
                        i and 1,
                        changed
                    )
                ) {
                    val state = label as? SessionState
                    val text =
                        v0.g1_2.b(
                                state?.displayName ?: label.name,
                                null,
                                0L,
                                0L,
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                131070
                            )
                    text
                } else {
                    composer.W()
                }
                return modifier
            }
        }
    }
}
