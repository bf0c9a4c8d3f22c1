/*
 * Builds the ordered list of view items for a payment form whose fields can be edited, adding an
 * error row after any field that has a matching FieldError. buildItems calls the add helpers in a
 * fixed sequence, and each one appends to the same result list, so list order follows call order.
 * Edit buttons depend on the inherited toggleState; a null toggleState makes every validity check
 * false. The optional-information block at the end is gated twice: by the constructor's
 * showEditable flag, and by a local showEditable that shadows it and holds whether the from
 * account is valid.
 */
package app.payment.receipt

import android.content.res.Resources
import app.payment.template.PaymentFormState
import app.payment.validation.FieldError
import app.payment4.isCoreAccountSource
import app.summary.items.PaymentErrorData
import app.summary.items.PaymentSpecialErrorData
import app.transaction2.TransactionRepository
import app.budget.category.TransactionUtils
import app.util.CurrencyFormatter.formatAmountDetailed
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payment.view.item.PayeePaymentTitleItem
import au.com.valrevan.payment.view.item.PaymentAccountItem
import au.com.valrevan.payment.view.item.PaymentAmountDescriptionItem
import au.com.valrevan.payment.view.item.PaymentKeyValueItem
import au.com.valrevan.ui.Accounts.adapter.summary.PaymentErrorItem
import au.com.valrevan.ui.Accounts.adapter.summary.PaymentSpecialErrorItem
import com.valrevan.service.api.payment.helper.isEftRequired
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.payment.model.RecipientDto
import java.math.BigDecimal

/**
 * showEditable gates the optional-information block in buildItems, and showExtras decides whether
 * that block adds its editable extras.
 */
internal class EditablePaymentItems(res: Resources, private val showEditable: Boolean, transactionModel: TransactionRepository, private val showExtras: Boolean) : PaymentItemBuilder(res, transactionModel) {

    private fun IsToAccountValid(): Boolean {
        return toggleState?.isToAccountValid() ?: false
    }

    /**
     * Returns false while toggleState is null, so the from-account edit button and the editable
     * extras stay off until toggleState is set.
     */
    private fun IsFromAccountValid(): Boolean {
        return toggleState?.isFromAccountValid() ?: false
    }

    private fun addAmountItems(result: ArrayList<BaseItem<*, *>>, payment: PaymentFormState) {
        // The amount must be non-null here because the `!!` throws otherwise, whereas the receipt
        // builders fall back to zero.
        val amount: BigDecimal? = payment.paymentTemplateDto.amount
        val amountStr: String = formatAmountDetailed(amount!!, true, false, false, "\$")

        // With an NPP long description the text is left out of the amount row because
        // addDescriptionItem shows it as its own row; otherwise the template description sits
        // under the amount.
        val description: String? = if (payment.isNppWithLongDescription()) ""
        else payment.paymentTemplateDto.description

        val amountItem = PaymentAmountDescriptionItem(amountStr, description, true)
        // Only the first FieldError with field 4 is used, and a null or blank message counts as no
        // error.
        val amountError = findErrorByType(4, payment.items)
        val shouldShowError = !amountError?.error.isNullOrBlank()
        // The edit button stays visible while the amount has an error
        val shouldShowAmount: Boolean = shouldShowError || (toggleState?.isAmountValid() ?: false)

        // Example: with no error and isAmountValid() false the button is hidden; with a non-blank
        // error it shows whatever the toggle says.
        if (!shouldShowAmount) {
            amountItem.hideEditButton()
        } else {
            amountItem.showEditButton()
        }
        result.add(amountItem)

        // The error row is appended straight after the amount row, so it directly follows it in
        // the list.
        if (shouldShowError) {
            val item = amountError!!.error
            val errorDto = PaymentSpecialErrorData(AMOUNT_KEY, item)
            result.add(PaymentSpecialErrorItem(errorDto))
        }
    }

