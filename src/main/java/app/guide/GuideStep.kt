package app.guide

/**
 * The guided tour's steps in order; [id] is logged and used in the dialog's tag, [tab] is the
 * launcher's tab the step shows on (the periodic table holds the first two).
 */
enum class GuideStep(val id: Int, val tab: Int) {
    STEP_1_TABLE(1, 0),
    STEP_2_ELEMENT(2, 0),
    STEP_3_SEARCH(3, 1),
    STEP_4_LIST(4, 2),
    /**
     * The tab values skip 3, so no step shows on that tab.
     */
    STEP_5_TABLES(5, 4),
    STEP_6_OTHER(6, 5);

    companion object {
        /**
         * An id that no step has throws NoSuchElementException.
         */
        fun byId(id: Int): GuideStep = entries.first { it.id == id }
    }
}
