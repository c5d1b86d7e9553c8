package garsafen.lorrovel.tables

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appearance.WindowAppearanceHelper
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import ui.ElectronegativityAdapter

/** Elements by falling electronegativity (Pauling), each with a bar relative to fluorine's. */
class ElectroNegativityActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowAppearanceHelper.setup(window, true)
        setContentView(R.layout.activity_table_list)
        // The !! makes a layout lacking one of these ids fail at once with a NullPointerException.
        findViewById<android.view.View>(R.id.backBtn)!!.setOnClickListener { finish() }
        findViewById<TextView>(R.id.titleTv)!!.setText(R.string.table_electrootric)
        findViewById<RecyclerView>(R.id.tableList)!!.adapter = ElectronegativityAdapter()
    }
}
