package academy.league.net

import garsafen.lorrovel.academia.models.league.PlayerProfile

/** Кэшированный профиль игрока с временем загрузки (в миллисекундах) и сроком жизни (в секундах). */
data class ProfileCacheEntry(val profile: PlayerProfile, val fetchedAtMs: Long, val maxAgeSec: Int) {
    /**
     * Uses the same "Entry" prefix as CacheEntry, so logs do not show which kind an entry is.
     */
    override fun toString(): String = "Entry(profile=$profile, fetchedAtMs=$fetchedAtMs, maxAgeSec=$maxAgeSec)"
}
