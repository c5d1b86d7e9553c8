/*
 * A ViewBinding holding a root view and two untyped values, tagged with a kind code fixed at
 * construction.
 */
package binding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

class SpectrumItemBinding : ViewBinding {
    val kind: Int
    var target: Any? = null
    var helper: Any? = null
    var extra: Any? = null

    /**
     * Every kind branch casts target to LinearLayout, so a null or non-LinearLayout target throws.
     */
    override fun getRoot(): View {
        when (kind) {
            0 -> return target as LinearLayout
            1 -> return target as LinearLayout
            2 -> return target as LinearLayout
            else -> return target as LinearLayout
        }
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Root is kept as target, which getRoot returns.
     */
    constructor(root: LinearLayout?, helper: Any?, extra: Any?, kind: Int) : this(kind) {
        target = root
        this.helper = helper
        this.extra = extra
    }
}
