package app.security.view

/**
 * Told when the customer taps the link to the login history.
 */
interface LoginHistoryListener {
    fun onViewLoginHistory()
}
