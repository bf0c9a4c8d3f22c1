/*
 * Provides the shared base for builders that turn a PaymentFormState into an ordered list of rows.
 * Subclasses implement buildItems and call the protected add helpers. Each helper appends zero or
 * more rows to the list it is given, so the order of the calls sets the row order. Subclasses read
 * the mutable toggleState and disclaimers fields during buildItems, and both stay null until a
 * caller assigns them. Schedule text comes from PaymentReceiptHelper through formatSchedule, and
 * the companion constants are keys used to tag rows.
 */
package app.payment.receipt

import android.content.res.Resources

import au.com.afg.R
import au.com.valrevan.budget.view.item.PaymentDisclaimerItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payment.view.holder.PaymentInternalTransferToggleInformationItem
import au.com.valrevan.payment.view.holder.PaymentTaxToggleInformationItem
import au.com.valrevan.payment.view.item.AddAttachmenTransparentItem
import au.com.valrevan.payment.view.item.AttachmentTransparentItem
import au.com.valrevan.payment.view.item.PaymentAdditionalInfoItem
import au.com.valrevan.payment.view.item.PaymentCategoryTransactionItem
import au.com.valrevan.payment.view.item.PaymentEndToEndIdItem
import au.com.valrevan.payment.view.item.PaymentKeyValueItem
import au.com.valrevan.payment.view.item.PaymentNoteTransactionItem
import au.com.valrevan.payment.view.item.PaymentWarningMessageItem
import au.com.valrevan.repository.disclaimer.model.Disclaimers
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.payment.model.TimingPaymentResult
import au.com.valrevan.ui.transaction.view.holder.HeaderAttachmentTransparentItem

import com.valrevan.service.api.payment.model.PaymentScheduleDto

import app.budget.category.TransactionUtils
import app.payment.template.PaymentFormState
import app.payment.template.PaymentValidity
import app.payment4.PaymentReceiptHelper
import app.transaction2.TransactionRepository
import app.util.toMegaBytesString

/**
 * Base class for the builders that create TelraRio item lists from payment data.
 */
