package garsafen.lorrovel.element

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import garsafen.lorrovel.R
import garsafen.lorrovel.pdf.PDFGeneratorActivity
import garsafen.lorrovel.semanticsNodes
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.ReadElementActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en", shadows = [ShadowPdfDocument::class])
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class PdfCardTest {

    /**
     * Element indexes are zero-based (index 25 shows number 26), so index 10 is the element
     * numbered 11.
     */
    private fun pdfFromSodium(pro: Boolean): Intent {
        val intent = Intent().putExtra("elementIndex", 10).putExtra("proStatus", pro)
        val page = Robolectric.buildActivity(ReadElementActivity::class.java, intent).setup().get()
        page.onOptionsItemSelected(RoboMenuItem(R.id.menu_pdf))
        // The free or pro status in the intent decides which screen the PDF menu item opens.
        return shadowOf(page).nextStartedActivity
    }

    @Test
    fun freeUserGetsThePaywall() {
        val intent = pdfFromSodium(false)
        assertEquals(Paywall::class.java.name, intent.component!!.className)
        assertEquals("pw_pdf", intent.getStringExtra("activityName"))
    }

    @Test
    fun proUserWritesTheSodiumCard() {
        val intent = pdfFromSodium(true)
        assertEquals(PDFGeneratorActivity::class.java.name, intent.component!!.className)
        val pdf = Robolectric.buildActivity(PDFGeneratorActivity::class.java, intent).setup().get()
        // The first clickable node is taken to be the generate button.
        val button = semanticsNodes(pdf.window.decorView).first { SemanticsActions.OnClick in it.config }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // The file is named by atomic number (index 10 + 1 = 11).
        val file = File(pdf.cacheDir, "element_info_11.pdf")
        // Only the header is checked, because ShadowPdfDocument writes pages with no content.
        assertEquals("%PDF", file.readBytes().copyOf(4).toString(Charsets.US_ASCII))
        assertEquals("application/pdf", shadowOf(pdf).nextStartedActivity.type)
    }
}
