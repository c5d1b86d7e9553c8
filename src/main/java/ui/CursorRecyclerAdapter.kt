/*
 * Adapts a database Cursor to a RecyclerView, so the row count, item ids and binding all read from
 * the current cursor. Subclasses only implement bindCursor, which receives a cursor already moved
 * to the row. swapCursor is the way to install a cursor, since it also registers observer and
 * finds idColumn.
 */
package ui

import android.database.Cursor
import android.database.DataSetObserver
import androidx.recyclerview.widget.RecyclerView

abstract class CursorRecyclerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var cursor: Cursor? = null
    var idColumn = 0
    /**
     * Registered on the installed cursor, so any change to its content redraws the whole list.
     */
    val observer = object : DataSetObserver() {
        override fun onChanged() = notifyDataSetChanged()
    }

    final override fun getItemCount(): Int {
        return if (cursor == null) 0
        else cursor!!.count
    }

    /**
     * Returns 0 when no cursor is set or the position cannot be reached; otherwise it reads the
     * _id column found by swapCursor.
     */
    final override fun getItemId(position: Int): Long {
        return if (cursor != null && cursor!!.moveToPosition(position)) {
            cursor!!.getLong(idColumn)
        } else 0
    }

    /**
     * A cursor must be set before binding; a position it cannot reach throws instead of binding
     * whatever row the cursor was on.
     */
    final override fun onBindViewHolder(holder: VH, position: Int) {
        if (!cursor!!.moveToPosition(position)) {
            throw IllegalStateException("couldn't move cursor to position $position")
        }
        bindCursor(holder, cursor!!)
    }

    abstract fun bindCursor(h: VH, c: Cursor)

    /**
     * Replaces the current cursor and moves the data set observer to the new one.
     * The previous cursor is **not** closed.
     *
     * @param c The new cursor to be used, or null.
     */
    fun swapCursor(c: Cursor?) {
        if (c === cursor) {
            return
        }
        val oldCursor = cursor
        if (oldCursor != null) {
            oldCursor.unregisterDataSetObserver(observer)
        }
        cursor = c
        if (cursor != null) {
            cursor!!.registerDataSetObserver(observer)
            // Throws if the cursor has no _id column, and by then the observer is already
            // registered on it.
            idColumn = cursor!!.getColumnIndexOrThrow("_id")
            notifyDataSetChanged()
        } else {
            idColumn = -1
        }
        notifyDataSetChanged()
    }
}
