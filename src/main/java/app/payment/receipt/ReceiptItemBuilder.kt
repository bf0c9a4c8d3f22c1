/*
 * Builds the rows for a failed-payment receipt: amount and description, the from and to accounts,
 * and always a closing error row. BPAY payments are detected from the payment request's type; they
 * show no description and the type label "BPAY", while all other payments show "Funds transfer".
 * Unlike the other builders, it adds no schedule, tag, notes or attachment rows and never reads
 * toggleState.
 */
package app.payment.receipt

import android.content.res.Resources

import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payment.view.item.PaymentAccountItem
import au.com.valrevan.payment.view.item.TransfersReceiptAmountItem
import au.com.valrevan.ui.Accounts.adapter.summary.PaymentErrorItem

import app.payment.template.PaymentFormState
import app.summary.items.PaymentErrorData
import app.transaction2.TransactionRepositoryImpl
import app.util.CurrencyFormatter

import java.math.BigDecimal

class ReceiptItemBuilder(
        resources: Resources,
        transactionModel: TransactionRepositoryImpl)
    : PaymentItemBuilder(resources, transactionModel) {
    override fun buildItems(payment: PaymentFormState): ArrayList<BaseItem<*, *>> {
        val itemList = arrayListOf<BaseItem<*, *>>()

        // Amount and description
        val transactionAmount = CurrencyFormatter.formatAmountDetailed(
            payment.paymentTemplateDto.amount ?: BigDecimal.ZERO, true, false, false, "\$")
        // A null payment request counts as not BPAY.
        val isForBpayPayment = payment.paymentRequest?.paymentType == "bpay"
        val transactionDescription = if (isForBpayPayment) "" else payment.paymentTemplateDto.description
        val transactionType = if (isForBpayPayment) "BPAY" else "Funds transfer"

        itemList.add(TransfersReceiptAmountItem(transactionAmount, if (isForBpayPayment) "" else transactionDescription,
                transactionType, false, false))
        // Bank Accounts
        itemList.add(PaymentAccountItem(FROM_ACCOUNT_KEY,
                payment.paymentTemplateDto.fromAccountId,
                payment.accountName,
                payment.fromBsbNumber,
                payment.availableBalance,
                payment.fromAccountIconId,
                R.string.from))

        // The to-account row passes toAccountNumber in the position where the from-account row
        // passes availableBalance.
        itemList.add(PaymentAccountItem(TO_ACCOUNT_KEY,
                payment.paymentTemplateDto.recipient?.toAccountId,
                payment.toAccountName,
                payment.toBsbNumber,
                payment.toAccountNumber,
                payment.toAccountIconId,
                R.string.going_to))

        // When field errors are present, only the first entry's message is shown, whatever its
        // code; with none, the generic failed-title string is used. Either way, the list ends with
        // exactly one error row.
        if (payment.items.isNotEmpty()) {
            val error = PaymentErrorData(GENERIC_ERROR_KEY, payment.items[0].error)
            itemList.add(PaymentErrorItem(error))
        } else {
            val error = PaymentErrorData(GENERIC_ERROR_KEY,
                                resources.getString(R.string.payment_failed_item_title))
            itemList.add(PaymentErrorItem(error))
        }
        return itemList
    }

    companion object
}
