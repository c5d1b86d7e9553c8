package infoactions

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import garsafen.lorrovel.ui.main.ReadElObolochka_Term

/**
 * The info button of the element page's shell dialog (app/dispatch2/DispatchAction.kt case 6 of the
 * first commit, with its lines): opens the page of the electron shells of the element at
 * [_argPosition].
 */
class InfoAction(val _argData: Any?, val _argPosition: Int, val kind: Int) : () -> Unit {
    override fun invoke() {
        // _argData must be a Context. Null or any other type throws here before the Intent is
        // built.
        val button = _argData as Context
        val str = Intent(
            button,
            ReadElObolochka_Term::class.java
        )
        // The only extra is the position under "ElementIndex".
        str.putExtras(bundleOf("ElementIndex" to _argPosition))
        button.startActivity(str)
    }
}
