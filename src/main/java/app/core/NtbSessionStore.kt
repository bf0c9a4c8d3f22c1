/*
 * Declares the session contract: reading the access and refresh tokens and their expiry, saving
 * user, device and token data, clearing only the tokens or the whole session, reporting active and
 * registered state, and adding or removing SessionListener instances.
 */
package app.core

import com.valrevan.service.api.network.HttpStatusTracker

interface NtbSessionStore : HttpStatusTracker {
    fun getAccessToken(): String
    fun getRefreshToken(): String
    val expiryTime: Long

    fun setUserId(userId: String)

    fun setDeviceId(deviceId: String)

    fun setExpiryTime(expiryDate: Long)

    fun clearTokens()

    fun clearSession()

    fun saveCredentials(userId: String, deviceId: String, accessToken: String)

    fun saveTokens(refreshToken: String, accessToken: String, messageId: String)

    fun isSessionActive(): Boolean

    fun isRegistered(): Boolean

    fun registerListener(listener: SessionListener)

    fun unregisterListener(listener: SessionListener)
}
