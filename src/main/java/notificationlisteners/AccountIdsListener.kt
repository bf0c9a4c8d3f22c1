package notificationlisteners

/**
 * Interface class that will handle when an account ids list changes.
 */
interface AccountIdsListener {
    /**
     * Both the list and its ids are non-null in this signature.
     */
    fun onAccountIdsChanged(accountIds: List<String>)
}
