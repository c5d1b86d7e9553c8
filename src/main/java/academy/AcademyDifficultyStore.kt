/*
 * Keeps one AcademyDifficulty both in memory, as a MutableStateFlow, and in SharedPreferences, as
 * a single Gson JSON string. load reads and parses the stored string once and later returns the
 * cached flow value. save writes or removes the string and updates the flow. mergeResult loads the
 * current value, folds a DifficultySessionResult into it and saves the result. All three share the
 * flow and the loaded flag, so a save made before any load also marks the store as loaded.
 */
package academy

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import garsafen.lorrovel.academia.models.difficulty.AcademyDifficulty
import garsafen.lorrovel.academia.models.difficulty.DifficultySessionResult

/**
 * Academy flow results stored locally in SharedPreferences under academy prefs.
 * We store as single JSON blob key "academy_difficulty_json".
 */
object AcademyDifficultyStore
{
    private const val PREFS = "academy_prefs"
    private const val KEY = "academy_difficulty_json"

    val gson = Gson()

    val difficulty: MutableStateFlow<AcademyDifficulty?> = MutableStateFlow(null)

    @Volatile var loaded = false

    fun load(context: Context): AcademyDifficulty?
    {
        // After the first load or save, calls return the in-memory value and do not read
        // preferences again.
        if (loaded) return difficulty.value
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val json = prefs.getString(KEY, null)
        val parsed = json?.let {
            // A malformed string parses to null, so corrupt data reads the same as no data.
            try { gson.fromJson(it, AcademyDifficulty::class.java) } catch (e: Exception) { null }
        }
        difficulty.value = parsed
        loaded = true
        return difficulty.value
    }

    fun save(context: Context, diff: AcademyDifficulty?)
    {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.edit {
            if (diff == null) {
                remove(KEY)
            } else {
                putString(KEY, gson.toJson(diff))
            }
        }
        difficulty.value = diff
        loaded = true
    }

    fun mergeResult(context: Context, result: DifficultySessionResult)
    {
        val cur = load(context)
        // A result without a property id or without progress still saves, storing the current
        // value or a default AcademyDifficulty() if nothing was stored.
        val p = result.propertyId ?: run {
            save(context, cur ?: AcademyDifficulty())
            return
        }
        val prog = result.progress ?: run {
            save(context, cur ?: AcademyDifficulty())
            return
        }

        // Non-null fields from the result win over current ones, and the map entry for p is added
        // or replaced. For example, {A→x} with p=B gives {A→x, B→y}, and with p=A it gives {A→y}.
        val next = AcademyDifficulty(
            enabled = result.enabled ?: cur?.enabled,
            requiredWins = result.requiredWins ?: cur?.requiredWins,
            minScorePct = result.minScorePct ?: cur?.minScorePct,
            properties = (cur?.properties ?: emptyMap()) + (p to prog)
        )
        save(context, next)
    }
}
