package garsafen.lorrovel.tables

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appearance.WindowAppearanceHelper
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import ui.IonDetailAdapter

/** The successive ionization energies of the element at ELEMENT_INDEX (0 is hydrogen). */
class IonizationDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowAppearanceHelper.setup(window, true)
        setContentView(R.layout.activity_table_list)
        // If the extra is missing, the index defaults to 0, which is hydrogen.
        val index = intent.getIntExtra("ELEMENT_INDEX", 0)
        findViewById<android.view.View>(R.id.backBtn)!!.setOnClickListener { finish() }
        // The index must lie within element_name.
        findViewById<TextView>(R.id.titleTv)!!.text = resources.getStringArray(R.array.element_name)[index]
        // Without a CIRCLE_RES extra, circle_cat11 is used.
        findViewById<RecyclerView>(R.id.tableList)!!.adapter =
            IonDetailAdapter(index, intent.getIntExtra("CIRCLE_RES", R.drawable.circle_cat11))
    }
}
