package garsafen.lorrovel.tables

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appearance.WindowAppearanceHelper
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import ui.ElementIonizationAdapter

/** First ionization energy of each element; a row opens all its successive energies. */
class IonizationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowAppearanceHelper.setup(window, true)
        setContentView(R.layout.activity_table_list)
        findViewById<android.view.View>(R.id.backBtn)!!.setOnClickListener { finish() }
        findViewById<TextView>(R.id.titleTv)!!.setText(R.string.ionization_energy)
        // The callback receives the element's index (0 is hydrogen) and the circle drawable of its
        // group.
        findViewById<RecyclerView>(R.id.tableList)!!.adapter = ElementIonizationAdapter { elementIndex, circleRes ->
            // Moved from ComposeLambda case 20: the detail screen opens with the element's index
            // and the circle of its group.
            val intent = Intent(this, IonizationDetailActivity::class.java)
            // The keys "ELEMENT_INDEX" and "CIRCLE_RES" must match the ones
            // IonizationDetailActivity reads.
            intent.putExtra("ELEMENT_INDEX", elementIndex)
            intent.putExtra("CIRCLE_RES", circleRes)
            startActivity(intent)
        }
    }
}
