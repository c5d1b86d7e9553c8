package garsafen.lorrovel.pro.notes

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import unnamed.TermAdapter

/** Every element with its note (or its summary while it has none); a row opens CurrentNoteActivity. */
class ElementsNotesActivity : BaseActivity() {
    lateinit var adapter: TermAdapter
    /**
     * Runs for every result, including going back without saving, so the rows are rebound whenever
     * the note screen closes.
     */
    val noteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_elements_notes)
        findViewById<android.view.View>(R.id.backBtn)!!.setOnClickListener { finish() }
        // openNote is handed to the adapter as its row callback.
        adapter = TermAdapter(this, ::openNote)
        val list = findViewById<RecyclerView>(R.id.notesRecycler)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    // app/academy/ui/ComposeLambda.kt case 5
    fun openNote(elementIndex: Int, text: String) {
        val launcher = noteLauncher
        // The element index and note text are passed under the keys elementIndex and recText.
        val intent = Intent(this, CurrentNoteActivity::class.java).putExtra("elementIndex", elementIndex)
            .putExtra("recText", text)
        // The result comes back to the noteLauncher callback above.
        launcher.launch(intent)
    }
}
