package notificationlisteners

/**
 * Interface class that handles changes on notification settings.
 */
interface NotificationSettingsListener {
    /**
     * enabled carries the new toggle state for the named category.
     */
    fun onCategoryToggled(category: String, enabled: Boolean)
    fun onRulesChanged(rules: List<String>)
}
