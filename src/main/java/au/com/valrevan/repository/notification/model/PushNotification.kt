package au.com.valrevan.repository.notification.model

import androidx.annotation.StringDef
import java.io.Serializable
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

data class PushNotification(

    val notificationId: String,
    val category: String?,
    val channel: String? = null,
    val title: String? = null,
    val message: String,
    val created: String,
    val medium: String? = null,
    val accountNumber: String?,
    val hrefId: String? = null,
    val accountType: String? = null,
    val notificationType: String?,
    val url: String? = null,
    val isRead: Boolean
): Serializable {

    companion object {
        const val TYPE_PURCHASE = "purchase"
        const val TYPE_REFUND = "refund"
        const val TYPE_DECLINES = "decline"
        const val TYPE_FEE_REBATE = "fee_rebate"
        const val TYPE_DEPOSIT = "deposit"
        const val TYPE_TRANSFER = "transfer"
        const val TYPE_WITHDRAWAL = "withdrawal"
        const val TYPE_BPAY = "bpay"
        const val TYPE_INTERNAL_TRANSFER = "internal_transfer"
        const val TYPE_E_GIFT_CARD_REDEEM = "egift_card_redeem"
        const val TYPE_E_GIFT_CARD_PURCHASE = "egift_card_purchase"
        const val TYPE_E_GIFT_CARD = "egift_card"
        const val TYPE_PARTNER = "partner_connection"

        /**
         * SOURCE retention means only lint sees this; nothing checks values parsed at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(
            TYPE_PURCHASE,
            TYPE_REFUND,
            TYPE_DECLINES,
            TYPE_FEE_REBATE,
            TYPE_DEPOSIT,
            TYPE_TRANSFER,
            TYPE_WITHDRAWAL,
            TYPE_BPAY,
            TYPE_INTERNAL_TRANSFER,
            TYPE_E_GIFT_CARD_REDEEM,
            TYPE_E_GIFT_CARD_PURCHASE,
            TYPE_E_GIFT_CARD,
            TYPE_PARTNER
        )
        /**
         * Shares its name with the NotificationType model class, so write
         * PushNotification.NotificationType when both are in scope.
         */
        annotation class NotificationType
    }
}
