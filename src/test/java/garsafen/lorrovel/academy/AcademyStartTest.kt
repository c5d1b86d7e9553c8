package garsafen.lorrovel.academy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import app.auth.clearPrefs
import app.auth.saveMongoId
import app.ui.tabs.OtherTabScreen
import auth.session.SessionManager
import auth.session.SignalStates
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.gson.JsonParser
import garsafen.lorrovel.academia.FirebaseLogin.Onboarding.AcademyOnboardingActivity
import garsafen.lorrovel.academia.ui.history.HistoryActivity
import garsafen.lorrovel.academia.ui.league.LevelLadderActivity
import garsafen.lorrovel.academia.ui.main.AcademyStartActivity
import garsafen.lorrovel.academia.ui.main.MainActivityAcademia
import garsafen.lorrovel.clickComposeText
import garsafen.lorrovel.composeTexts
import garsafen.lorrovel.idleUntil
import garsafen.lorrovel.wakeComposeDispatcher
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class AcademyStartTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val server = StandInServer(JsonParser.parseString("""{"period": "2026-W50",
        "players": [{"userId": "p1", "token": "token-u1", "displayName": "Ann", "xp": 120, "leagueXP": 30, "rankId": "adept", "subLevel": 3},
                    {"userId": "p2", "displayName": "Bob", "leagueXP": 90}],
        "levels": {"ranks": [{"id": "seeker", "firstLevel": 1, "lastLevel": 10, "startXP": 0, "levelCosts": [40, 40, 30, 30, 30, 30, 30, 30, 30, 30]}]}}""").asJsonObject).start()

    @Before
    fun network() {
        wakeComposeDispatcher()
        forgetViewModelFactory()
        System.setProperty("app.base_url", server.baseUrl)
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun stop() {
        // Lets the work still running finish on the main looper, whose queue the next test drops.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        server.stop()
        FirebaseAuth.getInstance().signOut()
        clearPrefs(context)
        // The session outlives a test: the next one starts from no session.
        SessionManager.state.value = SignalStates.primary
        SessionManager.retryState.attempts = 0
        SessionManager.retryState.autoAttempts = 0
    }

    /**
     * The activities' view-model factory keeps, in a static, the AndroidViewModelFactory made with
     * the first test's Application; a view model made through it would read that old
     * Application's preferences, not this test's.
     */
    private fun forgetViewModelFactory() =
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)

    private fun <T : Activity> open(c: Class<T>, intent: Intent): T {
        assertEquals(c.name, intent.component!!.className)
        return Robolectric.buildActivity(c, intent).setup().get()
    }

    @Test
    fun academyOpensFromTheOtherTabAndReachesHomeAsAGuest() {
        val tab = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .apply { setContent { OtherTabScreen(true) } }
        clickComposeText(tab, "Academy")
        val start = open(AcademyStartActivity::class.java, shadowOf(tab).nextStartedActivity)
        var next: Intent? = null
        idleUntil { next = shadowOf(start).nextStartedActivity; next != null }
        assertTrue(SessionManager.publicState.value.toString(), FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        val onboarding = open(AcademyOnboardingActivity::class.java, next!!)
        clickComposeText(onboarding, "Later")
        val home = open(MainActivityAcademia::class.java, shadowOf(onboarding).nextStartedActivity)
        idleUntil { composeTexts(home).contains("Weekly league") }
        assertTrue(composeTexts(home).toString(), composeTexts(home).containsAll(listOf("Guest", "0", "AP", "Save my progress", "Test", "Yes or no", "Overview", "Name")))
        // Save my progress opens the sign-in again, whose analytics session has the home's source and reason
        clickComposeText(home, "Save my progress")
        open(AcademyOnboardingActivity::class.java, shadowOf(home).nextStartedActivity)
        val shown = FirebaseAnalytics.getInstance(context).events.last { it.name == "academy_auth_shown" }.params
        assertEquals(listOf("manual", "onboarding", "manual"), listOf("auth_source", "auth_screen", "auth_prompt_reason").map { shown.getString(it) })
    }

    @Test
    fun googleSignInWithoutAnAccountIsRefused() {
        val events = FirebaseAnalytics.getInstance(context).events
        val before = events.size
        val controller = Robolectric.buildActivity(AcademyOnboardingActivity::class.java).setup().recreate()
        val onboarding = controller.get()
        clickComposeText(onboarding, "Войти с Google")
        val google = shadowOf(onboarding).nextStartedActivityForResult
        // the Google screen in front stops the sign-in
        controller.pause().stop().restart().resume()
        shadowOf(onboarding).receiveResult(google.intent, Activity.RESULT_OK, Intent())
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Google sign-in failed. Please try again.", ShadowToast.getTextOfLatestToast())
        assertTrue(composeTexts(onboarding).contains("Войти с Google"))
        // one auth analytics session, kept across the rotation and the Google screen, ends with the sign-in
        controller.pause().stop()
        val auth = events.drop(before).filter { it.name.startsWith("academy_auth_") }
        assertEquals(listOf("academy_auth_shown", "academy_auth_dismissed"), auth.map { it.name })
        assertEquals(auth[0].params.getString("auth_session_id"), auth[1].params.getString("auth_session_id"))
    }

    @Test
    fun homeShowsTheSignedInUsersNameAndXpFromTheServer() {
        FirebaseAuth.getInstance().setCurrentUser(FirebaseUser("u1", false))
        saveMongoId(context, "p1")
        val home = Robolectric.buildActivity(MainActivityAcademia::class.java).setup().get()
        idleUntil { composeTexts(home).contains("Ann") }
        assertTrue(composeTexts(home).toString(), composeTexts(home).containsAll(listOf("Ann", "120", "AP")))
        // the user's ID token, ready at once, is flagged as saved
        assertTrue(home.loginViewModel.tokenSaved.value)
        // the header shows the level the server gives for 120 XP (40 + 40 + 30 reach level 4), opens
        // the game history and, from the rank, the level ladder
        clickComposeText(home, "Game history")
        assertEquals(HistoryActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        clickComposeText(home, "Seeker \u2022 (4 lvl)")
        assertEquals(LevelLadderActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
