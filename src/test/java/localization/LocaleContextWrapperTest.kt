package localization

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleContextWrapperTest {

    @Test
    fun storedLanguageWrapsTheContextAndNoChoiceKeepsIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // val0 leaves the context unwrapped: the same instance comes back.
        assertSame(context, LocaleContextWrapper.wrap(context, "val0"))

        // wrap also sets the process default Locale, so it is put back afterwards for the other
        // tests.
        val before = Locale.getDefault()
        try {
            val wrapped = LocaleContextWrapper.wrap(context, "val_kz")
            assertEquals("kk", wrapped.resources.configuration.locales[0].language)
            assertEquals("kk", Locale.getDefault().language)
        } finally {
            Locale.setDefault(before)
        }

        assertEquals("zh-TW", LocaleContextWrapper.localeFromTag("val_zh")!!.toLanguageTag())
    }
}
