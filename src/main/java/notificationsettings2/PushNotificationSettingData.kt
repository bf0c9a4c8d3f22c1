/*
 * Serializable holder for the push-notification switch: its checked state and whether it is
 * enabled.
 */
package notificationsettings2

import java.io.Serializable

data class PushNotificationSettingData(
    val checked: Boolean,
    val enabled: Boolean
) : Serializable
