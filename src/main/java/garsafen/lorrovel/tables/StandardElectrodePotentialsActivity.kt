package garsafen.lorrovel.tables

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appearance.WindowAppearanceHelper
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import ui.ElectrohimAdapter

/** Half-reactions and their standard electrode potentials, under a title row per element. */
class StandardElectrodePotentialsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowAppearanceHelper.setup(window, true)
        setContentView(R.layout.activity_table_list)
        findViewById<View>(R.id.backBtn)!!.setOnClickListener { finish() }
        findViewById<TextView>(R.id.titleTv)!!.setText(R.string.at8)
        // No rows are passed in. With no layout manager set here, the one in activity_table_list
        // must be declared.
        findViewById<RecyclerView>(R.id.tableList)!!.adapter = ElectrohimAdapter()
    }
}
