/*
 * Immutable value pairing a user name with review text; equality compares both fields.
 */
package app.review2

data class UserReview(
    val userName: String,
    val reviewText: String
)
