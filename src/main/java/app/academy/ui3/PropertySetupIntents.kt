/*
 * Builds the explicit Intent that opens PropertySetupActivity, putting the property's name under
 * the extra_property key so that it travels as a string extra.
 */
package app.academy.ui3

import android.content.Context
import android.content.Intent
import garsafen.lorrovel.academia.ui.PropertySetup.PropertySetupActivity
import properties.Level2

object PropertySetupIntents {
    @JvmStatic
    fun createPropertySetupIntent(context: Context, propertyId: Level2): Intent {
        Intent(context, PropertySetupActivity::class.java).let {
            it.putExtra("extra_property", propertyId.name)
            return it
        }
    }

}
