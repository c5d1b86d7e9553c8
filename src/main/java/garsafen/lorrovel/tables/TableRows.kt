package garsafen.lorrovel.tables

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.a1_2
import appearance.WindowAppearanceHelper
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import util2.setOnClick

/**
 * Shows a reference table under the toolbar, one row per entry (its label, then its value); a
 * click on a row hands its position to onClick.
 */
fun BaseActivity.showTable(title: String, rows: List<Pair<String, String>>, onClick: ((Int) -> Unit)? = null) {
    WindowAppearanceHelper.setup(window, true)
    val binding = a1_2.l(layoutInflater)
    setContentView(binding.b as RelativeLayout)
    (binding.c as AppCompatImageButton).setOnClick { finish() }
    (binding.f as TextView).text = title
    (binding.d as ComposeView).setContent {
        // verticalScroll composes every row at once, which suits tables of modest length.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // i is the position handed to onClick.
            rows.forEachIndexed { i, (label, value) ->
                val row = if (onClick == null) Modifier else Modifier.clickable { onClick(i) }
                // The row has 16 dp of padding on each side and 8 dp above and below.
                Row(row.fillMaxWidth().padding(16.dp, 8.dp)) {
                    // weight(1f) gives the label all the remaining width, so the value sits at the
                    // right edge at its own width.
                    Text(label, Modifier.weight(1f), colorResource(R.color.white))
                    Text(value, color = colorResource(R.color.white))
                }
            }
        }
    }
}

/** Rows from two parallel string arrays of the resources: labels and values. */
fun BaseActivity.arrayRows(labels: Int, values: Int): List<Pair<String, String>> =
    resources.getStringArray(labels).zip(resources.getStringArray(values))
