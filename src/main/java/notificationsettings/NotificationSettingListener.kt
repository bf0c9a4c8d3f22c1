package notificationsettings

interface NotificationSettingListener {

    /**
     * Receives the push notification switch's new state after a user toggle.
     */
    fun onPushNotificationsToggled(isChecked: Boolean)
}
