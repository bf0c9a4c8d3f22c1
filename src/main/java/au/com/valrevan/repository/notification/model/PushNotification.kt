/*
 * Models a received push notification, with helpers that classify it by category string, parse its
 * created timestamp, and pull a purchase amount and vendor out of the message text.
 * extractPurchaseMetaData parses only purchase notifications and gives null when the text or
 * timestamp is off format; the filtering isPurchase overload builds on it.
 */
package au.com.valrevan.repository.notification.model

import androidx.annotation.StringDef
import java.io.Serializable
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import app.util.DateTimeUtils
import app.util.FormatUtils
import app.util.parseCalendar
import java.util.Calendar
import java.util.Date

/**
 * category may be null, and each category check below treats null as no match.
 */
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
    val isRead: Boolean,
    val action: String? = null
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
         * Source-only annotation that lets lint check that a String argument is one of the TYPE_
         * constants above.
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
        annotation class NotificationType
    }
}

/**
 * Only these six categories return true; null or any other category, including transfer and gift
 * cards, returns false.
 */
fun PushNotification.canForwardToTransactionDetails() =
        when (this.category) {
            "withdrawal",
            "refund",
            "bpay",
            "fee_rebate",
            "deposit",
            "purchase" -> true
            else -> false
        }

fun PushNotification.extractPurchaseMetaData(): PurchaseMetaData? {
    var purchaseMetaData: PurchaseMetaData? = null
    try {
        if (this.isPurchase()) {
            // With no "$", indexOf gives -1, so the amount starts at index 0. E.g. "$1,234.50
            // spent at Cafe on your card" gives "1,234.50", then 1234.50 once commas are removed.
            val purchaseAmountStartIndex = this.message.indexOf("\$") + 1
            val purchaseAmountEndIndex = this.message.indexOf(" ", purchaseAmountStartIndex)
            val purchaseAmount = this.message.substring(purchaseAmountStartIndex, purchaseAmountEndIndex)
                    .trim()
                    .replace(",", "")
                    .toBigDecimal()

            // Skip past "spent at" (8 characters)
            val purchaseLocationStartIndex = this.message.indexOf("spent at") + 8
            // The vendor is the trimmed text between "spent at" and "on your", "Cafe" in the
            // example; a missing "on your" makes substring throw, and the result stays null.
            val purchaseLocationEndIndex = this.message.indexOf("on your")
            val purchaseLocation = this.message.substring(purchaseLocationStartIndex, purchaseLocationEndIndex)
                    .trim()

            // Expects milliseconds and a literal Z; a null parse result returns null at once.
            val date = parseCalendar(this.created, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.time
                    ?: return null
            val purchaseDateUtcMillis = date.time
            purchaseMetaData = PurchaseMetaData(purchaseAmount, purchaseLocation, purchaseDateUtcMillis)
        }
    } catch (e: Exception) {
        // Message not in the expected format; no metadata
    }

    return purchaseMetaData
}

fun PushNotification.getDate(): Date =
        try {
            // Uses the same pattern as extractPurchaseMetaData, read in UTC; any exception yields
            // the current time instead.
            DateTimeUtils.parseDate(this.created, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", FormatUtils.utcTimeZone)
        } catch (e: Exception) {
            Calendar.getInstance().time
        }

fun PushNotification.isDecline(): Boolean =
        this.category == "decline"

fun PushNotification.isGiftCard(): Boolean =
        "egift_card" == this.category ||
                "egift_card_purchase" == this.category ||
                "egift_card_redeem" == this.category

fun PushNotification.isPurchase(): Boolean =
        this.category == "purchase"

/**
 * False for non-purchases and unparsable messages; otherwise the predicate decides on the
 * extracted metadata.
 */
fun PushNotification.isPurchase(matches: (PurchaseMetaData) -> Boolean): Boolean =
        this.extractPurchaseMetaData()?.let { matches(it) } ?: false