    private fun addAccountItems(result: ArrayList<BaseItem<*, *>>, payment: PaymentFormState) {
        //from account
        val fromAccount = PaymentAccountItem(FROM_ACCOUNT_KEY,
                payment.paymentTemplateDto.fromAccountId,
                payment.accountName,
                payment.fromBsbNumber,
                payment.availableBalance,
                payment.fromAccountIconId,
                R.string.from,
                true)
        fromAccount.showIcon()
        // The edit button follows from-account validity, and a null toggleState gives false.
        fromAccount.showEditButton(IsFromAccountValid())
        fromAccount.showBalance()
        result.add(fromAccount)

        // A field-0 error with non-blank text adds an error row keyed FROM_ACCOUNT_KEY after the
        // account row.
        var error = findErrorByType(0, payment.items)
        if (!error?.error.isNullOrBlank()) {
            val errorDto = PaymentSpecialErrorData(FROM_ACCOUNT_KEY, error!!.error)
            result.add(PaymentSpecialErrorItem(errorDto))
        }
    }

    private fun addErrorItem(result: ArrayList<BaseItem<*, *>>, payment: PaymentFormState) {
        // Field 5 errors use the plain PaymentErrorItem keyed GENERIC_ERROR_KEY rather than the
        // special variant used for field-specific errors.
        val genericError = findErrorByType(5, payment.items)
        if (!genericError?.error.isNullOrBlank()) {
            val error = PaymentErrorData(GENERIC_ERROR_KEY, genericError!!.error)
            result.add(PaymentErrorItem(error))
        }
    }

    private fun addPayeeItems(result: ArrayList<BaseItem<*, *>>, payment: PaymentFormState, recipient: RecipientDto) {
        // The eft value reaches the payee item only when isEftRequired() is true; otherwise null
        // is passed along with false. The recipient's toPayee must be non-null because of the `!!`
        // below.
        val isHeyOsko =  payment.paymentTemplateDto.isEftRequired()
        val eft : String? = when(isHeyOsko)
        {
            true -> payment.paymentTemplateDto.eft
            false-> null            //eft number not shown for non-OSKO transfers
        }

        //Payee
        val payee = PayeePaymentTitleItem(recipient.toPayee!!, eft,isHeyOsko)
        result.add(payee)

        // The CRN (field 3) and EFT (field 6) checks each set their own edit flag on the payee
        // item, true only when that field has a non-blank error. The two are independent, so both,
        // either or neither may show.
        val crnError = findErrorByType(3, payment.items)
        if (!crnError?.error.isNullOrBlank()) {
            val item = crnError!!.error
            val errorDto = PaymentSpecialErrorData(CRN_KEY, item)
            result.add(PaymentSpecialErrorItem(errorDto))
            payee.showCrnEditButton = true
        }
        else payee.showCrnEditButton = false

        val eftError = findErrorByType(6, payment.items)
        if (!eftError?.error.isNullOrBlank()) {
            val item = eftError!!.error
            val errorDto = PaymentSpecialErrorData(EFT_KEY, item)
            result.add(PaymentSpecialErrorItem(errorDto))
            payee.showEftEditButton = true
        }
        else payee.showEftEditButton = false
    }

    private fun addDescriptionItem(result: ArrayList<BaseItem<*, *>>, payment: PaymentFormState) {
        // This is the inverse of addAmountItems: the description gets its own row only for an NPP
        // long description. Otherwise "" is blank and nothing is added, so the text never appears
        // twice.
        val description: String? = if (payment.isNppWithLongDescription()) {
            payment.paymentTemplateDto.description
        } else {
            ""
        }
        if (!description.isNullOrBlank()) {
            result.add(PaymentKeyValueItem(resources.getString(R.string.optional_description).toUpperCase(), description, null, true))
        }
    }

