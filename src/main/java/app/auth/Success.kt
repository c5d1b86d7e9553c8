/*
 * Session state variant that carries a MergeGuestResponse as its result.
 */
package app.auth

import auth.session.SessionState

import garsafen.lorrovel.academia.models.user.MergeGuestResponse

data class Success(val response: MergeGuestResponse) : SessionState()
