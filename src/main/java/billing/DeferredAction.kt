package billing

// Runs the action once both purchase queries have finished and neither found an active purchase
class DeferredAction(val action: () -> Unit) {
    var firstResult: Boolean? = null
    var secondResult: Boolean? = null
    var firstDone = false
    var secondDone = false

    fun tryInvoke() {
        // A null result from a failed query blocks the action just as true does.
        if (firstDone && secondDone && firstResult == false && secondResult == false) {
            action()
        }
    }
}
