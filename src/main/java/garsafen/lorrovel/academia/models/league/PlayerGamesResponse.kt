package garsafen.lorrovel.academia.models.league

/**
 * Страница ленты игр игрока. Список может быть null.
 */
data class PlayerGamesResponse(
    val items: List<PlayerGame>? = null,
    val nextBefore: String? = null,
    val retentionDays: Int = 30,
)
