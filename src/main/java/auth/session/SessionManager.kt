/*
 * Owns the session state and the retry bookkeeping around sign-in. refresh is the central path: on
 * the main thread it registers a ConnectivityCallback once, applies network and throttle checks,
 * then launches a single job that calls AuthRepository. That job turns the outcome into ReadyState
 * or OfflineState and flushes pending results on success. The callback feeds onNetworkChanged,
 * which re-runs refresh when connectivity returns while offline, and waitForSession waits, with a
 * time limit, for a mongoId.
 */
package auth.session

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import academy.analytics.AcademyAnalytics
import app.academy.network.PendingResultStore
import app.analytics.AnalyticsLogger
import app.auth.AuthError
import app.auth.AuthOutcome
import app.auth.AuthRepository
import app.auth.getMongoId
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object SessionManager {
    /**
     * Starts true, so nothing looks offline before the first check.
     */
    private val hasNetwork = MutableStateFlow(true)
    val networkStatus = hasNetwork.asStateFlow()
    private var refreshJob: Job? = null
    internal val retryState = RetryState().apply {
        // Start far in the past so the first attempts are never throttled
        lastAttemptTime = -4611686018427387904L
        // Likewise for failures, so the first backoff check in refresh always passes.
        lastFailureTime = -4611686018427387904L
    }
    /**
     * Launched work runs on the main thread, and because of the SupervisorJob a failed job does
     * not cancel the scope for later refreshes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    internal val state = MutableStateFlow<SessionState>(SignalStates.primary)
    val publicState = state.asStateFlow()

    /**
     * Set on the first main-thread refresh, so registration is tried at most once, even if it
     * throws.
     */
    var networkCallbackRegistered = false
        private set

    @JvmStatic
    fun onNetworkChanged(context: Context, isNetworkAvailable: Boolean) {
        val wasNetwork = this.hasNetwork.value
        hasNetwork.value = isNetworkAvailable
        // Refreshes only on a change from no network to network while the session is offline;
        // repeated true reports do nothing.
        if (isNetworkAvailable && !wasNetwork && state.value is OfflineState) {
            refresh(context, RefreshReason.NETWORK)
        }
    }

    /**
     * Builds the state from the cached Firebase user and the stored mongoId without any network
     * call; with no user it returns OfflineState.
     */
    internal fun resolveSessionState(context: Context): SessionState {
        val firebaseAuth = FirebaseAuth.getInstance()
        val firebaseUser = firebaseAuth.currentUser

        if (firebaseUser == null) return OfflineState("firebase_user_null")

        val uid = firebaseUser.uid
        val isAnonymous = firebaseUser.isAnonymous
        val mongoId = getMongoId(context)

        return ReadyState(uid, mongoId, isAnonymous)
    }

    fun refresh(context: Context, reason: RefreshReason) {
        val applicationContext = context.applicationContext

        // All bookkeeping below runs on the main thread; calls from other threads relaunch
        // themselves there with the application context.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            scope.launch {
                refresh(applicationContext, reason)
            }
            return
        }

        if (!networkCallbackRegistered) {
            networkCallbackRegistered = true
            val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                as? ConnectivityManager

            cm?.let { manager ->
                hasNetwork.value = hasValidatedNetwork(manager)
                try {
                    manager.registerDefaultNetworkCallback(
                        ConnectivityCallback(applicationContext, manager)
                    )
                } catch (_: Exception) {}
            }
        }

        val currentJob = refreshJob
        // Calls made while a refresh is running are dropped, not queued.
        if (currentJob != null && currentJob.isActive) return

        val current = state.value
        val hasMongoId = current is ReadyState && !current.mongoId.isNullOrEmpty()

        // Automatic refreshes with no mongoId and no validated network stop here: an existing
        // ReadyState is kept, and any other state becomes OfflineState. MANUAL refreshes skip this
        // check.
        if (reason != RefreshReason.MANUAL && !hasMongoId && !isNetworkAvailable(applicationContext)) {
            if (current !is ReadyState) {
                state.value = OfflineState("network_error")
            }
            return
        }

        val now = SystemClock.elapsedRealtime()
        // Throttling applies only after a failure, because success resets attempts to 0. NETWORK
        // refreshes are capped at three automatic attempts, and MANUAL ones are limited to one per
        // 5 s since the last attempt.
        if (retryState.attempts != 0) {
            when (reason) {
                RefreshReason.NETWORK -> {
                    if (retryState.autoAttempts >= 3) return
                }
                RefreshReason.MANUAL -> {
                    if (now - retryState.lastAttemptTime < 5_000L) return
                }
                else -> {
                    val autoAttempts = retryState.autoAttempts
                    if (autoAttempts >= 3) return
                    // No wait before the first automatic retry, then 5 s growing fourfold
                    var backoff = 5_000L
                    if (autoAttempts <= 0) {
                        backoff = 0L
                    } else {
                        repeat(autoAttempts - 1) { backoff *= 4L }
                    }
                    if (now - retryState.lastFailureTime < backoff) return
                }
            }
            retryState.lastAttemptTime = now
        } else {
            retryState.lastAttemptTime = now
        }

        // The attempt number sent to analytics: prior consecutive failures plus this one.
        val attempts = retryState.attempts + 1
        // A current ReadyState is kept during the refresh; any other state is replaced by
        // SignalStates.secondary.
        if (state.value !is ReadyState) {
            state.value = SignalStates.secondary
        }

        refreshJob = scope.launch {
            val authResult = try {
                AuthRepository(applicationContext).resolveSession()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                AuthOutcome.AuthFailure(
                    AuthError(
                        "session_exception",
                        "firebase_signin",
                        AcademyAnalytics.errorDescription(e)
                    )
                )
            }

            when (authResult) {
                is AuthOutcome.AuthSuccess -> {
                    retryState.apply {
                        this.attempts = 0
                        this.autoAttempts = 0
                    }
                    state.value = resolveSessionState(applicationContext)
                }
                is AuthOutcome.AuthFailure -> {
                    val failureTime = SystemClock.elapsedRealtime()
                    retryState.apply {
                        // Every failure counts toward attempts, but only non-MANUAL ones count
                        // toward autoAttempts, so manual retries do not use up the automatic
                        // limit.
                        this.attempts++
                        if (reason != RefreshReason.MANUAL) this.autoAttempts++
                        this.lastFailureTime = failureTime
                    }

                    // Analytics are sent only when the outcome asks for them; the state becomes
                    // OfflineState either way.
                    if (authResult.logFailure) {
                        val bundle = Bundle()
                        bundle.putString("auth_method", "anonymous")
                        bundle.putString(
                            "auth_error_code",
                            with(AcademyAnalytics) { authResult.failure.code.sanitizeReason() }
                        )

                        AcademyAnalytics.putAuthStageExtras(
                            attempts,
                            authResult.failure.stage,
                            authResult.failure.detail,
                            bundle
                        )


                        AnalyticsLogger.logEvent(bundle, "academy_auth_failed")
                    }

                    state.value = OfflineState(authResult.failure.code)
                }
            }

            if (state.value is ReadyState) {
                PendingResultStore.scheduleFlush(applicationContext, true)
            }
        }
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE)

        // With no ConnectivityManager, the network is assumed available.
        val manager = cm as? ConnectivityManager ?: return true
        return hasValidatedNetwork(manager)
    }

    @JvmStatic
    fun hasValidatedNetwork(manager: ConnectivityManager): Boolean {
        return try {
            val network = manager.activeNetwork
            val capabilities = manager.getNetworkCapabilities(network)

            capabilities != null &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } catch (_: Exception) {
            // A failing lookup is also treated as connected, so it does not block refresh.
            true
        }
    }

    fun hasMongoId(): Boolean {
        // True only for a ReadyState whose mongoId is non-null and non-empty.
        return (state.value as? ReadyState)
            ?.mongoId
            ?.isNotEmpty() == true
    }

    suspend fun waitForSession(
        context: Context,
        timeoutMs: Long
    ): Boolean {
        val applicationContext = context.applicationContext

        if (hasMongoId()) return true

        // refresh must run on Main. If a refresh is already active, refresh returns early and the
        // existing job is awaited instead. A throttled or finished refresh yields null, so nothing
        // is awaited.
        val job = withContext(Dispatchers.Main) {
            refresh(applicationContext, RefreshReason.RESULTS)
            refreshJob?.takeIf { it.isActive }
        }

        withTimeoutOrNull(timeoutMs) {
            job?.join()
        }

        // The result is read after the wait, which the timeout only bounds, so a timeout or a
        // failed sign-in gives false while the job may still finish later.
        return hasMongoId()
    }
}
