/*
 * Holds one notification category's settings as a serializable value, and can rewrite its eligible
 * product codes so that "core_cash" reads as "cash".
 */
package au.com.valrevan.repository.notification.model

import java.io.Serializable

data class NotificationType(

    val category: String,
    val displayName: String,
    val description: String? = null,
    val channel: String? = null,
    val enabled: Boolean,
    val canDisable: Boolean,
    val rules: List<NotificationRule>? = null,
    val eligibleProducts: List<String>? = null,
    val categoryRank: Int

): Serializable {

    /**
     * Returns null when eligibleProducts is null; otherwise a new list in the same order, e.g.
     * ["core_cash", "saver"] becomes ["cash", "saver"].
     */
    fun getEligibleProductsFixed(): List<String>? {

        return eligibleProducts?.let { notificationType ->
            notificationType
                .map {
                    when (it) {
                        "core_cash" -> "cash"
                        else -> it
                    }
                }
        }
    }
}
