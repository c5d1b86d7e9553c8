/*
 * Carries a Firebase sign-in result, where the token and uid are required, the profile fields may
 * be null, and the new-user flag defaults to false.
 */
package garsafen.lorrovel.academia.models.user

data class FirebaseAuthPayload(
    val firebaseToken: String,
    val uid: String,
    val email: String?,
    val displayName: String?,
    val photoUrl: String?,
    val isNewUser: Boolean = false,
    val authLink: String? = null
)
