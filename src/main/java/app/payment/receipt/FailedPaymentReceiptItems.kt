/*
 * Builds the item list for a failed payment receipt: payee title, amount with description, from
 * account, and then exactly one error row. It tolerates a missing recipient, payee or amount
 * instead of throwing, and formats a null amount as zero.
 */
package app.payment.receipt

import android.content.res.Resources
import app.payment.template.PaymentFormState
import app.summary.items.PaymentErrorData
import app.transaction2.TransactionRepository
import app.util.CurrencyFormatter.formatAmountDetailed
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payment.view.item.PayeePaymentReceiptTitleItem
import au.com.valrevan.payment.view.item.PaymentAccountItem
import au.com.valrevan.payment.view.item.PaymentAmountDescriptionItem
import au.com.valrevan.ui.Accounts.adapter.summary.PaymentErrorItem
import java.math.BigDecimal

internal class FailedPaymentReceiptItems(res: Resources, transactionModel: TransactionRepository) : PaymentItemBuilder(res, transactionModel) {
    override fun buildItems(payment: PaymentFormState): ArrayList<BaseItem<*, *>> {
        val result = ArrayList<BaseItem<*, *>>()
        //Payee
        payment.paymentTemplateDto.recipient?.toPayee?.let {
            // The payee row is skipped when either recipient or toPayee is null.
            result.add(PayeePaymentReceiptTitleItem(it,false, false, payment.paymentTemplateDto.eft))
        }

        //Amount, description
        result.add(PaymentAmountDescriptionItem(formatAmountDetailed(payment.paymentTemplateDto.amount
                ?: BigDecimal.ZERO, true, false, false, "\$"), payment.paymentTemplateDto.description))

        // From account
        result.add(PaymentAccountItem(FROM_ACCOUNT_KEY,
                payment.paymentTemplateDto.fromAccountId,
                payment.accountName,
                payment.fromBsbNumber,
                payment.availableBalance,
                payment.fromAccountIconId,
                R.string.from))

        // Errors
        if (payment.items.isNotEmpty()) {

            // Only the first entry's error text is shown, and any further entries in items are
            // ignored.
            val errorKey = GENERIC_ERROR_KEY
            val errorMessage = payment.items[0].error
            val error = PaymentErrorData(errorKey, errorMessage)
            result.add(PaymentErrorItem(error))
        }
        else
        {
            // With no entries, a fixed failure string from resources fills the row, so the list
            // always ends with one error item.
            val errorKey = GENERIC_ERROR_KEY
            val errorMessage = resources.getString(R.string.payment_failed_item_title)
            val error = PaymentErrorData(errorKey, errorMessage)
            result.add(PaymentErrorItem(error))
        }
        return result
    }
}
