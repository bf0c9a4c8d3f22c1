/*
 * Serializable per-category setting tied to an account, with an optional amount and editable and
 * canDisable flags.
 */
package notificationsettings2

import java.io.Serializable

data class CategoryNotificationSettingData(
    val accountId: String,
    val categoryId: String,
    val name: String,
    val amount: String?,
    val checked: Boolean,
    val editable: Boolean,
    val canDisable: Boolean
) : Serializable
