package app.periodic.dispatch

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import garsafen.lorrovel.R

/**
 * The isotope database: the tables isotops (one row per nuclide) and decays (its decay branches),
 * filled on creation from res/raw/isotopes.tsv and decays.tsv (a header line of column names, then
 * tab-separated rows; an empty cell is NULL). Masses and natural abundances are NIST's; half-lives,
 * decay modes and Q values (MeV) are the evaluated nuclear data.
 */
class DbHelper(val context: Context) : SQLiteOpenHelper(context, "isotopes.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("create table isotops(_id integer primary key, number integer, symbol text, nucleid text, spin text, massa text, period text, period2 text, abundance text, decay text, excitation text, binding text, mass_excess text, magnetic_moment text, gyromagnetic text, quadrupole text);")
        db.execSQL("create table decays(_id integer primary key autoincrement, isotope_id integer, pos integer, mode text, intensity text, value real, is_main integer, daughter_id integer, daughter text, q text);")
        fill(db, "isotops", R.raw.isotopes)
        fill(db, "decays", R.raw.decays)
    }

    private fun fill(db: SQLiteDatabase, table: String, raw: Int) {
        // Blank lines are dropped before the header is taken; an empty file throws
        // NoSuchElementException at first().
        val lines = context.resources.openRawResource(raw).bufferedReader().readLines().filter { it.isNotEmpty() }
        val columns = lines.first().split('\t')
        val values = ContentValues()
        // One transaction covers all inserts of this table, so an exception thrown in the loop
        // rolls back every row of it.
        db.beginTransaction()
        try {
            for (line in lines.drop(1)) {
                // The same ContentValues is reused for every row, so clearing it keeps the
                // previous row's cells out of this one.
                values.clear()
                // A row with more cells than header columns throws IndexOutOfBoundsException;
                // missing trailing cells stay unset and so end up NULL.
                line.split('\t').forEachIndexed { i, cell ->
                    if (cell.isEmpty()) values.putNull(columns[i]) else values.put(columns[i], cell)
                }
                db.insert(table, null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
