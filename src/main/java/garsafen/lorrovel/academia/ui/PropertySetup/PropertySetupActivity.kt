/*
 * Shows the setup screen for one property: onCreate applies the window appearance, inflates the
 * layout binding, decodes the property from the extra_property intent extra, then sets the title
 * from that property's spec and hands the property to the Compose content.
 */
package garsafen.lorrovel.academia.ui.PropertySetup

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.a1_2
import app.academy.ui3.propertySetup
import appearance.WindowAppearanceHelper
import garsafen.lorrovel.ui.BaseActivity
import properties.Level2
import properties.PropertySpecs
import util.onClick

class PropertySetupActivity : BaseActivity() {

    private lateinit var binding: a1_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowAppearanceHelper.setup(window, true)
        binding = a1_2.l(layoutInflater)
        setContentView(binding.b as RelativeLayout)

        // valueOf throws IllegalArgumentException for a name outside Level2; only a missing extra
        // falls back to OVERVIEW_NAME.
        val prop = intent.getStringExtra("extra_property")
            ?.let { Level2.valueOf(it) }
            ?: Level2.OVERVIEW_NAME

        (binding.c as AppCompatImageButton).onClick { finish() }
        (binding.f as TextView).text = resources.getString(PropertySpecs.specFor(prop).titleRes)
        (binding.d as ComposeView).setContent { propertySetup(this, prop) }
    }
}
