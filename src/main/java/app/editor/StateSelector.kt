package app.editor

/**
 * Selector over an [EditorEvent]: kind 0 ignores its argument, kind 1 returns the event's value
 * and kind 2 the current value of its state.
 */
class StateSelector private constructor(private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            // Kind 0 never casts its argument, so any value, including null, is accepted.
            0 -> Unit
            1 -> (p0 as EditorEvent).value
            else -> (p0 as EditorEvent).state.current()
        }
    }

    companion object {
        val unitInstance = StateSelector(0)
        val valueInstance = StateSelector(1)
        /**
         * Despite its name, this instance reads the state's current value rather than counting
         * anything.
         */
        val countInstance = StateSelector(2)
    }
}
