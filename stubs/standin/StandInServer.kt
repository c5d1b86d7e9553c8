// Stand-in for the app's own servers (academy, league and the api/... paths of ApiClientKtor), which
// are not here: a small HTTP server on this machine's loopback, answering from the data it is
// started with and from what it is sent. Start: see the README.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID

/**
 * [data] holds: "players" (userId, token, displayName, isAnonymous, xp, leagueXP, rankId, subLevel,
 * medals, history, games), "period", "periodEndsAt", "levels" (the ladder), "versions" and
 * "purchases" (sku, purchaseToken and the entitlement fields) and "violationCodes" (the integrity verdict). A player is the one whose token
 * comes as "Authorization: Bearer <token>".
 */
class StandInServer(val data: JsonObject = JsonObject()) {
    /** Bodies posted to paths that only store what they get, by path. */
    val received = mutableMapOf<String, MutableList<JsonElement>>()
    private val gson = Gson()
    private lateinit var server: HttpServer

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(port: Int = 0): StandInServer {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun list(obj: JsonObject, name: String): JsonArray =
        obj.getAsJsonArray(name) ?: JsonArray().also { obj.add(name, it) }

    private fun players() = list(data, "players").map { it.asJsonObject }

    private fun player(id: String?) = players().firstOrNull { it.str("userId") == id }

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun JsonObject.int(name: String): Int = get(name)?.takeIf { !it.isJsonNull }?.asInt ?: 0

    @Synchronized
    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimEnd('/')
        val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val me = players().firstOrNull { token != null && it.str("token") == token }
        val body = ex.requestBody.readBytes().decodeToString()
        val json = if (body.isBlank()) JsonObject() else JsonParser.parseString(body)
        val parts = path.removePrefix("/api/academy/").split("/")
        val (code, answer) = when {
            path == "/api/academy/league" || path == "/api/academy/league/summary" -> 200 to league(me)
            path == "/api/academy/levels" -> 200 to (data.get("levels") ?: JsonObject())
            path == "/api/academy/league/history" -> mine(me) { page(list(it, "history"), "period", query) }
            path == "/api/academy/league/medals" -> mine(me) { JsonObject().apply { add("medals", list(it, "medals")) } }
            path.startsWith("/api/academy/users/") && parts.size == 3 -> {
                val user = player(parts[1])
                when {
                    me == null -> error(401, "unauthorized")
                    user == null -> error(404, "not_found")
                    parts[2] == "games" -> 200 to page(list(user, "games"), "createdAt", query).apply { addProperty("retentionDays", 30) }
                    else -> 200 to profile(user, me)
                }
            }
            path == "/api/academy/game/add" -> mine(me) { addGame(it, json.asJsonObject) }
            path.startsWith("/api/academy/game/get_result/") -> mine(me) { results(player(parts.last()) ?: it) }
            path == "/api/lvl/pt_old" -> 200 to list(data, "versions")
            path == "/api/piapi/nonce" -> 200 to JsonObject().apply { addProperty("nonce", UUID.randomUUID().toString()) }
            // Play Integrity cannot be checked here: no verdict is given unless the start data holds one.
            path == "/api/piapi/verify" -> data.get("violationCodes")?.let { 403 to JsonObject().apply { add("violationCodes", it) } }
                ?: error(503, "integrity_unavailable")
            path.startsWith("/api/billing/") -> purchase(json, query)
            ex.requestMethod == "POST" && path.startsWith("/api/") -> {
                received.getOrPut(path) { mutableListOf() }.add(json)
                200 to JsonObject()
            }
            else -> error(404, "not_found")
        }
        val bytes = gson.toJson(answer).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun error(code: Int, message: String): Pair<Int, JsonElement> =
        code to JsonObject().apply { addProperty("message", message) }

    private fun mine(me: JsonObject?, answer: (JsonObject) -> JsonElement) =
        if (me == null) error(401, "unauthorized") else 200 to answer(me)

    /** Items newest first, [limit] a page, from the one after "before" on. */
    private fun page(items: JsonArray, key: String, query: Map<String, String>): JsonObject {
        val sorted = items.map { it.asJsonObject }.sortedByDescending { it.str(key) }
        val from = query["before"]?.let { b -> sorted.indexOfFirst { it.str(key) == b } + 1 } ?: 0
        val limit = query["limit"]?.toIntOrNull() ?: 20
        val shown = sorted.drop(from).take(limit)
        return JsonObject().apply {
            add("items", JsonArray().apply { shown.forEach { add(it) } })
            if (from + limit < sorted.size) addProperty("nextBefore", shown.last().str(key))
        }
    }

    private fun entry(p: JsonObject, rank: Int) = JsonObject().apply {
        for (k in listOf("userId", "displayName", "ava", "isAnonymous", "rankId")) p.get(k)?.let { add(k, it) }
        addProperty("leagueXP", p.int("leagueXP"))
        addProperty("games", list(p, "games").size())
        addProperty("rank", rank)
        addProperty("subLevel", p.int("subLevel"))
    }

    /** The players in order of league XP, the caller's place among them and the two either side. */
    private fun league(me: JsonObject?): JsonObject {
        val ranked = players().sortedByDescending { it.int("leagueXP") }
        val entries = ranked.mapIndexed { i, p -> entry(p, i + 1) }
        return JsonObject().apply {
            data.get("period")?.let { add("period", it) }
            data.get("periodEndsAt")?.let { add("periodEndsAt", it) }
            addProperty("computedAt", Instant.now().toString())
            addProperty("total", ranked.size)
            add("top", JsonArray().apply { entries.forEach { add(it) } })
            val i = ranked.indexOf(me)
            if (i >= 0) add("me", entries[i].deepCopy().apply {
                add("neighbors", JsonArray().apply { entries.subList(maxOf(0, i - 2), minOf(entries.size, i + 3)).forEach { add(it) } })
                if (i > 0) addProperty("xpToNext", entries[i - 1].int("leagueXP") - entries[i].int("leagueXP"))
            })
        }
    }

    private fun profile(p: JsonObject, me: JsonObject) = JsonObject().apply {
        val games = list(p, "games").map { it.asJsonObject }
        for (k in listOf("userId", "isAnonymous", "subLevel")) p.get(k)?.let { add(k, it) }
        p.get("displayName")?.let { add("nickname", it) }
        p.get("rankId")?.let { add("rank", it) }
        addProperty("academyPoints", p.int("xp"))
        addProperty("level", level(p.int("xp")))
        add("medals", list(p, "medals"))
        add("stats", JsonObject().apply {
            addProperty("gamesTotal", games.size)
            addProperty("winsTotal", games.count { it.str("result") == "out_of_questions" })
            addProperty("timeUps", games.count { it.str("result") == "time_up" })
            addProperty("livesLost", games.count { it.str("result") == "out_of_lives" })
        })
        addProperty("isSelf", p == me)
    }

    /** The ladder level [xp] reaches: the first level of the last rank it started, one more for each level cost it covers. */
    private fun level(xp: Int): Int {
        val rank = data.getAsJsonObject("levels")?.getAsJsonArray("ranks")?.map { it.asJsonObject }
            ?.filter { it.int("startXP") <= xp }?.maxByOrNull { it.int("startXP") } ?: return 1
        var level = rank.int("firstLevel")
        var needed = rank.int("startXP")
        for (cost in rank.getAsJsonArray("levelCosts") ?: JsonArray()) {
            needed += cost.asInt
            if (xp < needed || level >= rank.int("lastLevel")) break
            level++
        }
        return maxOf(1, level)
    }

    /** Stores a finished game; the XP it earns is its count of correct answers. */
    private fun addGame(me: JsonObject, game: JsonObject): JsonObject {
        val games = list(me, "games")
        val old = games.map { it.asJsonObject }.firstOrNull { it.str("quizSessionId") == game.str("quizSessionId") }
        val saved = old ?: game.deepCopy().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("createdAt", Instant.now().toString())
            addProperty("xp_total", game.int("correctCount"))
            games.add(this)
            me.addProperty("xp", me.int("xp") + game.int("correctCount"))
            me.addProperty("leagueXP", me.int("leagueXP") + game.int("correctCount"))
        }
        return JsonObject().apply {
            addProperty("success", true)
            addProperty("message", if (old != null) "duplicate" else "saved")
            addProperty("duplicate", old != null)
            add("data", JsonObject().apply {
                addProperty("resultId", saved.str("id"))
                add("xp", JsonObject().apply { addProperty("earned", saved.int("xp_total")); addProperty("total", me.int("xp")) })
                add("breakdown", gson.toJsonTree(mapOf("baseXP" to saved.int("xp_total"), "efficiencyXP" to 0, "timeXP" to 0, "livesXP" to 0, "diffMultiplier" to 1, "propertyWeight" to 1)))
                add("level", JsonObject().apply {
                    addProperty("rankId", me.str("rankId") ?: "seeker")
                    addProperty("rankName", me.str("rankId") ?: "seeker")
                    addProperty("subLevel", maxOf(1, me.int("subLevel")))
                    addProperty("progressInRank", 0)
                })
                add("events", gson.toJsonTree(mapOf("leveledUp" to false, "rankChanged" to false, "oldSub" to me.int("subLevel"), "newSub" to me.int("subLevel"))))
            })
        }
    }

