package garsafen.lorrovel.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tables.AtomicTypeData
import garsafen.lorrovel.R

/**
 * Picks the second element to compare with the one in the extra "FIRST_ELEMENT" (0-based), then
 * opens CompareElementsActivity with both.
 */
class SelectCompareElementsActivity : BaseActivity() {

    lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives 0, the first element.
        val first = intent.getIntExtra("FIRST_ELEMENT", 0)
        val names = resources.getStringArray(R.array.element_name)
        list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // One row per element name; AtomicTypeData.symbols must be at least as long.
            override fun getItemCount() = names.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_simple_text, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Throws if item_simple_text lacks titleTv or simpleTextTv.
                holder.itemView.findViewById<TextView>(R.id.titleTv)!!.text = names[position]
                // Shows the 1-based number before the symbol, e.g. position 7 gives "8 " plus its
                // symbol.
                holder.itemView.findViewById<TextView>(R.id.simpleTextTv)!!.text = "${position + 1} ${AtomicTypeData.symbols[position]}"
                holder.itemView.setOnClickListener {
                    startActivity(Intent(this@SelectCompareElementsActivity, CompareElementsActivity::class.java)
                        .putExtra("FIRST_ELEMENT", first).putExtra("SECOND_ELEMENT", position))
                    // The picker closes, so back from the comparison returns to the element page.
                    finish()
                }
            }
        }
        setContentView(list)
    }
}
