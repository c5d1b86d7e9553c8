package garsafen.lorrovel

import android.app.Activity
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startKeepsAGeneratedUserIdAndStartsTheSession() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The app start must already have generated and stored the id, and analytics must be given
        // the same id.
        val userId = PreferenceManager.getDefaultSharedPreferences(app).getString("userId", "")!!
        assertTrue(userId.isNotBlank())
        val analytics = FirebaseAnalytics.getInstance(app)
        assertEquals(userId, analytics.userId)

        // Starting any activity starts the session. Exactly one session_started event is expected,
        // cold and for a free user.
        Robolectric.buildActivity(Activity::class.java).setup()

        val started = analytics.events.filter { it.name == "session_started" }
        assertEquals(1, started.size)
        assertEquals("cold", started[0].params.getString("cold_warm_session"))
        assertEquals("free", started[0].params.getString("user_status"))
    }
}
