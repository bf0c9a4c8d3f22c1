/*
 * Turns a PaymentFormState into the ordered rows of the payment details screen. The rows are
 * amount, from account, to account, schedule and a general error, followed by optional category,
 * tag, notes and attachment rows. Each add step appends to the same ArrayList, so the call order
 * in buildItems is the on-screen order, and each error row sits directly below the row it belongs
 * to. Edit controls depend on the inherited toggleState, which must be assigned before buildItems
 * runs; while it is null, every validity check reads as false. Field errors are looked up by
 * numeric field code through findErrorByCode.
 */
package app.payment.receipt

import android.content.res.Resources

import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payment.view.item.PaymentAccountItem
import au.com.valrevan.payment.view.item.PaymentKeyValueItem
import au.com.valrevan.payment.view.item.TransfersAmountDescriptionItem
import au.com.valrevan.ui.Accounts.adapter.summary.PaymentErrorItem
import au.com.valrevan.ui.Accounts.adapter.summary.PaymentSpecialErrorItem

import app.budget.category.TransactionUtils
import app.payment.template.PaymentFormState
import app.payment.validation.FieldError
import app.payment4.isCoreAccountSource
import app.summary.items.PaymentErrorData
import app.summary.items.PaymentSpecialErrorData
import app.transaction2.TransactionRepositoryImpl
import app.util.CurrencyFormatter

import java.math.BigDecimal

/**
 * Builder for creating a TelraRio item list in the appropriate order for the payment details.
 */
