/*
 * Tests one reaction per call against two word lists under the chosen mode and appends it to
 * results on a match. The lists are read through shared references on each call.
 */
package app.reaction

import app.pairs.ReactionInfo
import kotlin.jvm.internal.Ref

class ReactionMatcher(
    val normalize: Boolean,
    val normalizer: Regex,
    val mode: Int,
    val includeWords: Ref.ObjectRef<List<String>?>,
    val excludeWords: Ref.ObjectRef<List<String>?>,
    val results: ArrayList<ReactionInfo>
): Function1<ReactionInfo, Unit> {
    override fun invoke(reaction: ReactionInfo) {
        // When normalize is false, every normalizer match is removed from both sides before
        // testing.
        val reagents = if (normalize) reaction.first else normalizer.replace(reaction.first, "")
        val products = if (normalize) reaction.second else normalizer.replace(reaction.second, "")
        val matches = when (mode) {
            // Words of the first list may also match the products while no second list is set
            0 -> {
                (includeWords.element?.all { word ->
                    reagents.contains(word) || (excludeWords.element == null && products.contains(word))
                } ?: true) && (excludeWords.element?.all { word ->
                    products.contains(word)
                } ?: true)
            }
            // Mode 1 rejects every reaction when the first list is null, while an empty list
            // accepts all.
            1 -> includeWords.element?.all { word ->
                reagents.contains(word)
            } ?: false
            // Mode 2 tests the second list if set, otherwise the first, which must then be
            // non-null.
            2 -> (excludeWords.element ?: includeWords.element!!).all { word ->
                products.contains(word)
            }
            else -> true
        }
        if (matches) results.add(reaction)
    }
}