    /**
     * Requires scheduleDto to be non-null because the `!!` throws otherwise. formatSchedule
     * returns a pair whose first and second values become the row's main and secondary text.
     */
    private fun addScheduleItem(result: ArrayList<BaseItem<*, *>>, payment: PaymentFormState) {
        //schedule
        val statusMessages = formatSchedule(payment.paymentTemplateDto.scheduleDto!!, payment.timingPaymentResult)
        val schedule = PaymentKeyValueItem(resources.getString(R.string.payment_schedule_date_when), statusMessages.first, statusMessages.second, true)

        // The schedule row is marked editable only when canEditFrom allows it.
        if (payment.paymentTemplateDto.canEditFrom()) {
            schedule.showCanEdit()
        }
        schedule.showLabel()
        result.add(schedule)
        // A field-1 error adds an error row keyed DATE_KEY after the schedule row.
        val error = findErrorByType(1, payment.items)
        if (!error?.error.isNullOrBlank()) {
            val errorDto = PaymentSpecialErrorData(DATE_KEY, error!!.error)
            result.add(PaymentSpecialErrorItem(errorDto))
        }
    }

    /**
     * Returns true for any payment that is not being edited. When editing, it returns false only
     * if fromAccountSource equals "cash" ignoring case; for example, isEdit true with "CASH" gives
     * false, and any other source gives true.
     */
    private fun PaymentTemplateDto.canEditFrom(): Boolean {
        // An existing payment being edited from a cash account cannot be edited here
        return !isEdit || !fromAccountSource.equals("cash", true)
    }

    /**
     * Linear scan that returns the first FieldError whose field matches, so later duplicates are
     * ignored; a null list or no match returns null.
     */
    private fun findErrorByType(field: Int, list: List<FieldError>?): FieldError? {
        list?.forEach {
            if (it.field == field) {
                return it
            }
        }
        return null
    }

    override fun buildItems(payment: PaymentFormState): ArrayList<BaseItem<*, *>> {
        val result = ArrayList<BaseItem<*, *>>()
        // The recipient must be non-null because the `!!` throws otherwise.
        val recipient = payment.paymentTemplateDto.recipient!!

        // This local shadows the constructor's showEditable. Below, the bare name means
        // from-account validity and this.showEditable means the constructor flag.
        val showEditable: Boolean = IsFromAccountValid()

        //Payee
        addPayeeItems(result, payment, recipient)

        //Amount
        addAmountItems(result, payment)

        //Accounts
        addAccountItems(result, payment)

        //Schedule
        addScheduleItem(result, payment)

        //endToEndId
        if (!showEditable && payment.paymentTemplateDto.endToEndId != null) {
            // When the from account is not valid, the end-to-end id is added here as read-only,
            // whatever the optional block decides. The valid path adds it only inside that block,
            // so the two paths never both add it.
            addEndToEndId(result, payment, false)
        }

        //Errors
        addErrorItem(result, payment)

        //Description
        addDescriptionItem(result, payment)

        // Optional info
        if (this.showEditable && payment.paymentTemplateDto.isCoreAccountSource()) {
            // Both the constructor flag and a core account source are needed to get here. With a
            // valid from account, addAdditionalInfo receives showExtras, and all five extras are
            // added as editable only when showExtras is true. Otherwise each extra is added
            // read-only and only if its data is present.
            if (showEditable) {
                addAdditionalInfo(result, showExtras)
                if (showExtras) {

                    // End-to-end id
                    addEndToEndId(result, payment, showEditable)

                    // Category
                    addCategory(result, payment, showEditable)

                    // Tax toggle
                    addTaxToggle(result, payment, showEditable)

                    // Notes
                    addNotes(result, payment, showEditable)

                    // Attachments
                    addAttachments(result, payment, showEditable)
                }
            } else {

                // Category
                if (payment.paymentTemplateDto.category != null) {
                    addCategory(result, payment, showEditable)
                }

                // Tax toggle
                val notes = payment.paymentTemplateDto.notes
                if (notes != null
                        && TransactionUtils.containsTag(notes, "#tax")) {
                    // The tax toggle is added only when the notes carry the "#tax" tag, as checked
                    // by TransactionUtils.containsTag.
                    addTaxToggle(result, payment, showEditable)
                }

                // Notes
                if (payment.paymentTemplateDto.notes != null) {
                    addNotes(result, payment, showEditable)
                }

                // Attachments
                if (payment.paymentTemplateDto.attachments?.isEmpty() == false) {
                    // Comparing `isEmpty() == false` skips both a null and an empty attachment
                    // list.
                    addAttachments(result, payment, showEditable)
                }
            }
        }
        return result
    }
}