abstract class PaymentItemBuilder protected constructor(
        protected val resources: Resources,
        private val transactionModel: TransactionRepository) {
    /**
     * Validity flags that subclasses check to decide which rows can be edited; null means every
     * check is treated as not valid.
     */
    var toggleState: PaymentValidity? = null

    /**
     * Disclaimer texts that a subclass may show; while this is null, no disclaimer row is built
     * from it.
     */
    var disclaimers: Disclaimers? = null

    /**
     * Builds items based on the payment data using the different concrete [PaymentItemBuilder].
     * @param payment The payment form state holding the payment data.
     * @return A list of [BaseItem].
     */
    abstract fun buildItems(payment: PaymentFormState): ArrayList<BaseItem<*, *>>

    protected fun addAdditionalInfo(itemList: ArrayList<BaseItem<*, *>>, canEdit: Boolean) {
        itemList.add(PaymentAdditionalInfoItem(R.string.payment_additional_info, canEdit))
    }

    /**
     * When canEdit is true, the rows are a header, the attachments and then an add button;
     * otherwise only the attachment rows are added.
     */
    protected fun addAttachments(itemList: ArrayList<BaseItem<*, *>>, payment: PaymentFormState, canEdit: Boolean) {
        val attachments = payment.paymentTemplateDto.attachments

        if (canEdit) {
            // A positive payment.timestamp is formatted with toMegaBytesString into the hint text;
            // zero or less uses the hint without a value.
            val label = payment.timestamp.let { size ->
                if (size > 0)
                    resources.getString(R.string.attachment_size_hint_with_size, size.toMegaBytesString())
                else
                    resources.getString(R.string.attachment_size_hint_without_size)
            }
            itemList.add(HeaderAttachmentTransparentItem(label))
        }

        // The divider index counts every attachment, so if the first attachment is skipped, the
        // first row shown still gets a divider.
        attachments?.withIndex()?.forEach { indexedValue ->
            val attachment = indexedValue.value
            // Destructures each attachment into id and name; an entry missing either one, or a
            // payment without fromAccountId, adds no row.
            val item = attachment.let { (id, name) ->
                val fromAccountId = payment.paymentTemplateDto.fromAccountId
                if (id != null && name != null && fromAccountId != null)
                    AttachmentTransparentItem(id, name,
                            fromAccountId, transactionModel, isAllowEditOptions = canEdit,
                            showDivider = (indexedValue.index > 0))
                else null
            }
            if (item != null) {
                itemList.add(item)
            }
        }

        if (canEdit) {
            itemList.add(AddAttachmenTransparentItem())
        }
    }

    protected fun addCategory(itemList: ArrayList<BaseItem<*, *>>, payment: PaymentFormState, canEdit: Boolean) {
        val categoryString = payment.paymentTemplateDto.category
        // The parsed result is read at indexes 0 and 1, so parseCategory must return at least two
        // entries.
        val splitCategory = TransactionUtils.parseCategory(categoryString)
        itemList.add(PaymentCategoryTransactionItem(R.string.transaction_details_category,
                splitCategory[0], splitCategory[1], canEdit))
    }

    protected fun addDisclaimer(itemList: ArrayList<BaseItem<*, *>>, disclaimer: String?) {
        // Empty text is turned into null, so both null and "" add no row.
        val disclaimerText: String? = disclaimer.let {
            if (it.isNullOrEmpty()) null else it
        }
        disclaimerText?.let {
            itemList.add(PaymentDisclaimerItem(it))
        }
    }

    protected fun addDualAuthWarning(itemList: ArrayList<BaseItem<*, *>>, paymentRequest: PaymentRequest?) {
        // A null request adds no warning.
        if (paymentRequest != null && paymentRequest.isDualAuth()) {
            val dualAuthMessage = resources.getString(R.string.payment_dual_auth_required_message)
            itemList.add(PaymentWarningMessageItem(dualAuthMessage))
        }
    }

    protected fun addEndToEndId(itemList: ArrayList<BaseItem<*, *>>, payment: PaymentFormState, canEdit: Boolean) {
        // Only payment type "npp" adds a row. Edit mode uses the dedicated item; read-only mode
        // uses a key-value row with an upper-cased label and no secondary value.
        if (payment.paymentTemplateDto.paymentType == "npp") {
            itemList.add(if (canEdit) {
                PaymentEndToEndIdItem(R.string.transaction_end_to_end_id,
                    payment.paymentTemplateDto.endToEndId, canEdit)
            } else {
                PaymentKeyValueItem(resources.getString(R.string.transaction_end_to_end_id).toUpperCase(),
                    payment.paymentTemplateDto.endToEndId, null, false)
            })
        }
    }

    protected fun addInternalTransferToggle(itemList: ArrayList<BaseItem<*, *>>, canEdit: Boolean) {
        // The item is always built with true; only its edit mode changes with canEdit.
        val toggleItem = PaymentInternalTransferToggleInformationItem(R.string.transaction_details_internal_transfer, true)
        toggleItem.showEditMode(canEdit)
        itemList.add(toggleItem)
    }

    protected fun addNotes(itemList: ArrayList<BaseItem<*, *>>, payment: PaymentFormState, canEdit: Boolean) {
        itemList.add(PaymentNoteTransactionItem(R.string.transaction_details_notes,
                payment.paymentTemplateDto.notes, canEdit))
    }

    protected fun addTaxToggle(itemList: ArrayList<BaseItem<*, *>>, payment: PaymentFormState, canEdit: Boolean) {
        // The toggle state comes from whether the notes contain the "#tax" tag; null notes give
        // false.
        val isTaxRelated = payment.paymentTemplateDto.notes?.let {
            v -> TransactionUtils.containsTag(v, "#tax")
        } ?: false
        val toggleItem = PaymentTaxToggleInformationItem(R.string.transaction_details_tax_related, isTaxRelated)
        toggleItem.showEditMode(canEdit)
        itemList.add(toggleItem)
    }

    protected fun formatSchedule(scheduleDto: PaymentScheduleDto, result: TimingPaymentResult?): Pair<String, String?> {
        return PaymentReceiptHelper.buildStatusMessages(resources, scheduleDto, result)
    }

    protected fun PaymentFormState.isNppWithLongDescription(): Boolean {
        // True only for "npp" payments whose description is longer than 20 characters; a
        // 21-character description gives true, and a 20-character or null description gives false.
        return "npp" == paymentTemplateDto.paymentType &&
                paymentTemplateDto.description?.let {
                    it.length > 20
                } ?: false
    }

    companion object {
        const val AMOUNT_KEY: String = "amount"
        const val CRN_KEY: String = "crn"
        const val EFT_KEY: String = "eft"
        const val FROM_ACCOUNT_KEY: String = "from_account"
        const val TO_ACCOUNT_KEY: String = "to_account"
        const val GENERIC_ERROR_KEY: String = "generic_error"
        const val DATE_KEY:String = "date"
        const val TODAY_KEY: String = "today"
        const val SAME_DAY_TEXT = "the same day"
    }
}
