package app.viewmodel

/** Why a game ended; its lowercase name is the result sent to the server. */
enum class EndReason {
    /**
     * Renaming a constant changes the string the server gets, for example out_of_lives.
     */
    OUT_OF_QUESTIONS,
    OUT_OF_LIVES,
    TIME_UP
}
