/*
 * Session state variant carrying an error code and a retryable flag.
 */
package app.auth

import auth.session.SessionState

data class Failed(val code: String, val retryable: Boolean) : SessionState()
