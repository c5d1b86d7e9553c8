package app.profile

/** No game played yet. */
object EmptyState : UiState()
