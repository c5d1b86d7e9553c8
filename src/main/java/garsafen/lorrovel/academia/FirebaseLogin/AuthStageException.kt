package garsafen.lorrovel.academia.FirebaseLogin

/**
 * Wraps an internal auth step failure while preserving the original cause.
 */
class AuthStageException(val stage: String, cause: Exception)
    : Exception("auth stage $stage", cause)
