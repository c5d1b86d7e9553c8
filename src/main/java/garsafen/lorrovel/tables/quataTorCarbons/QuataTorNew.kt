/*
 * Shows a compound grid screen. onCreate configures the window appearance, inflates the binding
 * and sets its root as the content view. It then makes an image button close the activity, sets a
 * TextView's text from a string resource, and fills a ComposeView with the grid.
 */
package garsafen.lorrovel.tables.quataTorCarbons

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.a1_2
import appearance.WindowAppearanceHelper
import compounds.CompoundScreen
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import util2.setOnClick

class QuataTorNew : BaseActivity() {

    companion object {
        const val defaultInt = 0
    }

    private lateinit var binding: a1_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowAppearanceHelper.setup(window, true)
        binding = a1_2.l(layoutInflater)
        // The binding is created before any of its views are cast and used below.
        setContentView(binding.b as RelativeLayout)

        (binding.c as AppCompatImageButton).setOnClick {
            finish()
        }

        (binding.f as TextView).text = resources.getString(R.string.poly_uglerod_ab)
        (binding.d as ComposeView).setContent {
            CompoundScreen.CompoundGrid()
        }
    }
}
