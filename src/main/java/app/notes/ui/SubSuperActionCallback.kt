package app.notes.ui

import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import garsafen.lorrovel.pro.notes.CurrentNoteActivity

// Adds superscript and subscript items to the selection menu of the note editor.
class SubSuperActionCallback(private val activity: CurrentNoteActivity) : ActionMode.Callback {
    /**
     * Runs each time the selection menu is prepared; it asks the editor to wait on window focus
     * and returns false because the menu items are unchanged.
     */
    override fun onPrepareActionMode(
        mode: ActionMode,
        menu: Menu,
    ): Boolean {
        activity.binding.extraTextA.setWindowFocusWait(true)
        return false
    }

    /**
     * Clears the focus wait set in onPrepareActionMode once the selection menu closes.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        activity.binding.extraTextA.setWindowFocusWait(false)
    }

    override fun onActionItemClicked(
        mode: ActionMode,
        item: MenuItem,
    ): Boolean {
        // Only ids 1 and 2 are handled here; returning false for other ids passes them on to the
        // default handling.
        val handled = item.itemId == 1 || item.itemId == 2
        if (handled) {
            // item 1 wraps the selection in <sup>, item 2 in <sub>
            val tagLetter = if (item.itemId == 2) "b" else "p"
            // The selection is replaced inside a copy of the note's own text, so the spans around
            // it stay and typed angle brackets or ampersands stay text.
            val noteText = SpannableStringBuilder(activity.binding.extraTextA.text!!)

            val selStart = minOf(activity.binding.extraTextA.selectionStart, activity.binding.extraTextA.selectionEnd)
            val selEnd = maxOf(activity.binding.extraTextA.selectionStart, activity.binding.extraTextA.selectionEnd)
            val select = Html.escapeHtml(noteText.subSequence(selStart, selEnd))

            // Example: "CO2" with "2" selected and item 1 gives "CO<sup><small>2</small></sup>".
            noteText.delete(selStart, selEnd).insert(selStart, Html.fromHtml("<su" + tagLetter + "><small>" + select + "</small></su" + tagLetter + ">", 0))

            // the element name is shown in bold
            var nameAt = noteText.indexOf(activity.elName)
            while (nameAt >= 0) {
                val nameEnd = nameAt + activity.elName.length
                if (noteText.getSpans(nameAt, nameEnd, StyleSpan::class.java).isEmpty()) noteText.setSpan(StyleSpan(Typeface.BOLD), nameAt, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                nameAt = noteText.indexOf(activity.elName, nameEnd)
            }
            // editedHtml is stored before setText, because setText fires the text watcher, which
            // writes editedHtml again.
            activity.editedHtml = Html.toHtml(noteText, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
            activity.binding.extraTextA.setText(noteText)
        }
        return handled
    }

    override fun onCreateActionMode(
        mode: ActionMode,
        menu: Menu,
    ): Boolean {
        // The ids 1 and 2 added here must match the ids checked in onActionItemClicked.
        menu.add(0, 1, 0, Html.fromHtml("x<sup><small><small>2</small></small></sup>", 0, null, null))
        menu.add(0, 2, 0, Html.fromHtml("x<sub><small><small>2</small></small></sub>", 0, null, null))
        return true
    }
}
