package app.viewmodel

/** Colour of an answer cell: plain, the right answer, or the wrong pick. */
enum class CellState {
    /**
     * Neither the right answer nor the wrong pick: the plain colour.
     */
    DEFAULT,
    RIGHT,
    WRONG
}
