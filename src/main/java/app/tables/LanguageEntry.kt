package app.tables

/**
 * One row of the language list: category picks the colour "cat<category>", code is the value
 * stored as "lang" (e.g. "val_en").
 */
class LanguageEntry(
    val category: String,
    val languageCode: String,
    val englishName: String,
    val nativeName: String,
    val code: String
)
