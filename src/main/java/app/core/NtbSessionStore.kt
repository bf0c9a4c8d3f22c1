package app.core

import com.valrevan.service.api.network.HttpStatusTracker

/**
 * Every session store must also implement HttpStatusTracker.
 */
interface NtbSessionStore : HttpStatusTracker {
    val accessToken: String
    val refreshToken: String
    val expiryTime: Long

    fun setUserId(userId: String)

    fun setDeviceId(deviceId: String)

    fun setExpiryTime(expiryDate: Long)

    fun clearTokens()

    fun clearSession()

    fun saveCredentials(userId: String, deviceId: String, accessToken: String)

    /**
     * Token arguments are nullable, although accessToken and refreshToken are non-null properties.
     */
    fun saveTokens(accessToken: String?, idToken: String?, refreshToken: String?)

    fun isSessionActive(): Boolean

    fun isRegistered(): Boolean

    fun registerListener(listener: SessionListener)

    fun unregisterListener(listener: SessionListener)
}
