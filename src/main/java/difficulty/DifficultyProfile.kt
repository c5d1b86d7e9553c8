/*
 * Holds the settings of one difficulty level: its total question count plus an optional time
 * limit, lives and grid size. It gives those settings value semantics by hand. equals compares all
 * seven properties, hashCode folds them in the same order, and toString prints each one.
 */
package difficulty

import properties.Difficulty

class DifficultyProfile(val id: Difficulty, val title: String,
                        val totalQuestions: Int, val sessionTimeSec: Int?,
                        val lives: Int?, val gridCols: Int?, val gridRows: Int?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DifficultyProfile) return false

        // The nullable Int fields compare by value with !=, so two nulls are equal and a null
        // never equals a number.
        if (id != other.id) return false
        if (title != other.title) return false
        if (totalQuestions != other.totalQuestions) return false
        if (sessionTimeSec != other.sessionTimeSec) return false
        if (lives != other.lives) return false
        if (gridCols != other.gridCols) return false
        if (gridRows != other.gridRows) return false

        return true
    }

    /**
     * Uses the usual fold with multiplier 31, and a null field adds 0. Equal objects have the same
     * nulls and values, so they always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + totalQuestions
        result = 31 * result + (sessionTimeSec?.hashCode() ?: 0)
        result = 31 * result + (lives?.hashCode() ?: 0)
        result = 31 * result + (gridCols?.hashCode() ?: 0)
        result = 31 * result + (gridRows?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DifficultyProfile(id=$id, title=$title, totalQuestions=$totalQuestions, sessionTimeSec=$sessionTimeSec" +
                ", lives=$lives, gridCols=$gridCols, gridRows=$gridRows)"
    }
}
