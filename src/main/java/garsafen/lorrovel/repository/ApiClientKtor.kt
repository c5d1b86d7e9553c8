/*
 * Wraps one shared Ktor HttpClient, built on OkHttp with Gson content negotiation, logging and
 * timeouts, behind suspend functions that each switch to Dispatchers.IO, call one backend endpoint
 * under NativeKeys.baseUrl and turn every outcome into a plain return value instead of a thrown
 * exception. The report-style POSTs return true only for a 2xx status. getPlayIntegrityNonce
 * fetches a nonce, and verifyPlayIntegrityToken posts a token with client data and maps the reply
 * to an IntegrityPirateStatus. The billing calls map replies to a ServerPurchaseVerdict or a
 * nullable EntitlementResponse. Because the client sets expectSuccess = false, every method reads
 * the status code itself.
 */
package garsafen.lorrovel.repository

import com.google.gson.Gson
import integrity.IntegrityPassed
import integrity.IntegrityPirateStatus
import integrity.IntegrityUnavailable
import app.integrity.PirateCodes
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeout.HttpTimeoutCapabilityConfiguration as HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation.Config as ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.Logging.Config as LoggingConfig
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.gson.gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import garsafen.lorrovel.models.PirateAnswerModel
import garsafen.lorrovel.models.PlayIntegrityRequestModel
import garsafen.lorrovel.models.QrCodePostModel
import garsafen.lorrovel.models.billingVerify.EntitlementResponse
import garsafen.lorrovel.models.billingVerify.RestorePurchaseRequest
import garsafen.lorrovel.models.billingVerify.ServerPurchaseVerdict
import garsafen.lorrovel.models.billingVerify.VerifyPurchaseRequest
import garsafen.lorrovel.models.onboardingQuestions.OnboardingQuestionsModel
import garsafen.lorrovel.models.repoError.RepoErrorModel
import garsafen.lorrovel.models.repoQuestions.RepoQuestionsModel

/**
 * As a Kotlin object, the client and its configuration are built once, on first access to any
 * member, and every caller shares that one client and its OkHttp connection pool.
 */
object ApiClientKtor {

    // Shared HttpClient singleton
    private val client: HttpClient = HttpClient(OkHttp) {
        configureClient(this)    // 👈 вся конфигурация вынесена отдельно
    }

    // --- Функции конфигурации вынесены ---

    private fun configureGson(config: ContentNegotiationConfig) {
        // Registers a Gson converter for application/json, used both when setBody serializes a
        // model and when body<T>() parses a reply.
        config.gson()
    }

    private fun configureLogging(config: LoggingConfig) {
        // SIMPLE writes through println. At INFO level, request and response lines are logged
        // without headers or bodies.
        config.logger = Logger.SIMPLE
        config.level = LogLevel.INFO
    }

    private fun configureTimeouts(config: HttpTimeoutConfig) {
        // requestTimeout caps the whole call at 10 s, connectTimeout caps opening the connection
        // at 5 s, and socketTimeout caps the silence between packets at 10 s. A timeout throws and
        // lands in the calling method's catch, so it becomes that method's fallback value.
        config.requestTimeoutMillis = 10_000
        config.connectTimeoutMillis = 5_000
        config.socketTimeoutMillis = 10_000
    }

