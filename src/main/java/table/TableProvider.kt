package table

import properties.Level2
import quiz2.GridQuestionFactory

/** The grid question factory for the property a find-in-grid game asks about. */
class TableProvider : (Level2) -> GridQuestionFactory {
    /**
     * Only the four OVERVIEW_ properties have a grid factory; every other property throws here, so
     * callers must pass only those four.
     */
    override fun invoke(property: Level2): GridQuestionFactory =
        // Maps the property ordinal to the factory argument: 0 gives 1, 1 gives 0, 2 gives 2
        // and 3 gives 3. Any later ordinal throws.
        when (property.ordinal) {
            0 -> GridQuestionFactory(1)
            1 -> GridQuestionFactory(0)
            2 -> GridQuestionFactory(2)
            3 -> GridQuestionFactory(3)
            else -> throw IllegalStateException("FindGrid generator is not defined for $property")
        }
}
