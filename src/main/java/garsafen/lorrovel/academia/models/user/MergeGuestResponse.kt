/*
 * Reports the outcome of a guest merge: status flags, how many results moved, and the optional
 * resulting user, with success false by default.
 */
package garsafen.lorrovel.academia.models.user

data class MergeGuestResponse(
    val success: Boolean = false,
    val alreadyMerged: Boolean = false,
    val guestFound: Boolean = false,
    val movedResults: Int = 0,
    val user: UserData? = null
)
