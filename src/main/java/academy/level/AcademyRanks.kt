package academy.level

import garsafen.lorrovel.academia.models.level.LevelLadder
import garsafen.lorrovel.academia.models.level.LevelRank

/** Rank ids of the level ladder; the defaults stand while no valid ladder came from the server. */
object AcademyRanks {
    /**
     * These are the default rank ids. They stand whenever isValid rejects the server's ladder.
     */
    val IDS = listOf(
        "seeker", "novice", "pupil", "student", "researcher", "analyst",
        "magister", "professor", "genius", "creator", "architect", "cosmos",
    )

    /** A ladder is used only when it lists its ranks. */
    @JvmStatic
    fun isValid(ladder: LevelLadder?): Boolean = ladder != null && !ladder.ranks.isNullOrEmpty()

    /**
     * This is the same test as isValid: a ladder counts as a ranked track only when it lists
     * ranks.
     */
    fun isRankedTrack(ladder: LevelLadder?): Boolean = isValid(ladder)

    /** The first rank that starts above [level]; only a valid ladder has ranks to give. */
    fun nextRank(level: Int, ladder: LevelLadder?): LevelRank? =
        if (isValid(ladder)) ladder!!.ranks!!.firstOrNull { it.firstLevel > level } else null

    /** 10 sub-levels per rank unless the ladder gives its own count. */
    fun subLevelsPerRank(ladder: LevelLadder?): Int =
        if (ladder != null && ladder.subLevelsPerRank > 0) ladder.subLevelsPerRank else 10
}
