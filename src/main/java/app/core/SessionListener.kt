package app.core

/**
 * The session listener interface allows classes that expire session to notify when session has expired
 */
interface SessionListener {

    /**
     * Called when session has expired.
     */
    fun onSessionExpired(message: String?, isLoginRequired: Boolean = true)

    /**
     * Called when session has been reset.
     */
    fun onSessionReset()
}
