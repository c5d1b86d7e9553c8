/*
 * Wraps result data with a success flag and message; duplicate defaults to false.
 */
package garsafen.lorrovel.academia.models.game

data class GameResultResponse(
    val success: Boolean,
    val message: String,
    val data: GameResultData,
    val duplicate: Boolean = false,
)
