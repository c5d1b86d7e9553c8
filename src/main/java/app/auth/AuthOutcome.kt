package app.auth

/**
 * What resolving the academy session gave; a failure says whether it is worth an analytics event.
 */
sealed class AuthOutcome {
    object AuthSuccess : AuthOutcome()

    /**
     * logFailure defaults to true, so a failure gets an analytics event unless the caller opts
     * out.
     */
    class AuthFailure(val failure: AuthError, val logFailure: Boolean = true) : AuthOutcome()
}

/**
 * A failed step of the academy sign-in: a short code, the stage it failed at and a detail.
 */
class AuthError(val code: String, val stage: String?, val detail: String?)
