package academy.league

import academy.league.net.LeagueApiClient
import academy.league.net.LeagueFetcher
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.saveBearerToken
import app.auth.saveMongoId
import app.league.ui.LeagueUiState
import app.league.ui.LeagueViewModel
import app.prefs.LeaguePrefs
import com.google.gson.JsonParser
import garsafen.lorrovel.academia.models.level.LevelLadder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class LeagueTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * b2 has the most leagueXP (90, then 40 and 10), so it leads the list. As the signed-in id, it
     * is rank 1. The ladder's seeker rank ends at 100, where adept starts.
     */
    private val server = StandInServer(JsonParser.parseString("""{"period": "2026-W50",
        "players": [{"userId": "a1", "displayName": "Ann", "leagueXP": 40, "xp": 40},
                    {"userId": "b2", "displayName": "Bob", "leagueXP": 90, "token": "tok-b", "medals": [{"tier": "gold"}]},
                    {"userId": "c3", "displayName": "Cy", "leagueXP": 10}],
        "levels": {"ranksCount": 2, "ranks": [{"id": "seeker", "endXP": 100}, {"id": "adept", "startXP": 100}]}}""").asJsonObject).start()

    /**
     * Runs after server is initialised, since initialisers and init run in declaration order;
     * baseUrl must exist before it is read.
     */
    init {
        System.setProperty("app.base_url", server.baseUrl)
        saveMongoId(context, "b2")
        saveBearerToken(context, "tok-b")
    }

    @After
    fun stop() = server.stop()

    private fun leagueState(): LeagueUiState {
        val viewModel = LeagueViewModel(LeagueApiClient(context), LeaguePrefs(context), true)
        // Polls at most 200 times with 20ms sleeps, about four seconds, idling the main looper so
        // that posted results land. On timeout it returns the state as it then is.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.state.value.isLoading) return viewModel.state.value
            Thread.sleep(20)
        }
        return viewModel.state.value
    }

    @Test
    fun leagueListsThePlayersInOrderWithTheSignedInPlayersRank() {
        val league = leagueState().data!!
        assertEquals(listOf("Bob", "Ann", "Cy"), league.top!!.map { it.displayName })
        assertEquals(1, league.me!!.rank)
        assertEquals(3, league.total)
    }

    @Test
    fun ladderAndProfilesComeFromTheServer() = runBlocking {
        val api = LeagueApiClient(context)
        val ladder = api.fetchWithCache("levels", LevelLadder::class.java, true, true) { LeagueFetcher(1, api).fetch(it) }
        assertEquals(listOf("seeker", "adept"), (ladder.data as LevelLadder).ranks!!.map { it.id })
        val profile = api.fetchPlayerProfile("b2", true).getOrThrow()
        assertEquals("Bob", profile.nickname)
        assertEquals("gold", profile.medals!![0].tier)
        // isSelf holds because b2 is the id saved in init.
        assertTrue(profile.isSelf)
        // zz is not among the served players, so the server answers 404.
        assertEquals(404, (api.fetchPlayerProfile("zz", true).exceptionOrNull() as garsafen.lorrovel.academia.league.LeagueHttpException).code)
    }

    @Test
    fun serverDownShowsTheOfflineState() {
        // Stopped before the view model fetches anything; @After stops it again afterwards.
        server.stop()
        val state = leagueState()
        assertNull(state.data)
        assertTrue(state.isOffline)
        assertFalse(state.isLoading)
    }
}
