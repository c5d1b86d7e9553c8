package garsafen.lorrovel.history

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.academy.network.GameResultSubmitter
import app.academy.network.PendingResultStore
import app.auth.saveBearerToken
import app.auth.saveMongoId
import com.google.gson.JsonParser
import garsafen.lorrovel.academia.game.GameResultQueuedException
import garsafen.lorrovel.academia.ui.history.HistoryActivity
import garsafen.lorrovel.academia.ui.league.LeagueHistoryActivity
import garsafen.lorrovel.academia.ui.history.detail.GameDetailsActivity
import garsafen.lorrovel.semanticsNodes
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class GameResultsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The server starts with Bob's game s0, so games() lists s0 before anything submitted here.
     */
    private val server = StandInServer(JsonParser.parseString("""{"players": [{"userId": "b2", "displayName": "Bob", "token": "tok-b",
        "games": [{"id": "g1", "quizSessionId": "s0", "gameMode": "test", "propertyId": "density", "difficulty": "STANDARD",
                   "result": "out_of_questions", "scorePct": 80, "xp_total": 12, "createdAt": "2026-12-01T10:00:00Z",
                   "battleLog": [{"elementSymbol": "Fe", "userAnswer": "7.87", "correctAnswer": "7.87", "isCorrect": true, "timeToAnswerMs": 2000}]}]}]}""").asJsonObject).start()

    init {
        // The app reads its base URL from this property. The tests below repoint it to switch the
        // server on and off.
        System.setProperty("app.base_url", server.baseUrl)
        // The saved id and token match player "b2" and "tok-b", so submissions are stored as
        // Bob's.
        saveMongoId(context, "b2")
        saveBearerToken(context, "tok-b")
    }

    @After
    fun stop() = server.stop()

    private fun games() = server.data.getAsJsonArray("players")[0].asJsonObject.getAsJsonArray("games").map { it.asJsonObject["quizSessionId"].asString }

    private fun submit(session: String) = runBlocking {
        // The arguments are positional, and only the session id varies between calls.
        GameResultSubmitter(context).saveGameResult(session, "test", "density", "STANDARD", "time_up",
            0, 1, 0, 5, 60, null, 5, 2, "1.0", null, null, 0, 0, 0, emptyList())
    }

    @Test
    fun resultIsStoredOnTheServerOrQueuedAndTheWorkerFlushesItWhenTheServerIsBack() {
        // The test WorkManager has to exist before a submit fails, because the queued path
        // schedules its flush work.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        assertTrue(submit("s1").isSuccess)
        assertEquals(listOf("s0", "s1"), games())

        // Server down: the result waits in the outbox with its flush work scheduled.
        System.setProperty("app.base_url", "http://127.0.0.1:1/")
        // A queued failure is its own exception, and the result stays in PendingResultStore.
        assertTrue(submit("s2").exceptionOrNull() is GameResultQueuedException)
        assertEquals(listOf("s2"), PendingResultStore.loadPending(context).map { it.quizSessionId })

        // The URL is restored before the worker runs, because the flush reads it at run time.
        System.setProperty("app.base_url", server.baseUrl)
        val workManager = WorkManager.getInstance(context)
        // single() requires exactly one flush job under the unique name.
        val work = workManager.getWorkInfosForUniqueWork("academy_game_result_flush").get().single()
        // Constraints stay unmet in the test driver until this call, so the work would not start
        // without it.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
        // This polls for up to 200 × 20 ms = 4 s.
        for (i in 0 until 200) {
            if (workManager.getWorkInfoById(work.id).get()!!.state.isFinished) break
            Thread.sleep(20)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(work.id).get()!!.state)
        // The flushed result is appended after s1 on the server.
        assertEquals(listOf("s0", "s1", "s2"), games())
        assertTrue(PendingResultStore.loadPending(context).isEmpty())
    }

    @Test
    fun historyListsTheGamesWithTheirStatsATappedGameShowsItsDetailsAndItOpensTheLeagueHistory() {
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        fun texts(a: android.app.Activity) = semanticsNodes(a.window.decorView)
            .flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        // The list loads from the server off the main thread, so this polls for up to 4 s.
        for (i in 0 until 200) { if ("Test" in texts(history)) break; Thread.sleep(20) }
        val shown = texts(history)
        // "Test" comes from gameMode "test" and "80%" from scorePct 80 of the seeded game.
        assertTrue(shown.toString(), shown.containsAll(listOf("Statistics", "Wins", "Test", "80%")))
        semanticsNodes(history.window.decorView).first { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "Test" } && SemanticsActions.OnClick in n.config
        }.config[SemanticsActions.OnClick].action!!.invoke()
        val intent = shadowOf(history).nextStartedActivity
        assertEquals(GameDetailsActivity::class.java.name, intent.component!!.className)
        val details = Robolectric.buildActivity(GameDetailsActivity::class.java, intent).setup().get()
        // This line is the seeded battle log entry: symbol, answer, and a tick because isCorrect
        // is true.
        assertTrue(texts(details).toString(), texts(details).any { it.startsWith("1. Fe: 7.87 ✓") })
        // the league history opens from the history
        garsafen.lorrovel.clickComposeText(history, "League history")
        assertEquals(LeagueHistoryActivity::class.java.name, shadowOf(history).nextStartedActivity.component!!.className)
    }
}
