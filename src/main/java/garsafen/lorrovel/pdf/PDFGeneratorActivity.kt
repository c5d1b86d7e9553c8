package garsafen.lorrovel.pdf

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.LocalContext
import app.element.pdf.ElementCardRenderer
import garsafen.lorrovel.ui.BaseActivity

/**
 * Shows the button that writes the card of the element in the extra "elementIndex" (0-based) to a
 * PDF; "proStatus" says whether the PRO data is printed.
 */
class PDFGeneratorActivity : BaseActivity() {

    var elementPosition = 0
    var showPro = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives 0, the first element, and a missing proStatus hides the PRO data.
        elementPosition = intent.getIntExtra("elementIndex", 0)
        showPro = intent.getBooleanExtra("proStatus", false)
        setContent {
            ElementCardRenderer.drawElementCard(LocalContext.current, elementPosition, showPro)
        }
    }
}
