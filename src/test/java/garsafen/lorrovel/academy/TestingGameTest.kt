package garsafen.lorrovel.academy

import android.app.Activity
import android.content.Context
import android.os.Looper
import academy.AcademyDifficultyStore
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.auth.saveMongoId
import app.velnovan.AuthPromptPolicy
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.gson.JsonParser
import difficulty.DifficultyProfile
import garsafen.lorrovel.academia.models.difficulty.AcademyDifficulty
import garsafen.lorrovel.academia.models.difficulty.PropertyDifficultyProgress
import garsafen.lorrovel.academia.ui.PropertySetup.PropertySetupActivity
import garsafen.lorrovel.academia.ui.game.Testing.TestingActivity
import garsafen.lorrovel.clickComposeText
import garsafen.lorrovel.composeTexts
import garsafen.lorrovel.idleUntil
import garsafen.lorrovel.wakeComposeDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import properties.Difficulty
import properties.Level2
import properties.PropertyAction
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class TestingGameTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun answer(game: TestingActivity, right: Boolean) {
        idleUntil { game.vm.uiState.value.current != null && !game.vm.uiState.value.inputsLocked }
        val q = game.vm.uiState.value.current!!
        clickComposeText(game, if (right) q.answers[q.rightIndex] else q.answers.first { it != q.answers[q.rightIndex] })
    }

    @Test
    fun multipleChoiceScoresRightAnswersCostsLivesForWrongOnesAndEndsWithItsResult() {
        wakeComposeDispatcher()
        // The game posts its finished result to this server under player a1.
        val server = StandInServer(JsonParser.parseString("""{"players": [{"userId": "a1", "token": "token-a1"}]}""").asJsonObject).start()
        System.setProperty("app.base_url", server.baseUrl)
        saveMongoId(context, "a1")
        // An anonymous user, counted as a guest for the sign-in prompt below.
        FirebaseAuth.getInstance().setCurrentUser(FirebaseUser("a1", true))
        val profile = DifficultyProfile(Difficulty.EASY, "Easy", 3, 60, 2, null, null)
        val intent = TestingActivity.createIntent(context, Level2.OVERVIEW_NAME, profile)
        val game = Robolectric.buildActivity(TestingActivity::class.java, intent).setup().get()
        answer(game, right = true)
        assertTrue(composeTexts(game).toString(), composeTexts(game).any { "Correct 1 · Lives 2" in it })
        // Here the next question comes only after Next is pressed.
        clickComposeText(game, "Next")
        answer(game, right = false)
        assertTrue(composeTexts(game).toString(), composeTexts(game).any { "Correct 1 · Lives 1" in it })
        clickComposeText(game, "Next")
        answer(game, right = true)
        idleUntil { composeTexts(game).contains("Result: 2 of 3") }
        assertTrue(composeTexts(game).toString(), composeTexts(game).contains("Result: 2 of 3"))

        // The server gets each count under its own name and awards XP, which the result shows.
        idleUntil { composeTexts(game).contains("+2 XP") }
        assertTrue(composeTexts(game).toString(), composeTexts(game).contains("+2 XP"))
        val sent = server.data.getAsJsonArray("players")[0].asJsonObject.getAsJsonArray("games")[0].asJsonObject
        val fields = listOf("correctCount", "incorrectCount", "livesLeft", "livesTotal", "questionsTotal", "questionsSeen", "questionsAnswered", "wrongAnswersCount")
        // Two right and one wrong: one of two lives left, three questions seen and answered.
        assertEquals(listOf(2, 1, 1, 2, 3, 3, 3, 1), fields.map { sent[it].asInt })
        // Its end is logged once with the same counts, and counted towards the guest's sign-in prompt.
        val end = FirebaseAnalytics.getInstance(context).events
            .single { it.name == "academy_quiz_end" && it.params.getString("quiz_session_id") == game.currentSessionId }.params
        val keys = listOf("score_raw", "score_pct", "incorrect_count", "lives_left", "questions_seen", "questions_answered", "wrong_answers_count")
        // score_pct is 66 for 2 of 3, 66.7% cut down, not rounded up to 67.
        assertEquals(listOf("completed", 2, 66, 1, 1, 3, 3, 1), listOf(end.getString("result")) + keys.map { end.getInt(it) })
        // One finished quiz counted towards the guest's sign-in prompt.
        assertEquals(1, runBlocking { AuthPromptPolicy(context).dataStore.data.first()[AuthPromptPolicy.completedQuizzesKey] })
        // Undoes this test's user, server and base URL.
        FirebaseAuth.getInstance().signOut()
        server.stop()
        System.clearProperty("app.base_url")
    }

    @Test
    fun propertyCardOpensSetupWhichStartsTheChosenGameWithTheChosenDifficulty() {
        wakeComposeDispatcher()
        // MEDIUM is open for this property once EASY was won enough
        AcademyDifficultyStore.save(context, AcademyDifficulty(true, null, null,
            mapOf(Level2.OVERVIEW_SYMBOL.name to PropertyDifficultyProgress("MEDIUM"))))
        val home = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        PropertyAction(Level2.OVERVIEW_SYMBOL, home, 2).invoke()
        val setupIntent = shadowOf(home).nextStartedActivity
        val setup = Robolectric.buildActivity(PropertySetupActivity::class.java, setupIntent).setup().get()
        idleUntil { composeTexts(setup).contains("Test") }
        clickComposeText(setup, "Test")
        // The difficulty choices appear only after a game type is chosen.
        idleUntil { composeTexts(setup).contains("Medium") }
        clickComposeText(setup, "Medium")
        // Lets the choice of Medium take effect before START reads it.
        shadowOf(Looper.getMainLooper()).idle()
        clickComposeText(setup, "START")
        val game = shadowOf(setup).nextStartedActivity
        assertEquals(TestingActivity::class.java.name, game.component!!.className)
        // The property and the difficulty travel as their enum names.
        assertEquals("OVERVIEW_SYMBOL", game.getStringExtra("propertyId_name"))
        assertEquals("MEDIUM", game.getStringExtra("extra_diff"))
    }
}
