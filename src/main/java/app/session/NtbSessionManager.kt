/*
 * Extends SessionManager for the new-to-bank flow, keeping NTB token details in a SwitchableCache
 * whose core cache is switched on or off depending on whether a full access token exists. Tokens
 * with FULL_VIEW or REGISTRATION scope are promoted into the parent's full session, while any
 * other scope is stored only as NTB details. A separate listener list is notified through the
 * executor when there are no NTB details and the parent session is not registered.
 */
package app.session

import app.cache.Cache
import app.cache.SwitchableCache
import app.common.ObservablePreferences
import app.core.NtbTokenManager
import app.core.SessionListener
import app.resources.ScheduledExecutor
import app.security.EncryptedRepository
import au.com.valrevan.repository.ntb.model.NtbTokenDetails
import au.com.valrevan.repository.user.model.TokensLogger

/**
 * Passes autoCheck as false to the parent and keeps its own reference to the executor, because the
 * parent's executor field is private.
 */
class NtbSessionManager(
    repository: ObservablePreferences,
    encryptedRepository: EncryptedRepository,
    cache: Cache,
    private val ntbCache: SwitchableCache,
    private val scheduledExecutor2: ScheduledExecutor,
    tokensLogger: TokensLogger
) : SessionManager(repository, encryptedRepository, cache, scheduledExecutor2, tokensLogger, false), NtbTokenManager {

    /**
     * This list is separate from the parent's listeners and is guarded by its own monitor. Only
     * checkSessionState triggers it.
     */
    private val listeners2 = mutableListOf<SessionListener>()

    /**
     * isRegistered also switches the core cache as a side effect, so calling this method can
     * change the cache mode.
     */
    private fun checkSessionState() {
        if (!isInitialized() && !isRegistered()) {
            scheduleNotification()
        }
    }

    private fun scheduleNotification() {
        scheduledExecutor2.execute(::notifyListeners)
    }

    /**
     * Iterates while holding the listeners2 lock, so a listener must not add or remove listeners
     * from inside onSessionReset.
     */
    private fun notifyListeners(): Unit = synchronized(listeners2) {
        listeners2.forEach {
            it.onSessionReset()
        }
    }

    /**
     * Returns 3 when NTB details are cached and 4 otherwise. isInitialized treats 3 as the
     * initialized state.
     */
    fun getNtbSessionState(): Long {
        val details = ntbCache.get(NtbTokenDetails::class.java, NTB_TOKEN_DETAILS)
        return if (details != null) 3L else 4L
    }

    override fun removeListener(onNtbSessionTimeOutListener: SessionListener) {
        log("removeOnNtbSessionTimeOutListener")
        synchronized(listeners2) {
            listeners2.remove(onNtbSessionTimeOutListener)
        }
    }

    override fun logout() {
        log("killNtbSession")
        // Clears every entry in the NTB cache, not only the token details, before checking whether
        // listeners should be told.
        ntbCache.clear()
        checkSessionState()
    }

    override fun isInitialized(): Boolean {
        return getNtbSessionState() == 3L
    }

    override fun setTokenDetails(ntbTokenDetails: NtbTokenDetails) {
        log("Update New To Bank token details $ntbTokenDetails")
        synchronized(this) {
            // The scope match is exact and case-sensitive. A full scope passes the refresh and
            // access tokens to the parent's saveTokens with the message id
            // "uplift_token_from_ntb", which also starts the parent's periodic session check. A
            // full scope does not store the details in the NTB cache.
            if (ntbTokenDetails.scope == "FULL_VIEW" || ntbTokenDetails.scope == "REGISTRATION") {
                super.saveTokens(ntbTokenDetails.refreshToken, ntbTokenDetails.accessToken, "uplift_token_from_ntb")
                ntbCache.enableCoreCache()
            } else {
                // Turns the core cache off before storing the details, so the details are written
                // while the cache is in NTB-only mode.
                ntbCache.disableCoreCache()
                ntbCache.put(NTB_TOKEN_DETAILS, ntbTokenDetails)
            }
        }
    }

    override fun isTokenValid(): Boolean {
        // A token counts as valid when the parent holds either a full or a quick access token.
        return super.getAccessToken().isNotEmpty()
    }

    /**
     * Prefers the parent's token unless it is blank. Otherwise it falls back to the access token
     * in the NTB details, or to "" when there are none.
     */
    override fun getAccessToken(): String = super.getAccessToken().takeIf { it.isNotBlank() }
            ?: getTokenDetails()?.accessToken.orEmpty()

    override fun getTokenDetails(): NtbTokenDetails? = synchronized(this) {
        ntbCache.get(NtbTokenDetails::class.java, NTB_TOKEN_DETAILS)
    }

    /**
     * Each call switches the core cache to match whether a token is present. The result is always
     * the parent's isRegistered.
     */
    override fun isRegistered(): Boolean = when {
        isTokenValid() -> {
            ntbCache.enableCoreCache()
            super.isRegistered()
        }
        else -> {
            ntbCache.disableCoreCache()
            super.isRegistered()
        }
    }

    override fun addListener(onNtbSessionTimeOutListener: SessionListener) {
        log("addOnNtbSessionTimeOutListener")
        synchronized(listeners2) {
            // Duplicate listeners are ignored, but the state check still runs on every call,
            // inside the listeners2 lock.
            if (!listeners2.contains(onNtbSessionTimeOutListener)) {
                listeners2.add(onNtbSessionTimeOutListener)
            }
            checkSessionState()
        }
    }

    companion object {
        private const val NTB_TOKEN_DETAILS = "ntb_token_details"
    }
}
