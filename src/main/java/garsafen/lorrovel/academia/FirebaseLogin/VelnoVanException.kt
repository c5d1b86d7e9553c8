package garsafen.lorrovel.academia.FirebaseLogin

/**
 * A sign-in failure with the short code that analytics groups by.
 */
class VelnoVanException(val code: String) : Exception(code)
