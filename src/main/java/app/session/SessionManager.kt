/*
 * Tracks whether a session is logged out, partially logged in or fully logged in, judged by which
 * access token is in the cache, and lets a full session lapse four minutes after the last
 * extendExpiry. The expiry time and the logged-out flag live in ObservablePreferences, the refresh
 * token in EncryptedRepository, and the access tokens in Cache. While the session stays
 * registered, checkSession reschedules itself every four seconds on the executor. Once it is not
 * registered, the check clears the tokens (except during a partial login), notifies the listeners
 * and stops rescheduling. saveTokens, clearSession and registerListener restart the cycle.
 */
package app.session

import app.cache.Cache
import app.common.ObservablePreferences
import app.common.get
import app.common.set
import app.core.NtbSessionStore
import app.core.SessionListener
import app.resources.ScheduledExecutor
import app.security.EncryptedRepository
import au.com.valrevan.repository.user.model.TokensLogger

/**
 * The purpose of this class is to provider a mechanism to check if a session expires - a timeout occurs
 * A regular re-check is triggered at regular time intervals (based on Executor)
 * A session can be extended if there is a valid extendExpiry call before the check is triggered
 */
open class SessionManager(
        private val repository: ObservablePreferences,
        private val encryptedRepository: EncryptedRepository,
        private val cache: Cache,
        private val scheduledExecutor: ScheduledExecutor,
        private val tokensLogger: TokensLogger,
        private val autoCheck: Boolean = false
) : NtbSessionStore {

    /**
     * Guarded by its own monitor rather than by this object's lock.
     */
    private val listeners = mutableListOf<SessionListener>()

    /**
     * A single Runnable instance, so that cancel receives the same object that execute and
     * executeDelayed queued.
     */
    private val checkRunnable = Runnable { this@SessionManager.checkSession() }

    fun saveRefreshToken(refreshToken: String) {
        // getRefreshToken reads this back from the same key, defaulting to "".
        encryptedRepository["refresh_token"] = refreshToken
    }

    protected fun currentTime() = System.currentTimeMillis()

    private var tag: String? = null

    /**
     * The point of this method is to extend the cache expiry of the session.
     */
    open fun extendExpiry() {
        log("Expires in 240000ms")
        // For example, at a current time of 1,000,000 ms, last_time becomes 1,240,000, and
        // isRegistered stays true until the clock reaches that value.
        repository["last_time"] = currentTime() + 240000 // (1000 * 60 * 4) // 4 minutes
    }

    private fun checkSession() {
        log("check")
        // Listeners are notified while this lock is held, so the locking order is this object
        // first, then listeners. After an expiry the check is not rescheduled.
        synchronized(this) {
            when {
                !isRegistered() -> {
                    log("check expired")
                    val expiryTime = expiryTime
                    if (expiryTime != PARTIAL_LOGIN) {
                        // remove the tokens ONCE this session has timed out
                        clearTokens()
                    }
                    notifyListeners()
                }
                else -> {
                    log("check no expired executeDelayed")
                    // Runs again 4000 ms later for as long as the session stays registered.
                    scheduledExecutor.executeDelayed(checkRunnable, LONG_DELAY)
                }
            }
        }
    }

    private fun notifyListeners(): Unit = synchronized(listeners) {
        // The loop uses the size taken before it starts, so a listener must not remove itself or
        // others from inside onSessionReset on the same thread.
        val size = listeners.size
        for (i in 0 until size) {
            listeners[i].onSessionReset()
        }
    }

    /**
     * Defaults to the current time when nothing is stored.
     */
    open val expiresAt: Long
        get() = repository["sessions_expired_at", currentTime()]

    /**
     * Defaults to the current time when unset. isRegistered then reads the session as already
     * expired, because a later clock reading is never less than that default.
     */
    private val lastTime: Long
        get() = repository["last_time", currentTime()]

    /**
     * Monitors for timeout issues
     */
    override fun isRegistered(): Boolean = when (expiryTime) {
        // A logged-out or partial session never counts as registered.
        LOG_OUT, PARTIAL_LOGIN -> false
        FULL_LOGIN -> {
            var isActive = false
            // Defaults to true, so a missing flag means the session is not active.
            val loggedOut = repository["isLoggedOut", true]
            if (!loggedOut) {
                val last = lastTime
                isActive = currentTime() < last
                if (!isActive) {
                    // Records the moment the session lapsed, which isSessionActive later measures
                    // from. Every call made while expired rewrites the same value.
                    repository["sessions_expired_at"] = last
                } else {
                    log("Expires in ${last - currentTime()}ms")
                }
            }
            isActive
        }
        else -> throw IllegalArgumentException("$expiryTime not supported")
    }

    /**
     * Goes to logged out state
     */
    override fun clearTokens() {
        log("setAsDirty")
        // Clearing the whole cache removes both access tokens, so expiryTime becomes LOG_OUT. The
        // refresh token in encrypted storage is kept.
        cache.clear()
        repository["isLoggedOut"] = true
    }

    /**
     * Stores only the quick token, without extending expiry or scheduling a check. expiryTime
     * becomes PARTIAL_LOGIN unless a full access token is already cached.
     */
    override fun saveCredentials(refreshToken: String, accessToken: String, messageId: String) {
        log("invalidate quick access token")
        cache.put("quick_access_token", accessToken)
        log("invalidate refresh token")
        saveRefreshToken(refreshToken)
        tokensLogger.updateTokens(refreshToken, accessToken, System.currentTimeMillis(), "partial access", messageId)
    }

    override fun saveTokens(refreshToken: String, accessToken: String, messageId: String) {
        // Under this lock, the steps run in order: save the refresh token, reset the executor,
        // clear the logged-out flag, store the access token, drop the quick token and extend
        // expiry. This leaves the session registered before the check is queued.
        synchronized(this) {
            log("invalidate refresh token")
            saveRefreshToken(refreshToken)
            scheduledExecutor.reset()
            log("invalidate access token")
            repository["isLoggedOut"] = false
            repository["sessionTimeCreated"] = currentTime()
            cache.put("access_token", accessToken)
            cache.remove("quick_access_token")
            extendExpiry()
        }
        // Queued after the lock is released, and it starts the four-second check cycle.
        scheduledExecutor.execute(checkRunnable)

        tokensLogger.updateTokens(refreshToken, accessToken, System.currentTimeMillis(), "full access", messageId)
    }

    /**
     * Called on user interaction. It pushes expiry four minutes ahead and cancels any pending
     * check before queuing a new one, so only one stays pending.
     */
    override fun clearSession() {
        log("onUserInteractionWithScreen")
        extendExpiry()
        scheduledExecutor.cancel(checkRunnable)
        scheduledExecutor.executeDelayed(checkRunnable, LONG_DELAY)
    }

    override fun getRefreshToken(): String = encryptedRepository.resolve("refresh_token", "")

    override fun getAccessToken(): String {
        // A full token takes precedence over a quick token.
        return cache.get(String::class.java, "access_token")
                ?: cache.get(String::class.java, "quick_access_token")
                ?: ""
    }

    override fun setUserId(tag: String) {
        this.tag = tag
    }

    override val expiryTime: Long
        get() = when {
            // Derived only from which token is cached, with access_token winning over
            // quick_access_token.
            cache.get(String::class.java, "access_token") != null -> FULL_LOGIN
            cache.get(String::class.java, "quick_access_token") != null -> PARTIAL_LOGIN
            else -> LOG_OUT
        }

    override fun setExpiryTime(timeout: Long) {
        cache.clear()
        repository["isLoggedOut"] = true
        // The given timeout becomes the expiry moment, and isSessionActive stays true for ten
        // minutes after it.
        repository["sessions_expired_at"] = timeout
    }

    override fun setDeviceId(refreshToken: String) {
        log("force invalidate refresh token")
        saveRefreshToken(refreshToken)
    }

    /**
     * For example, an expiresAt 300,000 ms in the past gives 300,000 ≤ 600,000, so the result is
     * true. An unset value defaults to now, which also gives true.
     */
    override fun isSessionActive(): Boolean =
        currentTime() - this.expiresAt <= DEFAULT_SUBSCRIPTION_DELAY

    override fun httpSessionTimedOut() {
        // Logs the session out and records the current time as the expiry moment.
        setExpiryTime(System.currentTimeMillis())
    }

    /**
     * Duplicate listeners are ignored. A new listener cancels any pending check and runs one
     * inline, so it is notified at once if no session is registered. The listeners lock is released
     * before the check takes this object's lock.
     */
    override fun registerListener(onSessionTimeOutListener: SessionListener) {
        log("addOnSessionTimeOutListener")
        val added = synchronized(listeners) {
            !listeners.contains(onSessionTimeOutListener) && listeners.add(onSessionTimeOutListener)
        }
        when {
            added -> {
                // The pending check is cancelled and one runs inline, so the new listener hears at
                // once if no session is registered. The extendExpiry queued afterwards only
                // affects later checks.
                scheduledExecutor.cancel(checkRunnable)
                checkSession()
                scheduledExecutor.execute(object : Runnable {
                    override fun run() {
                        extendExpiry()
                    }
                })
            }
        }
    }

    override fun unregisterListener(onSessionTimeOutListener: SessionListener) {
        log("removeOnSessionTimeOutListener")
        // Cancels the pending check even when other listeners remain. Checks resume only through
        // saveTokens, clearSession or registerListener.
        scheduledExecutor.cancel(checkRunnable)
        synchronized(listeners) {
            listeners.remove(onSessionTimeOutListener)
        }
    }

    // Logging is disabled; messages are discarded.
    protected fun log(text: String) {
    }

    companion object {
        /**
         * These three state codes are the only values expiryTime returns.
         */
        private const val LOG_OUT = 0L
        private const val PARTIAL_LOGIN = 1L
        private const val FULL_LOGIN = 2L
        /**
         * The interval in milliseconds between periodic session checks.
         */
        private const val LONG_DELAY = 4000L
        /**
         * Ten minutes, the window after expiresAt during which isSessionActive still returns true.
         */
        private const val DEFAULT_SUBSCRIPTION_DELAY = 600000L
    }
}
