package app.core

import au.com.valrevan.repository.ntb.model.NtbTokenDetails

/**
 * The Ntb token manager gives a way to access token details
 */
interface NtbTokenManager : NtbSessionStore {
    /**
     * Declared in addition to the inherited registerListener and unregisterListener.
     */
    fun addListener(listener: SessionListener)
    fun removeListener(listener: SessionListener)

    fun setTokenDetails(token: NtbTokenDetails)
    fun getTokenDetails(): NtbTokenDetails?

    fun isInitialized(): Boolean
    fun isTokenValid(): Boolean

    /**
     * Performs logout
     */
    fun logout()
}
