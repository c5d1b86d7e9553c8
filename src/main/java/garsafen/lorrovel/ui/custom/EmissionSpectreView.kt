package garsafen.lorrovel.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The band of the element page's spectrum row. Its emission line tables are not in the first
 * commit (the drawing waits in app/elements/adapter/ElementViewHolderPending.kt), so it shows the
 * empty band.
 */
class EmissionSpectreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
