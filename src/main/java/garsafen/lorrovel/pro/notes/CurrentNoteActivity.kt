package garsafen.lorrovel.pro.notes

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.input.text.DataRequest
import app.notes.ui.AppBarOffsetListener
import app.notes.ui.AppDatabaseHelper
import app.notes.ui.SubSuperActionCallback
import garsafen.lorrovel.R
import garsafen.lorrovel.databinding.ActivityCurrentNoteBinding
import garsafen.lorrovel.ui.BaseActivity

/**
 * The note of one element (extras elementIndex, 0-based, and recText, the text to start from),
 * edited as rich text with sub- and superscript; the save button keeps it in user_notes.db.
 */
class CurrentNoteActivity : BaseActivity() {
    lateinit var binding: ActivityCurrentNoteBinding
    var elName = ""
    var editedHtml = ""
    var savedHtml = ""
    private var elementIndex = 0
    private val notes = DataRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_current_note)
        binding = ActivityCurrentNoteBinding(this)
        notes.helper = AppDatabaseHelper(this, "user_notes.db", null, 1, 0)
        notes.database = notes.helper.writableDatabase
        elementIndex = intent.getIntExtra("elementIndex", 0)
        // elementIndex is 0-based and indexes element_name directly; a missing extra opens element
        // 0.
        elName = resources.getStringArray(R.array.element_name)[elementIndex]
        binding.label1.text = elName
        // A missing recText starts an empty note.
        editedHtml = intent.getStringExtra("recText") ?: ""
        binding.extraTextA.setText(Html.fromHtml(editedHtml, 0))
        // Read back after setText, so savedHtml is the re-rendered text rather than recText
        // itself, and an unedited note compares equal in onNoteChanged.
        savedHtml = Html.toHtml(binding.extraTextA.editableText, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
        binding.extraTextA.doAfterTextChanged { onNoteChanged(it!!) }
        binding.extraTextA.customSelectionActionModeCallback = SubSuperActionCallback(this)
        binding.dediButton.setOnClickListener { handleClick() }
        binding.backBtn.setOnClickListener { finish() }
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, 0))
    }

    // app/notes/ui/MultiTargetTextWatcher.kt kind 0
    private fun onNoteChanged(editable: android.text.Editable) {
        // the font-size spans around <sub> and <sup> become <small> tags
        editedHtml = Html.toHtml(editable, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
            .replace("<span style=\"font-size:0,80em;\"><sub>", "<sub><small>")
            .replace("</sub></span>", "</small></sub>")
            .replace("<span style=\"font-size:0,80em;\"><sup>", "<sup><small>")
            .replace("</sup></span>", "</small></sup>")
        // dediButton is shown only while the text differs from savedHtml
        if (Html.toHtml(binding.extraTextA.editableText, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL) == savedHtml) binding.dediButton.visibility = View.GONE
        else {
            // The comparison uses raw Html.toHtml output without the <small> rewrite, so
            // savedHtml must be stored in that same form or the button stays visible.
            binding.dediButton.visibility = View.VISIBLE
        }
    }

    // Saves the note under the element's number.
    fun handleClick() {
        // saveNote gets the 1-based element number, so element index 0 is saved as 1; the stored
        // text is the <small>-rewritten editedHtml.
        notes.saveNote(elementIndex + 1, editedHtml)
        // Re-read in raw form after saving, so editing back to exactly this text hides the button
        // again.
        savedHtml = Html.toHtml(binding.extraTextA.editableText, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
        binding.dediButton.visibility = View.GONE
        // RESULT_OK marks that a save happened.
        setResult(Activity.RESULT_OK)
    }
}
