/*
 * Serializable per-account, per-category setting with an optional amount and an enabled flag.
 */
package au.com.valrevan.repository.notification.model

import java.io.Serializable

data class CategoryNotificationSetting(
    val accountId: String,
    val categoryId: String,
    val amount: String?,
    val enabled: Boolean
) : Serializable
