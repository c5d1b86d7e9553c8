package garsafen.lorrovel.element

import android.content.Intent
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.ReadElementActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class ReadElementTest {

    private fun open(index: Int): ReadElementActivity {
        val intent = Intent().putExtra("elementIndex", index).putExtra("proStatus", false)
        return Robolectric.buildActivity(ReadElementActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsNameNumberAndMass() {
        for ((index, name, number, mass) in listOf(
            arrayOf(25, "Iron", "26", "55.845 g/mol"), arrayOf(0, "Hydrogen", "1", "1.00794 g/mol"))) {
            val page = open(index as Int)
            assertEquals(name, page.binding.elNameTv.text.toString())
            assertEquals(number, page.binding.elNumber.text.toString())
            assertEquals(mass, page.binding.elMass.text.toString())
        }
    }

    @Test
    fun wikipediaOpensTheArticle() {
        val page = open(25)
        page.onOptionsItemSelected(RoboMenuItem(R.id.menu_wiki))
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://en.m.wikipedia.org/wiki/iron", intent.dataString)
    }
}
