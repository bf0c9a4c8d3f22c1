/*
 * Callback that receives an account's id and new state when its notification switch is toggled.
 */
package notificationsettings

interface AccountNotificationSettingListener {

    fun onAccountNotificationChanged(accountId: String, enabled: Boolean)
}
