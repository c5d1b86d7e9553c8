package properties

/**
 * EASY, MEDIUM and HARD are the levels loadDifficultyProfiles offers; it never offers AUTO.
 */
enum class Difficulty {
    AUTO,
    EASY,
    MEDIUM,
    HARD
}
