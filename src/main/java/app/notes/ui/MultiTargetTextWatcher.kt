/*
 * Reacts to edits in one of two kinds of field, picked by kind: 0 treats target as a
 * CurrentNoteActivity, and any other value as a TextInputLayout. Only afterTextChanged does any
 * work. For kind 0 it turns the editor content into HTML, rewrites span-wrapped sub and sup tags
 * into the small-tag form, stores the result in editedHtml, and shows or hides dediButton. The
 * target is cast on every edit, so a target of the wrong type for its kind throws
 * ClassCastException on the first change.
 */
package app.notes.ui

import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import garsafen.lorrovel.pro.notes.CurrentNoteActivity
import strings.TextUtils2

// kind 0: note editor of CurrentNoteActivity (kind 1, SearchToolbar's field, moved into SearchToolbar), any other: TextInputLayout's edit text
class MultiTargetTextWatcher constructor(private val target: KeyEvent.Callback, kind: Int) :
    TextWatcher {
    /**
     * Fixed at construction and assigned in init.
     */
    private val kind: Int
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        // Both branches are empty, and so is onTextChanged.
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    override fun afterTextChanged(editable: Editable) {
        when (kind) {
            0 -> {
                // For example, "<span style=\"font-size:0,80em;\"><sub>2</sub></span>" becomes
                // "<sub><small>2</small></sub>". That is the same form SubSuperActionCallback
                // writes and the db_massa formulas use.
                val activity = target as CurrentNoteActivity
                // the font-size spans around <sub> and <sup> become <small> tags
                activity.editedHtml = TextUtils2.replace(
                            TextUtils2.replace(
                                  TextUtils2.replace(
                                     TextUtils2.replace(
                                        Html.toHtml(editable, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL),
                                        "<span style=\"font-size:0,80em;\"><sub>", "<sub><small>"
                                     ),
                                     "</sub></span>", "</small></sub>"
                                  ),
                                  "<span style=\"font-size:0,80em;\"><sup>", "<sup><small>"
                            ), "</sup></span>", "</small></sup>"
                        )

                // dediButton is shown only while the text differs from savedHtml
                if (Html.toHtml(activity.binding.extraTextA.editableText, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL) == activity.savedHtml) activity.binding.dediButton.visibility = View.GONE
                else {
                    // The check reads extraTextA's own editableText rather than the editable
                    // argument. It compares raw Html.toHtml output, without the small-tag rewrite
                    // applied to editedHtml.
                    activity.binding.dediButton.visibility = View.VISIBLE
                }
            }
            else -> with(target as TextInputLayout) {
                // Any kind other than 0 calls members of target directly, so target must be a
                // TextInputLayout.
                s(!J0, false)
                if (w) {
                    // The w and E checks are independent, so both calls can run for the same edit.
                    m(editable)
                }
                if (E) {
                    t(editable)
                }
            }
        }
    }

    init {
        this.kind = kind
    }
}