    private fun configureClient(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation) {
            configureGson(this)   // 👈 вынесено
        }
        config.install(Logging) {
            configureLogging(this) // 👈 вынесено
        }
        config.install(HttpTimeout) {
            configureTimeouts(this)
        }
        // Non-2xx responses return normally instead of throwing. A 404, for example, still reaches
        // the code after the call with its body, so each method must branch on response.status.
        config.expectSuccess = false
    }


    /**
     * A getter, so NativeKeys.baseUrl is read on every request rather than cached. Paths are
     * appended with no separator, so the value must end with '/' for the "api/..." suffixes to
     * form a valid URL.
     */
    private val BASE_URL: String
        get() = NativeKeys.baseUrl

    // 📱 Query App Versions
    suspend fun getAppVersions(): List<AppVersionModel> = withContext(Dispatchers.IO) {
        try {
            // An error status is not an exception here, so body<T>() tries to parse whatever came
            // back. A failed parse or a network error yields an empty list, which callers can't
            // tell apart from a server that lists no versions.
            val response: HttpResponse = client.get("${BASE_URL}api/lvl/pt_old")
            response.body<List<AppVersionModel>>()
        } catch (e: Exception) {
            println("❌ getAppVersions() error: ${e.message}")
            emptyList()
        }
    }

    // 📖 POST Onboarding Question
    suspend fun postOnboardingAnswer(model: OnboardingQuestionsModel): Boolean = withContext(Dispatchers.IO) {
        try {
            // The JSON content type makes the Gson converter serialize the model. The result is
            // true only for a 2xx status, and false for any other status or for any exception.
            val response: HttpResponse = client.post("${BASE_URL}api/questions/add_answer") {
                contentType(ContentType.Application.Json)
                setBody(model)
            }
            println("✅ postOnboardingAnswer() status: ${response.status}")
            response.status.isSuccess()
        } catch (e: Exception) {
            println("❌ postOnboardingAnswer() error: ${e.message}")
            false
        }
    }

    // 🏴‍☠️ POST Pirate Answer
    suspend fun postPirateAnswer(model: PirateAnswerModel): Boolean = withContext(Dispatchers.IO) {
        try {
            // Same contract as postOnboardingAnswer: a JSON body, true only on 2xx, and false on
            // any other status or failure.
            val response: HttpResponse = client.post("${BASE_URL}api/lvl/add_pirate") {
                contentType(ContentType.Application.Json)
                setBody(model)
            }
            println("✅ postPirateAnswer() status: ${response.status}")
            response.status.isSuccess()
        } catch (e: Exception) {
            println("❌ postPirateAnswer() error: ${e.message}")
            false
        }
    }

    // 🌳 POST Repo Question
    suspend fun postRepoQuestion(model: RepoQuestionsModel): Boolean = withContext(Dispatchers.IO) {
        try {
            // Same JSON POST contract as the methods above, aimed at the repo questions endpoint.
            val response: HttpResponse = client.post("${BASE_URL}api/repo_questions/add_answer") {
                contentType(ContentType.Application.Json)
                setBody(model)
            }
            println("✅ postRepoQuestion() status: ${response.status}")
            response.status.isSuccess()
        } catch (e: Exception) {
            println("❌ postRepoQuestion() error: ${e.message}")
            false
        }
    }

    // 🌳 POST Repo Error
    suspend fun postRepoError(model: RepoErrorModel): Boolean = withContext(Dispatchers.IO) {
        try {
            // Returns true only on 2xx. Unlike its neighbours, it prints nothing on either path.
            val response: HttpResponse = client.post("${BASE_URL}api/repo_error/add_error_answer") {
                contentType(ContentType.Application.Json)
                setBody(model)
            }
            response.status.value
            response.status.isSuccess()
        } catch (e: Exception) {
            e.message
            false
        }
    }

    // 📱 POST from QrScreen
    suspend fun postQrCode(model: QrCodePostModel): Boolean = withContext(Dispatchers.IO) {
        try {
            // Same contract: a JSON body, true only for a 2xx status, false otherwise.
            val response: HttpResponse = client.post("${BASE_URL}api/qr/save-number") {
                contentType(ContentType.Application.Json)
                setBody(model)
            }
            println("✅ postQrCode() status: ${response.status}")
            response.status.isSuccess()
        } catch (e: Exception) {
            println("❌ postQrCode() error: ${e.message}")
            false
        }
    }

    /**
     * Asks the backend for a Play Integrity nonce.
     *
     * Returns `null` on any network/error path.
     */
    suspend fun getPlayIntegrityNonce(): String? = withContext(Dispatchers.IO) {
        try {
            logDev("PlayIntegrityAPI", "Requesting nonce from $BASE_URL")
            // The body is read as text first so that it can be logged whatever the status.
            val response: HttpResponse = client.get("${BASE_URL}api/piapi/nonce")
            val body = response.bodyAsText()
            logDev("PlayIntegrityAPI", "HTTP ${response.status.value} for nonce: $body")
            // On 2xx, Gson parses the body into a map and the nonce field is returned, or null if
            // that field is absent. A body that isn't a JSON object throws, and the catch returns
            // null.
            if (response.status.isSuccess()) {
                val gson = Gson()
                @Suppress("UNCHECKED_CAST")
                val map = gson.fromJson(body, Map::class.java) as Map<String, String>
                map["nonce"]
            } else {
                logDev("PlayIntegrityAPI", "Nonce request rejected: ${response.status}")
                null
            }
        } catch (e: Exception) {
            logDev("PlayIntegrityAPI", "Nonce request failed")
            null
        }
    }

    /**
     * Sends the Integrity token and the client data to the backend for verification.
     */
    suspend fun verifyPlayIntegrityToken(
        token: String,
        clientData: PirateAnswerModel
    ): IntegrityPirateStatus = withContext(Dispatchers.IO) {
        try {
            // The token and the client data travel together in one PlayIntegrityRequestModel JSON
            // body.
            val requestBody = PlayIntegrityRequestModel(token, clientData)
            val response: HttpResponse = client.post("${BASE_URL}api/piapi/verify") {
                contentType(ContentType.Application.Json)
                setBody(requestBody)
            }
            val body = response.bodyAsText()
            // Three outcomes: 2xx gives IntegrityPassed, 403 gives PirateCodes with any codes the
            // server listed, and every other status or exception gives IntegrityUnavailable.
            when {
                response.status.isSuccess() -> IntegrityPassed   // 2xx → клиент честный
                response.status.value == 403 -> {
                    logDev("PlayIntegrityAPI", "HTTP ${response.status.value} for verify: $body")
                    // Пробуем поймать violationCodes из тела
                    val codes = try {
                        // Gson reads untyped JSON numbers as Double, so codes arrive as 1.0, 2.0
                        // and are converted to Int: {"violationCodes":[1,2]} gives [1, 2].
                        // Non-numeric entries are dropped. A missing field or a non-JSON body
                        // gives an empty list, and the result is still PirateCodes, not
                        // Unavailable.
                        val map = Gson().fromJson(body, Map::class.java) as Map<*, *>
                        (map["violationCodes"] as? List<*>)
                            ?.mapNotNull { (it as? Double)?.toInt() }
                            ?: emptyList()
                    } catch (e: Exception) { emptyList<Int>() }
                    PirateCodes(codes)
                }
                else -> {
                    logDev("PlayIntegrityAPI", "HTTP ${response.status.value} for verify: $body")
                    IntegrityUnavailable   // другой код → недоступен
                }
            }
        } catch (e: Exception) {
            logDev("PlayIntegrityAPI", "Integrity verify error")
            IntegrityUnavailable   // сеть упала
        }
    }
    // region zavod
    private val DEFINITIVE_PURCHASE_DENY = setOf(
        "PURCHASE_NOT_ACTIVE",
        "SUBSCRIPTION_EXPIRED",
        "PURCHASE_TOKEN_INVALID",
        "INTEGRITY_CHECK_FAILED"
    )

    /**
     * POST the Play purchaseToken + Play Integrity token to the server and get a verdict.
     *
     * Returns [ServerPurchaseVerdict.Active] iff the server says status=="ACTIVE" on a
     * 2xx response; any other status on a 2xx response gives [ServerPurchaseVerdict.Denied].
     * An error response whose code is in [DEFINITIVE_PURCHASE_DENY] gives
     * [ServerPurchaseVerdict.Denied]. Any other error response or a network error
     * returns [ServerPurchaseVerdict.Unknown].
     */
    suspend fun verifyPurchaseVerdict(
        sku: String,
        purchaseToken: String,
        integrityToken: String,
        appSignature: String = ""  // отправляется в X-App-Signature, если не пустая
    ): ServerPurchaseVerdict = withContext(Dispatchers.IO) {
        try {
            val response: HttpResponse = client.post("${BASE_URL}api/billing/google/verify") {
                contentType(ContentType.Application.Json)
                // The default empty appSignature sends no X-App-Signature header at all.
                if (appSignature.isNotEmpty()) {
                    header("X-App-Signature", appSignature)
                }
                setBody(VerifyPurchaseRequest(sku, purchaseToken, integrityToken))
            }
            val body = response.bodyAsText()
            val code = response.status.value
            logDev("BillingAPI", "HTTP ${code} for verify: $body")
            if (response.status.isSuccess()) {
                // A 2xx body that Gson can't parse throws to the outer catch and comes back as
                // Unknown with the "network:" prefix. An empty body parses to null.
                val entitlement = Gson().fromJson(body, EntitlementResponse::class.java)
                if (entitlement?.status == "ACTIVE") {
                    ServerPurchaseVerdict.Active(entitlement)
                } else {
                    // The status is embedded in the reason: status PENDING gives "status_PENDING",
                    // and a null entitlement gives "status_null".
                    ServerPurchaseVerdict.Denied("status_${entitlement?.status}")
                }
            } else {
                // Pull the error code out of the body if the server sent one.
                val errCode = try {
                    @Suppress("UNCHECKED_CAST")
                    val map = Gson().fromJson(body, Map::class.java) as? Map<String, Any?>
                    // message is preferred over error. If neither is present or the body isn't
                    // JSON, errCode ends up as "".
                    map?.get("message")?.toString() ?: map?.get("error")?.toString()
                } catch (_: Exception) { null } ?: ""
                // Example: 410 with {"message":"SUBSCRIPTION_EXPIRED"} gives
                // Denied("SUBSCRIPTION_EXPIRED"), while 500 with {"error":"busy"} gives
                // Unknown("http_500:busy"), and a bare 502 gives Unknown("http_502:").
                if (errCode in DEFINITIVE_PURCHASE_DENY) {
                    ServerPurchaseVerdict.Denied(errCode)
                } else {
                    ServerPurchaseVerdict.Unknown("http_$code:$errCode")
                }
            }
        } catch (e: Exception) {
            logDev("BillingAPI", "verify error: ${e.message}")
            // The reason carries only the exception's simple class name after "network:". A
            // timeout and a malformed 2xx body both end up here.
            ServerPurchaseVerdict.Unknown("network:${e::class.simpleName}")
        }
    }
    // endregion zavod

    // region billing-verify-single-state
    /**
     * POST the Play purchaseToken and sku from Restore.
     * Returns the [EntitlementResponse] on a 2xx response, `null` on any other
     * response or on a network error.
     */
    // endregion billing-verify-single-state
    suspend fun restorePurchase(
        sku: String,
        purchaseToken: String
    ): EntitlementResponse? = withContext(Dispatchers.IO) {
        try {
            // The request body carries only the sku and the token. No integrity token or signature
            // header is sent, unlike verifyPurchaseVerdict.
            val response: HttpResponse = client.post("${BASE_URL}api/billing/google/restore") {
                contentType(ContentType.Application.Json)
                setBody(RestorePurchaseRequest(sku, purchaseToken))
            }
            val body = response.bodyAsText()
            logDev("BillingAPI", "HTTP ${response.status.value} for restore: $body")
            // A 2xx body is returned as parsed without checking its status field, so a non-ACTIVE
            // entitlement still comes back non-null. Callers must inspect status themselves.
            if (response.status.isSuccess()) {
                Gson().fromJson(body, EntitlementResponse::class.java)
            } else null
        } catch (e: Exception) {
            logDev("BillingAPI", "restore error: ${e.message}")
            null
        }
    }

    /**
     * Fetches the entitlement for one purchase token, sent as a query parameter that Ktor
     * URL-encodes. Returns the parsed body on 2xx, and null on any other status, on an exception,
     * or when the body is empty.
     */
    suspend fun getEntitlements(purchaseToken: String): EntitlementResponse? =
        withContext(Dispatchers.IO) {
            try {
                val response: HttpResponse = client.get("${BASE_URL}api/billing/me/entitlements") {
                    url {
                        parameters.append("purchaseToken", purchaseToken)
                    }
                }
                // The body is logged before the status check, so rejected lookups are recorded
                // too.
                val body = response.bodyAsText()
                logDev("BillingAPI", "HTTP ${response.status.value} for entitlements: $body")
                if (response.status.isSuccess()) {
                    Gson().fromJson(body, EntitlementResponse::class.java)
                } else null
            } catch (e: Exception) {
                logDev("BillingAPI", "entitlements error: ${e.message}")
                null
            }
        }
}
