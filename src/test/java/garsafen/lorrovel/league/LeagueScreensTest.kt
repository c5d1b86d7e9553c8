package garsafen.lorrovel.league

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.auth.saveBearerToken
import app.auth.saveMongoId
import app.auth.saveRank
import app.auth.saveSubLevel
import app.auth.saveXp
import com.google.gson.JsonParser
import garsafen.lorrovel.academia.ui.league.LeagueActivity
import garsafen.lorrovel.academia.ui.league.LeagueHistoryActivity
import garsafen.lorrovel.academia.ui.league.LevelLadderActivity
import garsafen.lorrovel.academia.ui.league.PlayerProfileActivity
import garsafen.lorrovel.clickComposeText
import garsafen.lorrovel.composeTexts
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
class LeagueScreensTest {
    private val ann = "aaaaaaaaaaaaaaaaaaaaaaa1"
    private val bob = "bbbbbbbbbbbbbbbbbbbbbbb2"
    private val data = JsonParser.parseString("""{"period": "2026-W50",
        "players": [{"userId": "$ann", "displayName": "Ann", "leagueXP": 40, "xp": 140, "rankId": "novice", "subLevel": 3},
                    {"userId": "$bob", "displayName": "Bob", "leagueXP": 90, "token": "tok-b",
                     "history": [{"period": "2026-W49", "rank": 2, "total": 7, "leagueXP": 55}]},
                    {"userId": "cccccccccccccccccccccc33", "displayName": "Cy", "leagueXP": 10}],
        "levels": {"ranksCount": 2, "maxLevel": 20, "subLevelsPerRank": 10,
                   "ranks": [{"id": "seeker", "firstLevel": 1, "lastLevel": 10, "startXP": 0, "levelCosts": [10, 10, 10, 10, 10, 10, 10, 10, 10, 10]},
                                              {"id": "novice", "firstLevel": 11, "lastLevel": 20, "startXP": 100}]}}""").asJsonObject
    private val server = StandInServer(data).start()

    init {
        val context = ApplicationProvider.getApplicationContext<Context>()
        System.setProperty("app.base_url", server.baseUrl)
        // The signed-in player is Bob: seeker, sub-level 3, 25 XP.
        saveMongoId(context, bob)
        saveBearerToken(context, "tok-b")
        saveRank(context, "seeker")
        saveSubLevel(context, 3)
        saveXp(context, 25)
    }

    @After
    fun stop() = server.stop()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)).setup().get()

    /** The screen's texts once [expected] shows (the server answers on its own thread). */
    private fun await(a: Activity, expected: String): List<String> {
        // This polls for up to 200 × 20 ms = 4 s.
        repeat(200) {
            val t = composeTexts(a)
            if (expected in t) return t
            Thread.sleep(20)
        }
        // If the text never shows, the last texts are returned so the failed assertion prints
        // them.
        return composeTexts(a)
    }

    @Test
    fun leagueListsPlayersInOrderWithMyRankAndARowOpensTheProfile() {
        val league = open(LeagueActivity::class.java)
        // Cy has the least league XP, so once Cy shows the whole list is in.
        val t = await(league, "Cy")
        // My row (Bob, first) comes above the list, then the players by league XP.
        assertEquals(t.toString(), listOf("#1", "You", "1", "Bob", "2", "Ann", "3", "Cy"),
            t.filter { it.startsWith("#") || it in listOf("You", "1", "2", "3", "Bob", "Ann", "Cy") })
        assertTrue(t.contains("3 participants"))
        clickComposeText(league, "Ann")
        val intent = shadowOf(league).nextStartedActivity
        assertEquals(PlayerProfileActivity::class.java.name, intent.component!!.className)
        assertEquals(ann, intent.getStringExtra("player_user_id"))
        val profile = open(PlayerProfileActivity::class.java, intent)
        // Ann's record has rankId "novice" and subLevel 3.
        assertTrue(await(profile, "Ann").contains("Novice, level 3"))
    }

    @Test
    fun ladderAndLeagueHistoryShowWhatTheServerHolds() {
        // 5 XP to level 4 is 30 − 25, and 75 XP to Novice is 100 − 25.
        val ladder = await(open(LevelLadderActivity::class.java), "Novice")
        // Level 3 of seeker at 25 XP: levels cost 10 XP each, the novice rank starts at 100 XP.
        assertTrue(ladder.toString(), ladder.containsAll(listOf("Seeker, level 3", "5 XP to level 4", "75 XP to Novice", "Seeker", "1–10", "11–20", "100 XP")))
        val history = await(open(LeagueHistoryActivity::class.java), "2026-W49")
        // These texts come from Bob's history entry: rank 2, total 7, leagueXP 55.
        assertTrue(history.toString(), history.containsAll(listOf("place 2 of 7 players", "55 XP")))
    }

    @Test
    fun serverDownShowsTheErrorState() {
        server.stop()
        assertTrue(await(open(LeagueActivity::class.java), "Could not load").contains("Retry"))
    }

    @Test
    fun aProfileThatFailedToLoadLoadsAgainOnRetry() {
        server.stop()
        // The profile needs the player id extra, so the intent is built by hand.
        val intent = Intent(ApplicationProvider.getApplicationContext(), PlayerProfileActivity::class.java)
            .putExtra("player_user_id", ann)
        val profile = open(PlayerProfileActivity::class.java, intent)
        assertTrue(await(profile, "Retry").contains("Retry"))
        // The new server may get another port, and finally stops it even when an assertion fails.
        val again = StandInServer(data).start()
        try {
            // This is set before Retry because the retried request must reach the new server's
            // address.
            System.setProperty("app.base_url", again.baseUrl)
            clickComposeText(profile, "Retry")
            assertTrue(await(profile, "Ann").contains("Novice, level 3"))
        } finally {
            again.stop()
        }
    }
}
