/*
 * Builds an item list summarising a payment: payee with optional EFT, amount and description,
 * dual-auth warning, from account, schedule, NPP description, optional extras and a disclaimer. A
 * missing recipient, schedule or optional value skips the matching rows instead of throwing, and a
 * null amount is formatted as zero. Every extra is added with false as its editable argument.
 */
package app.payment.receipt

import android.content.res.Resources
import app.budget.category.TransactionUtils
import app.payment.template.PaymentFormState
import app.payment4.isCoreAccountSource
import app.transaction2.TransactionRepository
import app.util.CurrencyFormatter.formatAmountDetailed
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payment.view.item.PayeePaymentTitleItem
import au.com.valrevan.payment.view.item.PaymentAccountItem
import au.com.valrevan.payment.view.item.PaymentAmountDescriptionItem
import au.com.valrevan.payment.view.item.PaymentKeyValueItem
import com.valrevan.service.api.payment.helper.isEftRequired
import java.math.BigDecimal

internal class ReviewPaymentItems(res: Resources, private val showOptionalDescription : Boolean, transactionModel: TransactionRepository) : PaymentItemBuilder(res, transactionModel) {
    override fun buildItems(payment: PaymentFormState): ArrayList<BaseItem<*, *>> {
        val result = ArrayList<BaseItem<*, *>>()

        val recipient = payment.paymentTemplateDto.recipient
        // The eft value is passed to the payee item only when isEftRequired() is true; otherwise
        // it is null.
        val isHeyOsko = payment.paymentTemplateDto.isEftRequired()
        val eft : String? = when(isHeyOsko)
        {
            true -> payment.paymentTemplateDto.eft
            false-> null            //eft number not shown for non-OSKO transfers
        }

        //Payee
        recipient?.toPayee?.let {
            // The payee row is skipped when either recipient or toPayee is null.
            result.add(PayeePaymentTitleItem(it,eft, isHeyOsko))
        }

        //Amount, description
        val amount = payment.paymentTemplateDto.amount ?: BigDecimal.ZERO
        val amountStr = formatAmountDetailed(amount, true, false, false, "\$")
        val isNppLongDescription = payment.isNppWithLongDescription()
        // Example: with a template description of "" and a request description of "Rent", the row
        // shows "Rent". A non-empty template description always wins, and when it is null or empty
        // the result may still be null if paymentRequest is null.
        val description : String?= if (isNppLongDescription) ""
        else
        {
            //use the review entered description if present, or, use the description from the payment request
            if (payment.paymentTemplateDto.description.isNullOrEmpty()) payment.paymentRequest?.description
                                                                        else payment.paymentTemplateDto.description
        }
        result.add(PaymentAmountDescriptionItem(amountStr, description))

        //Dual Auth Warning
        addDualAuthWarning(result, payment.paymentRequest)

        //from account
        result.add(PaymentAccountItem(PaymentItemBuilder.FROM_ACCOUNT_KEY,
                payment.paymentTemplateDto.fromAccountId,
                payment.accountName,
                payment.fromBsbNumber,
                payment.availableBalance,
                payment.fromAccountIconId,
                R.string.from))

        //Schedule
        val schedule = payment.paymentTemplateDto.scheduleDto
        // The schedule row appears only when scheduleDto is non-null.
        if (schedule != null) {
            val statusMessages = formatSchedule(schedule, payment.timingPaymentResult)
            val sched = resources.getString(R.string.payment_schedule_date_when)
            result.add(PaymentKeyValueItem(sched, statusMessages.first, statusMessages.second, false))
        }

        // NPP payment description
        if (isNppLongDescription) {
            // Assumes the description is non-null whenever isNppWithLongDescription() is true,
            // because the `!!` throws otherwise.
            result.add(PaymentKeyValueItem(resources.getString(R.string.optional_description).toUpperCase(),payment.paymentTemplateDto.description!!, null, false))
        }

        // Optional info
        if (showOptionalDescription && payment.paymentTemplateDto.isCoreAccountSource()) {

            // End-to-end id
            if (payment.paymentTemplateDto.endToEndId != null) {
                // This block needs both the constructor's showOptionalDescription and a core
                // account source. Inside it, each extra is added only when its data exists, which
                // matches the read-only branch of EditablePaymentItems.
                addEndToEndId(result, payment, false)
            }

            if (payment.paymentTemplateDto.category != null) {
                addCategory(result, payment, false)
            }

            // Tax Toggle
            val notes = payment.paymentTemplateDto.notes
            if (notes != null
                    && TransactionUtils.containsTag(notes, "#tax")) {
                // The tax toggle is added only when the notes carry the "#tax" tag.
                addTaxToggle(result, payment, false)
            }

            // Notes
            if (payment.paymentTemplateDto.notes != null) {
                addNotes(result, payment, false)
            }

            // Attachments
            if (payment.paymentTemplateDto.attachments?.isEmpty() == false) {
                // Comparing `isEmpty() == false` skips both a null and an empty attachment list.
                addAttachments(result, payment, false)
            }
        }

        //Disclaimer
        recipient?.toPayee?.let { payee ->
            val eftType: String?
            when (payee.paymentType) {
                "bpay" -> eftType = disclaimers?.paymentBpay
                "npp" -> eftType = disclaimers?.paymentNPP
                else -> eftType = disclaimers?.paymentFundsTransfer
            }
            // The disclaimer text depends on payee.paymentType: exactly "bpay" and "npp" get their
            // own texts, and anything else, including null or "BPAY", gets the funds-transfer
            // text. A null disclaimers still passes null to addDisclaimer.
            addDisclaimer(result, eftType)
        }

        return result
    }
}
