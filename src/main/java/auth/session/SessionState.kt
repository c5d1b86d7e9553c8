package auth.session

/**
 * The academy session as SessionManager resolves it: idle, loading, ready or offline.
 */
abstract class SessionState