class PaymentDetailItemBuilder(
        resources: Resources,
        private val showFullDetails: Boolean,
        transactionModel: TransactionRepositoryImpl,
        private val showAdditionalInfo: Boolean)
    : PaymentItemBuilder(resources, transactionModel) {

    /**
     * Extra rows appear only when showFullDetails is set and the template's source is a core
     * account; otherwise the list ends after the general error row.
     */
    override fun buildItems(payment: PaymentFormState): ArrayList<BaseItem<*, *>> {

        val itemList = arrayListOf<BaseItem<*, *>>()

        addAmountItem(itemList, payment)

        addFromAccountItem(itemList, payment)

        addToAccountItem(itemList, payment)

        addScheduleItem(itemList, payment)

        addErrorItem(itemList, payment)

        if (showFullDetails && payment.paymentTemplateDto.isCoreAccountSource()) {
            // A null toggleState also takes this branch. In this branch every canEdit expression
            // below evaluates to false, so these rows are read-only, and each row is added only
            // when its data exists.
            if (toggleState?.isFromAccountValid() != true) {
                if (payment.paymentTemplateDto.category != null) {
                    addCategory(itemList, payment, canEdit = toggleState?.isFromAccountValid() == true)
                }
                // The tax toggle is shown only when the notes carry the "#tax" tag; null notes
                // give null, which does not equal true.
                if (payment.paymentTemplateDto.notes?.let {
                            v -> TransactionUtils.containsTag(v, "#tax")
                        } == true) {
                    addTaxToggle(itemList, payment, canEdit = toggleState?.isFromAccountValid() == true)
                }
                if (payment.paymentTemplateDto.isInternalTransferTagEnabled) {
                    addInternalTransferToggle(itemList, canEdit = toggleState?.isFromAccountValid() == true)
                }
                if (payment.paymentTemplateDto.notes != null) {
                    addNotes(itemList, payment, canEdit = toggleState?.isFromAccountValid() == true)
                }
                // An empty attachment list adds nothing here, not even the header row.
                if (payment.paymentTemplateDto.attachments != null &&
                        payment.paymentTemplateDto.attachments?.isNotEmpty() == true) {
                    addAttachments(itemList, payment, canEdit = toggleState?.isFromAccountValid() == true)
                }
            } else {
                // With a valid from account, the additional-info row takes showAdditionalInfo as
                // its flag, and the rows below are added whether or not their data exists, each
                // with canEdit evaluating to true.
                addAdditionalInfo(itemList, showAdditionalInfo)
                if (showAdditionalInfo) {
                    addCategory(itemList, payment, canEdit = toggleState?.isFromAccountValid() == true)
                    addInternalTransferToggle(itemList, canEdit = toggleState?.isFromAccountValid() == true)
                    addTaxToggle(itemList, payment, canEdit = toggleState?.isFromAccountValid() == true)
                    addNotes(itemList, payment, canEdit = toggleState?.isFromAccountValid() == true)
                    addAttachments(itemList, payment, canEdit = toggleState?.isFromAccountValid() == true)
                }
            }
        }
        return itemList
    }

    /**
     * A null amount is shown as zero and a null description as an empty string.
     */
    private fun addAmountItem(itemList: ArrayList<BaseItem<*, *>>, payment: PaymentFormState) {
        val amount = payment.paymentTemplateDto.amount ?: BigDecimal.ZERO
        val formattedAmount = CurrencyFormatter.formatAmountDetailed(amount, true, false, false, "\$")
        val description = payment.paymentTemplateDto.description ?: ""

        // The edit button shows when either isValid or isAmountValid returns true; a null
        // toggleState hides it, because both elvis fallbacks give false.
        val amountItem = TransfersAmountDescriptionItem(formattedAmount, description)
        // Set editable for amount item
        amountItem.setEditButtonVisibility(toggleState?.isValid() ?: false ||
                toggleState?.isAmountValid() ?: false)
        // add item to list
        itemList.add(amountItem)

        // Error code 4 belongs to the amount
        val amountError = findErrorByCode(4, payment.items)
        // A code-4 entry with a null or empty message adds no error row.
        val errorText = amountError?.error
        if (amountError != null && !errorText.isNullOrEmpty()) {
            val error = PaymentSpecialErrorData(AMOUNT_KEY, errorText)
            itemList.add(PaymentSpecialErrorItem(error))
        }
    }

    private fun addFromAccountItem(itemList: ArrayList<BaseItem<*, *>>, payment: PaymentFormState) {
        val fromAccount = PaymentAccountItem(FROM_ACCOUNT_KEY,
                payment.paymentTemplateDto.fromAccountId,
                payment.accountName,
                payment.fromBsbNumber,
                payment.availableBalance,
                payment.fromAccountIconId,
                R.string.from,
                showDivider = true)
        // Set default icon visibility for fromAccount
        fromAccount.showIcon()
        // Set default balance visibility for fromAccount
        fromAccount.showBalance()

        // Error code 0 belongs to the from account
        val fromErrorStatus = findErrorByCode(0, payment.items)
        // isAnyError is true when no code-0 error exists or its text is blank, and false only for
        // a non-blank message; for example, a non-blank message such as "Insufficient funds" gives
        // false.
        val isAnyError = fromErrorStatus?.error?.let {
            it.isBlank()
        } ?: true
        // Set editable for fromAccount item
        val isOtherAccountsLocked = toggleState?.isToAccountValid() ?: false
        // The edit button shows when a non-blank from-account error exists or the to-account is
        // valid.
        fromAccount.showEditButton(!isAnyError || isOtherAccountsLocked)
        // add item to list
        itemList.add(fromAccount)
        // add error item to list
        if (!isAnyError) {
            // fromErrorStatus cannot be null at this point, because a null status makes isAnyError
            // true and this block is skipped.
            val error = PaymentSpecialErrorData(FROM_ACCOUNT_KEY, fromErrorStatus!!.error)
            itemList.add(PaymentSpecialErrorItem(error))
        }
    }

    /**
     * Unlike the from-account row, this row gets no divider flag, edit button or error row.
     */
    private fun addToAccountItem(itemList: ArrayList<BaseItem<*, *>>, payment: PaymentFormState) {
        // to account item
        val toAccountItem = PaymentAccountItem(TO_ACCOUNT_KEY,
                payment.paymentTemplateDto.recipient?.toAccountId,
                payment.toAccountName,
                payment.toBsbNumber,
                payment.toAccountNumber,
                payment.toAccountIconId,
                R.string.going_to)

        // Set default balance visibility for toAccountItem
        toAccountItem.showBalance()
        // Set default icon visibility for toAccountItem
        toAccountItem.showIcon()
        // add item to list
        itemList.add(toAccountItem)
    }

    private fun addErrorItem(itemList: ArrayList<BaseItem<*, *>>, payment: PaymentFormState) {
        // Error code 5 is the general error
        val generalErrorStatus = findErrorByCode(5, payment.items)
        val generalErrorText = generalErrorStatus?.error
        // Code-5 errors use PaymentErrorItem, not the special error item used for amount and
        // from-account errors.
        if (generalErrorStatus != null && !generalErrorText.isNullOrEmpty()) {
            val generalError = PaymentErrorData(GENERIC_ERROR_KEY, generalErrorText)
            itemList.add(PaymentErrorItem(generalError))
        }
    }

    /**
     * No row is added when the template has no schedule. The formatted pair supplies the row's
     * main text and its optional secondary text, and the row is shown as editable and labelled.
     */
    private fun addScheduleItem(itemList: ArrayList<BaseItem<*, *>>, payment: PaymentFormState) {
        payment.paymentTemplateDto.scheduleDto?.let {
            formatSchedule(it, payment.timingPaymentResult)?.let {
                val scheduleItem = PaymentKeyValueItem(resources.getString(R.string.payment_schedule_date_when),
                        it.first, it.second, true)
                scheduleItem.showCanEdit()
                scheduleItem.showLabel()
                itemList.add(scheduleItem)
            }
        }
    }

    /**
     * Finds the first error item with the given field code.
     *
     * @param code error code to compare with each error item's field
     * @param errorArr errors array
     * @return the matching error item, or null if none is found
     */
    private fun findErrorByCode(code: Int, errorArr: List<FieldError>?): FieldError? {
        // Returns the first entry whose field equals code, so later duplicates are ignored; a null
        // list or no match gives null.
        errorArr?.let {
            for (error in it) {
                if (error.field == code) {
                    return error
                }
            }
        }
        return null
    }
}
