/*
 * Builds the rows of a transfer or BPAY receipt from a PaymentFormState, in screen order: amount
 * header, dual-auth warning, source account, destination account, optional scheduled date, and
 * receipt number. A null paymentRequest counts as not BPAY and not dual-auth. Helpers not defined
 * here (addDualAuthWarning, formatSchedule, the account keys) are used as PaymentItemBuilder is
 * given them.
 */
package app.payment.receipt

import android.content.res.Resources
import app.payment.template.PaymentFormState
import app.transaction2.TransactionRepositoryImpl
import app.util.CurrencyFormatter.formatAmountDetailed
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payment.view.item.PaymentAccountItem
import au.com.valrevan.payment.view.item.PaymentKeyValueItem
import au.com.valrevan.payment.view.item.TransfersReceiptAmountItem
import java.math.BigDecimal

internal class TransferReceiptItems(
    resources: Resources,
    private val enabled: Boolean,
    transactionModel: TransactionRepositoryImpl
) : PaymentItemBuilder(resources, transactionModel) {

    companion object {}

    override fun buildItems(payment: PaymentFormState): ArrayList<BaseItem<*, *>> {
        val baseItems = ArrayList<BaseItem<*, *>>()

        // A missing amount is shown as zero rather than failing.
        val paymentAmount = payment.paymentTemplateDto.amount ?: BigDecimal.ZERO

        val amount = formatAmountDetailed(paymentAmount, true, false, false, "\$")
        // With paymentType "bpay", both the description and the nickname become empty and the
        // header label is "BPAY". Any other type, or a null request, uses the template description
        // and "Funds transfer".
        val templateDescription =
            if (payment.paymentRequest?.paymentType == "bpay") {
                ""
            } else {
                payment.paymentTemplateDto.description
            }
        val description = if (payment.paymentRequest?.paymentType == "bpay") {
            ""
        } else {
            templateDescription
        }

        val paymentType = if (payment.paymentRequest?.paymentType == "bpay") {
            "BPAY"
        } else {
            "Funds transfer"
        }
        val nickname = description

        // Null isDualAuth data, or no request at all, becomes false, so the header shows the
        // normal state.
        val dualAuth = payment.paymentRequest?.isDualAuth() ?: false

        baseItems.add(TransfersReceiptAmountItem(amount, nickname, paymentType, true, dualAuth))

        // Add dual auth warning
        addDualAuthWarning(baseItems, payment.paymentRequest)

        // From account item
        baseItems.add(
            PaymentAccountItem(
                FROM_ACCOUNT_KEY,
                payment.paymentTemplateDto.fromAccountId,
                payment.accountName,
                payment.fromBsbNumber,
                payment.availableBalance,
                payment.fromAccountIconId,
                R.string.from
            )
        )

        // The destination row uses the recipient's account id, so a null recipient gives a null id
        // and not an error.
        val accountToName = payment.toAccountName

        // To account item
        baseItems.add(
            PaymentAccountItem(
                TO_ACCOUNT_KEY,
                payment.paymentTemplateDto.recipient?.toAccountId,
                accountToName,
                payment.toBsbNumber,
                payment.toAccountNumber,
                payment.toAccountIconId,
                R.string.going_to
            )
        )

        val scheduleDto = payment.paymentTemplateDto.scheduleDto

        if (scheduleDto != null) {
            // The date row is added only when a schedule exists and formatSchedule returns a pair;
            // first and second become the two value lines.
            formatSchedule(scheduleDto, payment.timingPaymentResult)?.let { date ->
                // Scheduled date
                baseItems.add(
                    PaymentKeyValueItem(
                        mKey = resources.getString(R.string.payment_schedule_date_when),
                        mValueLine1 = date.first,
                        mValueLine2 = date.second,
                        showDivider = false
                    )
                )
            }
        }

        // receipt number
        val receipt = payment.paymentTemplateDto.receipt
        // The receipt row is always added last, even when the receipt is null.
        baseItems.add(
            PaymentKeyValueItem(
                mKey = resources.getString(R.string.payment_schedule_receipt_no),
                mValueLine1 = receipt,
                mValueLine2 = null,
                showDivider = false
            )
        )

        return baseItems
    }
}
