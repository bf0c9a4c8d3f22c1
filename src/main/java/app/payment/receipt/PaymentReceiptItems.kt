/*
 * Builds the item list for a completed payment receipt in a fixed order: payee, amount, dual-auth
 * warning, from account, schedule, receipt number, NPP description and end-to-end id. Rows backed
 * by optional data (payee, schedule, long description and end-to-end id) are added only when that
 * data is present, while the receipt-number row is always added. A null amount is formatted as
 * zero rather than failing.
 */
package app.payment.receipt

import android.content.res.Resources
import app.payment.template.PaymentFormState
import app.transaction2.TransactionRepository
import app.util.CurrencyFormatter.formatAmountDetailed
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payment.view.item.PayeePaymentReceiptTitleItem
import au.com.valrevan.payment.view.item.PaymentAccountItem
import au.com.valrevan.payment.view.item.PaymentAmountDescriptionItem
import au.com.valrevan.payment.view.item.PaymentKeyValueItem
import java.math.BigDecimal

internal class PaymentReceiptItems(res: Resources, private val showOptionalDescription : Boolean, transactionModel: TransactionRepository) : PaymentItemBuilder(res, transactionModel) {
    override fun buildItems(payment: PaymentFormState): ArrayList<BaseItem<*, *>> {
        val result = ArrayList<BaseItem<*, *>>()

        //Payee
        payment.paymentTemplateDto.recipient?.toPayee?.let {
            // Evaluates to true only when paymentRequest is non-null and its isDualAuth() returns
            // true; a null request gives false.
            val isDualAuth : Boolean = payment.paymentRequest?.isDualAuth() == true
            result.add(PayeePaymentReceiptTitleItem(it,true, isDualAuth, payment.paymentTemplateDto.eft))
        }

        //Amount, description
        val amount = payment.paymentTemplateDto.amount ?: BigDecimal.ZERO
        val amountStr = formatAmountDetailed(amount, true, false, false, "\$")
        val isNppLongDescription = payment.isNppWithLongDescription()
        // A long NPP description is kept out of the amount row and added further down as its own
        // labelled row.
        val description =  if (isNppLongDescription) ""
        else payment.paymentTemplateDto.description
        result.add(PaymentAmountDescriptionItem(amountStr, description))

        //Dual Auth Warning
        addDualAuthWarning(result, payment.paymentRequest)

        //from account
        result.add(PaymentAccountItem(FROM_ACCOUNT_KEY,
                payment.paymentTemplateDto.fromAccountId,
                payment.accountName,
                payment.fromBsbNumber,
                payment.availableBalance,
                payment.fromAccountIconId,
                R.string.from))

        //Date
        payment.paymentTemplateDto.scheduleDto?.let {
            // The schedule row is added only when scheduleDto is non-null, using the pair from
            // formatSchedule as main and secondary text.
            val statusMessages = formatSchedule(it, payment.timingPaymentResult)
            val sched = resources.getString(R.string.payment_schedule_date_when)
            result.add(PaymentKeyValueItem(sched, statusMessages.first, statusMessages.second, false))
        }

        //Receipt
        result.add(PaymentKeyValueItem(resources.getString(R.string.payment_schedule_receipt_no), payment.paymentTemplateDto.receipt, null, false))

        // NPP payment description
        if (isNppLongDescription) {
            // Assumes the description is non-null whenever isNppWithLongDescription() is true,
            // because the `!!` throws otherwise.
            result.add(PaymentKeyValueItem(resources.getString(R.string.optional_description).toUpperCase(), payment.paymentTemplateDto.description!!, null, false))
        }

        //EndToEndId (npp)
        addEndToEndItem(result, payment)

        return result
    }

    private fun addEndToEndItem(result: ArrayList<BaseItem<*, *>>, payment: PaymentFormState) {
        val paymentTemplateDto = payment.paymentTemplateDto

        // paymentType is matched exactly against "npp", so case matters; a null, empty or
        // whitespace-only endToEndId adds nothing.
        if (paymentTemplateDto.paymentType == "npp" && paymentTemplateDto.endToEndId.isNullOrBlank() == false) {
            result.add(PaymentKeyValueItem(resources.getString(R.string.transaction_end_to_end_id).toUpperCase(), paymentTemplateDto.endToEndId, null, false))
        }
    }
}
