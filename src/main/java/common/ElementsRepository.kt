package common

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.notes.ui.AppDatabaseHelper

/** The saved formulas of the mass calculator: table db_massa (AppDatabaseHelper kind 2). */
class ElementsRepository(context: Context) {
    val database: SQLiteDatabase = AppDatabaseHelper(context, "user_massa.db", null, 1, 2).writableDatabase

    fun getElements(): Cursor = database.query("db_massa", null, null, null, null, null, "_id DESC")

    fun insertMolecula(formula: String, massa: String, color: String) {
        val values = ContentValues()
        values.put("formula", formula)
        values.put("massa", massa)
        values.put("color", color)
        database.insert("db_massa", null, values)
    }

    fun delete(id: Long) {
        database.delete("db_massa", "_id = ?", arrayOf(id.toString()))
    }
}