    private fun results(p: JsonObject): JsonObject {
        val games = list(p, "games").map { it.asJsonObject }
        fun count(result: String) = games.count { it.str("result") == result }
        fun pct(n: Int) = if (games.isEmpty()) 0 else n * 100 / games.size
        return JsonObject().apply {
            addProperty("success", true)
            add("stats", gson.toJsonTree(mapOf(
                "wins" to count("out_of_questions"), "winsPct" to pct(count("out_of_questions")),
                "timeUps" to count("time_up"), "timeUpsPct" to pct(count("time_up")),
                "livesLost" to count("out_of_lives"), "livesLostPct" to pct(count("out_of_lives")),
            )))
            add("history", JsonArray().apply {
                games.sortedByDescending { it.str("createdAt") }.forEach { g -> add(g.deepCopy().apply { add("_id", g.get("id")) }) }
            })
        }
    }

    /** Only a purchase the server was started with (or given) is active; any other is refused. */
    private fun purchase(body: JsonElement, query: Map<String, String>): Pair<Int, JsonElement> {
        val tokenSent = (body as? JsonObject)?.str("purchaseToken") ?: query["purchaseToken"]
        val found = list(data, "purchases").map { it.asJsonObject }.firstOrNull { it.str("purchaseToken") == tokenSent }
        return if (found == null) error(400, "PURCHASE_TOKEN_INVALID") else 200 to found
    }
}

/** args: port (default 8080) and a JSON file with the start data. */
fun main(args: Array<String>) {
    val data = args.getOrNull(1)?.let { JsonParser.parseString(File(it).readText()).asJsonObject } ?: JsonObject()
    val server = StandInServer(data).start(args.getOrNull(0)?.toInt() ?: 8080)
    println("Stand-in server at ${server.baseUrl}")
}
