package academy.league.net

import android.content.Context
import com.google.gson.Gson

/**
 * Кэш данных лиги в SharedPreferences: для каждого ключа хранятся JSON-значение,
 * время загрузки и срок жизни.
 */
class PrefsCache(context: Context) {
    /**
     * The version is part of the file name. When it changes, add the previous name to the delete
     * list in init.
     */
    private val prefs = context.applicationContext.getSharedPreferences("academy_league_cache_v6", Context.MODE_PRIVATE)
    private val gson = Gson()

    /** Удаляем файлы устаревших версий кэша. */
    init {
        // Runs on every construction. Deletion failures are ignored, so a leftover file never
        // blocks startup.
        for (name in listOf("academy_league_cache", "academy_league_cache_v2", "academy_league_cache_v3", "academy_league_cache_v4", "academy_league_cache_v5")) {
            try { context.applicationContext.deleteSharedPreferences(name) } catch (_: Exception) {}
        }
    }

    /** Результат записи кэша из [key]; null, если записи нет или её не удалось распарсить. */
    fun <T : Any> get(type: Class<T>, key: String): CacheEntry? {
        // Each key uses three prefs: key.json, key.fetchedAt and key.maxAge.
        val raw = prefs.getString(key + ".json", null) ?: return null
        val data = try {
            gson.fromJson(raw, type)
        } catch (_: Exception) {
            null
        } ?: return null
        // A missing fetchedAt reads as 0, which makes the entry look very old. A missing maxAge
        // falls back to 300 s, the same default as put.
        return CacheEntry(
            data = data,
            fetchedAtMs = prefs.getLong(key + ".fetchedAt", 0L),
            maxAgeSec = prefs.getInt(key + ".maxAge", 300),
        )
    }

    fun put(key: String, data: Any?, fetchedAtMs: Long, maxAgeSec: Int?) {
        // All three values are written in one edit, and apply() saves them asynchronously.
        prefs.edit()
            .putString(key + ".json", gson.toJson(data))
            .putLong(key + ".fetchedAt", fetchedAtMs)
            .putInt(key + ".maxAge", maxAgeSec ?: 300)
            .apply()
    }
}
