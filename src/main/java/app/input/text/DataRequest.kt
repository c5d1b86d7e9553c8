package app.input.text

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The element notes of user_notes.db (table notes of AppDatabaseHelper): one text per element number. */
class DataRequest {
    /**
     * Both must be assigned before any call; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var helper: SQLiteOpenHelper
    lateinit var database: SQLiteDatabase

    fun getNote(elementNumber: Int): String? =
        database.rawQuery("select text from notes where element_number = ?", arrayOf(elementNumber.toString()))
            .use { if (it.moveToFirst()) it.getString(0) else null }

    fun saveNote(elementNumber: Int, text: String) {
        val values = ContentValues()
        values.put("element_number", elementNumber.toString())
        values.put("text", text)
        // This updates first and inserts only when no row matched, so saving twice for one element
        // leaves one row.
        if (database.update("notes", values, "element_number = ?", arrayOf(elementNumber.toString())) == 0) {
            database.insert("notes", null, values)
        }
    }
}
