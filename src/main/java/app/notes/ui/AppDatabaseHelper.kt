/*
 * Creates and migrates one SQLite table, picked by the constructor's kind: notes for 0, db_terms
 * for 1, and db_massa for any other value. SQLiteOpenHelper calls onCreate when the database file
 * is first created and onUpgrade when the stored version is lower than the version passed in. Only
 * db_terms has migration steps. db_massa is seeded with three rows on creation, and notes starts
 * empty.
 */
package app.notes.ui

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

// kind 0: notes, 1: db_terms, any other: db_massa
class AppDatabaseHelper constructor(
    context: Context?,
    name: String?,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int,
    private val kind: Int,
) : SQLiteOpenHelper(context, name, factory, version) {
    /**
     * Only the table chosen by kind is created, so a helper built with one kind never creates the
     * other two tables in its file.
     */
    override fun onCreate(db: SQLiteDatabase) {
        when (kind) {
            0 -> db.execSQL("create table notes(_id integer primary key autoincrement, element_number text, text text );")
            // Besides the plain name and all_text, every language suffix has its own name/all_text
            // pair. The ko through tr columns here are the same names onUpgrade adds, so new and
            // upgraded databases end up with the same columns.
            1 -> db.execSQL("create table db_terms(_id integer primary key autoincrement, rs1 text, rs2 text, rs3 text, rs4 text, color text, name text, all_text text, name_en text, all_text_en text, name_uk text, all_text_uk text, name_hi text, all_text_hi text, name_de text, all_text_de text, name_it text, all_text_it text, name_es text, all_text_es text, name_fr text, all_text_fr text, name_pt text, all_text_pt text, name_fi text, all_text_fi text, name_fil text, all_text_fil text, name_cs text, all_text_cs text, name_sv text, all_text_sv text, name_ko text, all_text_ko text, name_ro text, all_text_ro text, name_nn text, all_text_nn text, name_lv text, all_text_lv text, name_te text, all_text_te text, name_pl text, all_text_pl text, name_nl text, all_text_nl text, name_tr text, all_text_tr text );")
            else -> {
                db.execSQL("create table db_massa(_id integer primary key autoincrement, formula text,massa text, color text, rs1 text, rs2 text, rs3 text, rs4 text );")
                // initial rows
                val formulas = arrayOf(
                    "H<sub><small>2</small></sub>O",
                    "H<sub><small>2</small></sub>SO<sub><small>4</small></sub>", "CaO"
                )
                // The three arrays are read by the same index. For example, i = 0 pairs the water
                // formula with mass "18.015" and color "1". Masses and colors are stored as text,
                // not numbers.
                val masses = arrayOf("18.015", "98.078", "56.077")
                val colors = arrayOf("1", "8", "4")
                // One ContentValues object is reused for every row. Each put overwrites the same
                // key, so no clearing is needed between inserts.
                val values = ContentValues()
                // The bound 3 must match the length of all three arrays. Adding a row to only one
                // array either leaves that row out or throws an index error on a shorter array.
                for (i in 0 until 3) {
                    values.put("formula", formulas[i])
                    values.put("massa", masses[i])
                    values.put("color", colors[i])
                    // rs1 to rs4 are stored as empty strings rather than left null.
                    values.put("rs1", "")
                    values.put("rs2", "")
                    values.put("rs3", "")
                    values.put("rs4", "")
                    db.insert("db_massa", null, values)
                }
            }
        }
    }


    /**
     * Kinds other than 1 ignore version changes, so a version bump leaves their tables untouched.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        when (kind) {
            1 -> {
                // Each block runs when the upgrade crosses its version, so a jump such as 1 to 3
                // runs every step in order. New installs get every column
                // from onCreate.
                if (oldVersion < 2 && newVersion >= 2) {
                    // ADD COLUMN leaves existing rows with null in the new columns.
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN name_ko string;")
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN all_text_ko string;")
                }
                // For example, upgrading from 2 to 5 skips the first block (oldVersion is not
                // below 2), runs the blocks for 3, 4 and 5, and skips 6 because newVersion is
                // below 6.
                if (oldVersion < 3 && newVersion >= 3) {
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN name_ro string;")
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN all_text_ro string;")
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN name_nn string;")
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN all_text_nn string;")
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN name_lv string;")
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN all_text_lv string;")
                }
                if (oldVersion < 4
                    && newVersion >= 4
                ) {
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN name_te string;")
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN all_text_te string;")
                }
                if (oldVersion < 5 && newVersion >= 5) {
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN name_pl string;")
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN all_text_pl string;")
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN name_nl string;")
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN all_text_nl string;")
                }
                // A later version needs another block with the same guard, plus the matching
                // columns in onCreate's statement.
                if (oldVersion < 6 && newVersion >= 6) {
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN name_tr string;")
                    db.execSQL("ALTER TABLE db_terms ADD COLUMN all_text_tr string;")
                }
            }
            else -> {}
        }
    }
}
