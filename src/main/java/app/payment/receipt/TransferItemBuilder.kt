/*
 * Builds the read-only rows for a transfer. These are amount and description, an optional
 * dual-authorisation warning, the from and to accounts and the schedule, followed, in full view
 * for core-account sources, by category, tag, notes and attachment rows. Every optional row is
 * built with canEdit false. A BPAY disclaimer from the inherited disclaimers field comes last for
 * scheduled payments to a credit card, so disclaimers must be assigned before buildItems for that
 * row to appear.
 */
package app.payment.receipt

import android.content.res.Resources

import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payment.view.item.PaymentAccountItem
import au.com.valrevan.payment.view.item.PaymentKeyValueItem
import au.com.valrevan.payment.view.item.TransfersAmountDescriptionItem

import app.budget.category.TransactionUtils
import app.payment.template.PaymentFormState
import app.payment4.isCoreAccountSource
import app.transaction2.TransactionRepositoryImpl
import app.util.CurrencyFormatter

import java.math.BigDecimal

/**
 * Builder for creating a TelraRio item list in the appropriate order for a transfer.
 */
class TransferItemBuilder(
        resources: Resources,
        private val fullView: Boolean,
        transactionModel: TransactionRepositoryImpl)
    : PaymentItemBuilder(resources, transactionModel) {
    override fun buildItems(payment: PaymentFormState): ArrayList<BaseItem<*, *>> {
        val itemList = arrayListOf<BaseItem<*, *>>()

        // Amount and description
        val transactionAmount = CurrencyFormatter.formatAmountDetailed(
            payment.paymentTemplateDto.amount ?: BigDecimal.ZERO, true, false, false, "\$")
        val isForBpayPayment = payment.paymentRequest?.paymentType == "bpay"
        // BPAY shows no description. Otherwise the template description is used unless it is null
        // or empty, in which case the request's description is used, and a null from both becomes
        // "" below.
        val transactionDescription = if (isForBpayPayment) {
            ""
        } else if (payment.paymentTemplateDto.description.isNullOrEmpty()) {
            payment.paymentRequest?.description
        } else {
            payment.paymentTemplateDto.description
        }
        val transactionType = if (isForBpayPayment) "BPAY" else "Funds transfer"

        itemList.add(TransfersAmountDescriptionItem(transactionAmount, transactionDescription ?: "",
            transactionType))

        // Adds a warning row directly under the amount only when the payment request requires dual
        // authorisation.
        addDualAuthWarning(itemList, payment.paymentRequest)

        itemList.add(PaymentAccountItem(FROM_ACCOUNT_KEY,
                payment.paymentTemplateDto.fromAccountId,
                payment.accountName,
                payment.fromBsbNumber,
                payment.availableBalance,
                payment.fromAccountIconId,
                R.string.from))

        itemList.add(PaymentAccountItem(TO_ACCOUNT_KEY,
                payment.paymentTemplateDto.recipient?.toAccountId,
                payment.toAccountName,
                payment.toBsbNumber,
                payment.toAccountNumber,
                payment.toAccountIconId,
                R.string.going_to))

        // scheduleDto must be non-null here; a null value throws before the schedule row is added,
        // and the row is not editable.
        formatSchedule(payment.paymentTemplateDto.scheduleDto!!,
                payment.timingPaymentResult).let {
            itemList.add(PaymentKeyValueItem(resources.getString(R.string.payment_schedule_date_when), it.first, it.second, false))
        }

        // The internal transfer toggle comes before the tax toggle here, unlike the read-only
        // branch of the details builder.
        if (fullView) {
            if (payment.paymentTemplateDto.isCoreAccountSource()) {
                if (payment.paymentTemplateDto.category != null) {
                    addCategory(itemList, payment, canEdit = false)
                }
                if (payment.paymentTemplateDto.isInternalTransferTagEnabled) {
                    addInternalTransferToggle(itemList, canEdit = false)
                }
                if (payment.paymentTemplateDto.notes?.let {
                            v -> TransactionUtils.containsTag(v, "#tax")
                        } == true) {
                    addTaxToggle(itemList, payment, canEdit = false)
                }
                if (payment.paymentTemplateDto.notes != null) {
                    addNotes(itemList, payment, canEdit = false)
                }
                if (payment.paymentTemplateDto.attachments != null &&
                        payment.paymentTemplateDto.attachments?.isNotEmpty() == true) {
                    addAttachments(itemList, payment, canEdit = false)
                }
            }
        }
        // The elvis applies before the comparison, so a missing schedule or schedule type counts
        // as "immediate" and adds no disclaimer.
        if (payment.paymentTemplateDto.scheduleDto?.scheduleType ?: "immediate" !=
                "immediate") {
            if (payment.isToCreditCard) {
                // A null disclaimers field or an empty paymentBpay text adds no row.
                addDisclaimer(itemList, disclaimers?.paymentBpay)
            }
        }
        return itemList
    }

    companion object
}
