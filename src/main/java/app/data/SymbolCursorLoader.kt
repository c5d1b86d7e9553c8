/*
 * Loads rows from the isotops table as a Cursor on a background thread and manages that cursor's
 * lifecycle for a loader host. queryType picks the query: 3 matches the symbol, 4 returns every
 * row sorted by number, and values other than 1, 3 and 4 give null. dbIsotopes must be set before
 * a type 3 or 4 load, and symbol before a type 3 load, because reading an unset lateinit field
 * throws. The loader keeps the last delivered cursor, hands it back on restart, and closes cursors
 * it replaces, cancels or receives after a reset.
 */
package app.data

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteQueryBuilder
import androidx.loader.content.AsyncTaskLoader
import app.periodic.dispatch.DbHelper
import java.io.FileDescriptor
import java.io.PrintWriter
import java.util.Arrays

class SymbolCursorLoader(context: Context) : AsyncTaskLoader<Cursor>(context) {
    lateinit var dbIsotopes: DbHelper
    var queryType: Int = 0
    lateinit var symbol: String
    /**
     * The last result delivered. This loader owns it and closes it when it is replaced or on
     * reset.
     */
    private var cursor: Cursor? = null

    override fun onReset() {
        cancelLoad()
        cursor?.takeIf { !it.isClosed }?.close()
        cursor = null
    }

    override fun onStartLoading() {
        // A cached cursor is delivered again at once, so the host sees data right away. A new load
        // runs only if the content changed or nothing is cached yet.
        cursor?.let(::deliverResult)
        val contentChanged = takeContentChanged()
        if (contentChanged || cursor == null) {
            forceLoad()
        }
    }

    override fun loadInBackground(): Cursor? {
        when (queryType) {
            1 -> {
                // dbMass는 초기화되지 않으므로 항상 실패함
                throw UninitializedPropertyAccessException("lateinit property dbMass has not been initialized")
            }
            3 -> {
                val database = dbIsotopes
                val symbol = this.symbol
                val readableDatabase = database.readableDatabase
                val queryBuilder = SQLiteQueryBuilder().apply {
                    tables = "isotops"
                }
                // The symbol is bound as a LIKE argument, so any % or _ in it works as a wildcard.
                // moveToFirst places the cursor on the first row before it is delivered.
                return queryBuilder.query(
                    readableDatabase,
                    null,
                    "symbol LIKE ?",
                    arrayOf(symbol),
                    null,
                    null,
                    "_id ASC"
                ).apply { moveToFirst() }
            }
            4 -> {
                val readableDatabase = dbIsotopes.readableDatabase
                val queryBuilder = SQLiteQueryBuilder().apply {
                    tables = "isotops"
                }
                // Reads the same table with no filter, ordered by the number column.
                return queryBuilder.query(
                    readableDatabase,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "number ASC"
                ).apply { moveToFirst() }
            }
            else -> return null
        }
    }

    override fun onStopLoading() {
        cancelLoad()
    }

    /**
     * The result of a canceled load is never delivered, so it is closed here to avoid leaking it.
     */
    override fun onCanceled(cursor: Cursor?) {
        if (cursor != null && !cursor.isClosed) {
            cursor.close()
        }
    }

    override fun cancelLoadInBackground() {
        synchronized(this) {
        }
    }

    /**
     * A reset loader closes incoming data instead of keeping it. The new cursor is stored even
     * while the loader is stopped, so onStartLoading can deliver it later. The old cursor is
     * closed only after the swap, and only if it is a different object that is still open.
     */
    override fun deliverResult(data: Cursor?) {
        if (isReset) {
            data?.close()
            return
        }
        val previousCursor = cursor
        cursor = data
        if (isStarted) {
            super.deliverResult(data)
        }
        if (previousCursor != null && previousCursor !== data && !previousCursor.isClosed) {
            previousCursor.close()
        }
    }

    /**
     * Prints fixed null values for the URI and query fields, then the currently held cursor.
     */
    @Suppress("DEPRECATION")
    override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) {
        super.dump(prefix, fd, writer, args)
        writer.print(prefix)
        writer.print("mUri=")
        writer.println(null as Any?)
        writer.print(prefix)
        writer.print("mProjection=")
        writer.println(Arrays.toString(null as Array<Any?>?))
        writer.print(prefix)
        writer.print("mSelection=")
        writer.println(null as String?)
        writer.print(prefix)
        writer.print("mSelectionArgs=")
        writer.println(Arrays.toString(null as Array<Any?>?))
        writer.print(prefix)
        writer.print("mSortOrder=")
        writer.println(null as String?)
        writer.print(prefix)
        writer.print("mCursor=")
        writer.println(cursor)
    }
}
