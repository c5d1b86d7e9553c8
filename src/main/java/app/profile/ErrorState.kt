/*
 * UI state that carries an error message for display.
 */
package app.profile

data class ErrorState(val message: String) : UiState() {
    override fun toString(): String = "Error(message=$message)"
}
