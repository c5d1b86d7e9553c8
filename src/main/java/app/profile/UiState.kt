package app.profile

/** State of the history screen: loading, empty, error or the loaded stats and games. */
abstract class UiState
