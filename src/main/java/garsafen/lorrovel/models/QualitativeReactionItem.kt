package garsafen.lorrovel.models

/**
 * A qualitative reaction: the ion, its reagent and what forms. reactionSigns and productColorName are
 * string resources, productColorDrawable a drawable and productColor a colour resource; 0 where the
 * reaction has none.
 */
data class QualitativeReactionItem(
    val ion: String,
    val reagent: String,
    val reactionProduct: String,
    val reactionSigns: Int,
    val productColorName: Int,
    val productColorDrawable: Int,
    val productColor: Int = 0,
)
