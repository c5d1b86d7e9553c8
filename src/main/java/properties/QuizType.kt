package properties

/**
 * Only FIND_IN_GRID gets grid sizes in loadDifficultyProfiles.
 */
enum class QuizType {
    TEST,
    TRUE_FALSE,
    FIND_IN_GRID,
    MATCH_PAIRS
}
