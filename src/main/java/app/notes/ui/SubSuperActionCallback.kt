/*
 * Supplies the selection action mode for the note editor extraTextA, adding two items that wrap
 * the selected text in superscript or subscript tags. onCreateActionMode adds items with ids 1 and
 * 2. onActionItemClicked rebuilds the editor content as HTML around the selection and stores it in
 * editedHtml. onPrepareActionMode and onDestroyActionMode switch setWindowFocusWait on and off
 * while the mode is shown.
 */
package app.notes.ui

import android.text.Html
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import garsafen.lorrovel.pro.notes.CurrentNoteActivity

// Adds superscript and subscript items to the selection menu of the note editor.
class SubSuperActionCallback(private val activity: CurrentNoteActivity) : ActionMode.Callback {
    override fun onPrepareActionMode(
        mode: ActionMode,
        menu: Menu,
    ): Boolean {
        activity.binding.extraTextA.setWindowFocusWait(true)
        // Returning false tells the framework this call did not change the menu.
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        activity.binding.extraTextA.setWindowFocusWait(false)
    }

    override fun onActionItemClicked(
        mode: ActionMode,
        item: MenuItem,
    ): Boolean {
        // Returning false for other ids lets the system handle its own items, such as copy.
        val handled = item.itemId == 1 || item.itemId == 2
        if (handled) {
            // item 1 wraps the selection in <sup>, item 2 in <sub>
            val tagLetter = if (item.itemId == 2) "b" else "p"
            // toString drops every existing span, so the result carries only the tags added here
            // and the bold on elName.
            val plainText = activity.binding.extraTextA.text!!.toString()

            // A backward selection can leave start after end. For example, start 7 and end 3 gives
            // the range 3..7.
            val selStart = minOf(activity.binding.extraTextA.selectionStart, activity.binding.extraTextA.selectionEnd)
            val selEnd = maxOf(activity.binding.extraTextA.selectionStart, activity.binding.extraTextA.selectionEnd)
            val before = plainText.substring(0, selStart)
            val beforeWithOpenTag = before + "<su" + tagLetter + "><small>"
            val select = plainText
                .substring(selStart, selEnd)
            // For example, text "H2O" with "2" selected (1..2) and item 2 gives
            // "H<sub><small>2</small></sub>O".
            val selectedWithCloseTag = select + "</small></su" + tagLetter + ">"
            val after = plainText.substring(selEnd)

            val raw = beforeWithOpenTag + selectedWithCloseTag + after

            // the element name is shown in bold
            val html = raw.replace(activity.elName, "<b>" + activity.elName + "</b>")
            // The earlier replace wraps every occurrence of elName in bold, including one inside
            // the new tags.
            activity.editedHtml = html
            activity.binding.extraTextA.setText(Html.fromHtml(html, 0, null, null))
        }
        return handled
    }

    override fun onCreateActionMode(
        mode: ActionMode,
        menu: Menu,
    ): Boolean {
        // The labels render as x with a small raised or lowered 2.
        menu.add(0, 1, 0, Html.fromHtml("x<sup><small><small>2</small></small></sup>", 0, null, null))
        menu.add(0, 2, 0, Html.fromHtml("x<sub><small><small>2</small></small></sub>", 0, null, null))
        // Returning true lets the action mode start.
        return true
    }
}
