package academy.league.net

/** Результат загрузки данных лиги: данные, время загрузки, признак кэша и ошибка. */
data class LeagueResult<T>(
  val data: T?,
  val fetchedAtMs: Long,
  val fromCache: Boolean,
  val error: Throwable?,
)
