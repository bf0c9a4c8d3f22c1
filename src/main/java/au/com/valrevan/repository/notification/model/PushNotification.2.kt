package au.com.valrevan.repository.notification.model

import app.util.DateTimeUtils
import app.util.FormatUtils
import app.util.parseCalendar
import java.util.Calendar
import java.util.Date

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
    // Any exception leaves the result null. Non-purchase categories are null too.
    try {
        if (this.isPurchase()) {
            // Example: "$1,234.50 spent at..." gives start 1, end at the next space, and 1234.50
            // once commas go. Without a "$", indexOf gives -1 and start 0, so parsing usually
            // throws and the result is null.
            val purchaseAmountStartIndex = this.message.indexOf("\$") + 1
            val purchaseAmountEndIndex = this.message.indexOf(" ", purchaseAmountStartIndex)
            val purchaseAmount = this.message.substring(purchaseAmountStartIndex, purchaseAmountEndIndex)
                    .trim()
                    .replace(",", "")
                    .toBigDecimal()

            // Skip past "spent at" (8 characters)
            val purchaseLocationStartIndex = this.message.indexOf("spent at") + 8
            // If "on your" or "spent at" is absent, the indices go wrong, substring throws and the
            // result is null.
            val purchaseLocationEndIndex = this.message.indexOf("on your")
            val purchaseLocation = this.message.substring(purchaseLocationStartIndex, purchaseLocationEndIndex)
                    .trim()

            // An unparseable created time makes the whole result null, even when amount and
            // location parsed.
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
            DateTimeUtils.parseDate(this.created, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", FormatUtils.utcTimeZone)
        } catch (e: Exception) {
            // Falls back to the current time, so an unparseable created time never throws here.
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
 * False when metadata cannot be extracted. The predicate only runs on parsed metadata.
 */
fun PushNotification.isPurchase(matches: (PurchaseMetaData) -> Boolean): Boolean =
        this.extractPurchaseMetaData()?.let { matches(it) } ?: false
