package app.league.ui

import academy.league.net.ErrorKind
import garsafen.lorrovel.academia.models.league.PlayerGame
import garsafen.lorrovel.academia.models.league.PlayerProfile

/**
 * UI-состояние экрана профиля игрока: сам [profile] плюс история партий ([games]) с курсором
 * подгрузки ([gamesNextBefore]) и сроком хранения истории ([retentionDays]).
 */
data class PlayerProfileUiState(
    val profile: PlayerProfile? = null,
    /** История партий одним списком. */
    val games: List<PlayerGame> = emptyList(),
    /** Курсор `before` для подгрузки следующей страницы истории. */
    val gamesNextBefore: String? = null,
    /** Срок хранения истории в сутках, как его отдал сервер. */
    val retentionDays: Int = 30,
    /** Пришла ли хоть раз страница истории. */
    val gamesLoaded: Boolean = false,
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    /** Идёт ли подгрузка следующей страницы истории. */
    val isLoadingMoreGames: Boolean = false,
    /** Не удалась ли последняя загрузка истории. */
    val gamesError: Boolean = false,
    val error: ErrorKind? = null,
)
