package properties

import android.content.Context
import app.academy.ui3.PropertySetupIntents

/**
 * A property card's click: opens the property's game setup. [group] is the card's section
 * (0 periodic, 1 atomic, 2 overview, 3 nucleus).
 */
class PropertyAction(private val id: Level2, private val context: Context, private val group: Int) : () -> Unit {
    /**
     * The setup screen depends only on the property id; every group opens it the same way.
     */
    override fun invoke() {
        context.startActivity(PropertySetupIntents.createPropertySetupIntent(context, id))
    }
}
