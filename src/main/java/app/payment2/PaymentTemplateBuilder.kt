/*
 * Builds PaymentTemplateDto objects from three starting points: an internal transfer between
 * accounts, a payment to a payee or nominated account, and an existing transaction being edited.
 * Each builder fills a fresh template and recipient, sets an id and creation time, and derives
 * whether the paying-from and paying-to sides are preselected. The transfer and payment builders
 * set paymentType before calling applyCategory, which reads it. The transaction builder copies
 * categories from the transaction instead.
 */
package app.payment2

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.NominatedAccount
import au.com.valrevan.repository.payment.model.Payable
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.repository.transaction.model.Transaction
import com.valrevan.service.api.payee.model.PayeeDto
import com.valrevan.service.api.payment.model.PaymentScheduleDto
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.payment.model.RecipientDto
import com.valrevan.service.api.transaction.model.AddAttachmentDto
import java.math.BigDecimal
import java.util.ArrayList
import app.util.DateTimeUtils
import payee.NominatedAccountPayeeMapper
import payee.PayeeDtoMapper

object PaymentTemplateBuilder {

    private const val SPACE = " "
    private const val EMPTY = ""

    /**
     * Callers can bypass this by passing their own id to the builders.
     */
    internal fun generateId(): String {
        return DateTimeUtils.getCurrentUnixTime()
    }

    /**
     * The match is case-sensitive, so only "bpay" gets the BPAY category. Anything else, including
     * null or "BPAY", gets "Financial:Transfers". This must run after paymentType is assigned.
     */
    fun applyCategory(paymentTemplateDto: PaymentTemplateDto) {
        paymentTemplateDto.category = if (paymentTemplateDto.paymentType == "bpay") {
            "Financial:BPAY Payments"
        } else {
            "Financial:Transfers"
        }
    }

    /**
     * paymentType is always internal_transfer, so the category is always "Financial:Transfers". A
     * null account leaves its fields null and its preselected flag false.
     */
    fun createTransfer(
        fromAccount: Account?,
        toAccount: Account?,
        timeCreated: Long,
        description: String?,
        amount: BigDecimal?,
        id: String?,
        isCreditCardRepayment: Boolean
    ): PaymentTemplateDto {
        val paymentTemplateDto = PaymentTemplateDto()
        val recipientDto = RecipientDto()
        recipientDto.toAccountId = toAccount?.id
        paymentTemplateDto.recipient = recipientDto
        paymentTemplateDto.id = id ?: generateId()
        paymentTemplateDto.timeCreated = timeCreated
        paymentTemplateDto.paymentType = "internal_transfer"
        paymentTemplateDto.amount = amount
        paymentTemplateDto.fromAccountId = fromAccount?.id
        paymentTemplateDto.fromAccountSource = fromAccount?.source
        paymentTemplateDto.fromProductType = fromAccount?.product?.productType
        paymentTemplateDto.isInternalTransferTagEnabled = true
        paymentTemplateDto.description = description
        paymentTemplateDto.isPayingFromPreSelected = fromAccount != null
        paymentTemplateDto.isPayingToPreSelected = toAccount != null
        paymentTemplateDto.isCreditCardRepayment = isCreditCardRepayment
        applyCategory(paymentTemplateDto)
        return paymentTemplateDto
    }

    fun createPayment(
        payable: Payable?,
        account: Account?,
        timeCreated: Long,
        description: String?,
        id: String?
    ): PaymentTemplateDto {
        val paymentTemplateDto = PaymentTemplateDto()
        val recipientDto = RecipientDto()
        // The let block ends in an assignment, which yields Unit and never null, so the run branch
        // executes only when payable is null. That case leaves the recipient empty. Only a Payee
        // sets isCrnRequired, and any other Payable subtype throws IllegalArgumentException.
        payable?.let {
            when (payable) {
                is Payee -> {
                    recipientDto.toPayee = PayeeDtoMapper().toPayeeDto(payable)
                    paymentTemplateDto.isCrnRequired = payable.isVariableCrnBpayPayee()
                }

                is NominatedAccount -> recipientDto.toPayee =
                    NominatedAccountPayeeMapper().toPayeeDto(payable)

                else -> throw IllegalArgumentException("Illegal payable type not supported - > ${payable::class.java.simpleName}")
            }
            paymentTemplateDto.paymentType = payable.paymentType
        } ?: kotlin.run {
            paymentTemplateDto.paymentType = "funds_transfer"
        }
        paymentTemplateDto.recipient = recipientDto
        paymentTemplateDto.id = id ?: generateId()
        paymentTemplateDto.timeCreated = timeCreated
        paymentTemplateDto.fromAccountId = account?.id
        paymentTemplateDto.fromProductType = account?.product?.productType
        paymentTemplateDto.fromAccountSource = account?.source
        paymentTemplateDto.description = description
        paymentTemplateDto.isPayingToPreSelected = payable != null
        paymentTemplateDto.isPayingFromPreSelected = account != null
        applyCategory(paymentTemplateDto)
        return paymentTemplateDto
    }

    /**
     * The id falls back to the transaction's own id rather than a new one, and isEdit is set.
     */
    @Suppress("ComplexMethod")
    fun createFromTransaction(
        transaction: Transaction, id: String?
    ): PaymentTemplateDto {
        val paymentTemplateDto = PaymentTemplateDto()
        val recipientDto = RecipientDto()
        recipientDto.toAccountId = transaction.toAccountId
        paymentTemplateDto.checksum = transaction.checkSum
        // Empty notes become null, but whitespace such as " " is kept.
        paymentTemplateDto.notes = transaction.notes.takeIf { !it.isNullOrEmpty() }
        // With no attachments the field stays unset rather than becoming an empty list.
        if (transaction.attachmentList.isNotEmpty()) {
            val attachments = ArrayList<AddAttachmentDto>()
            for (i in transaction.attachmentList.indices) {
                val (attachmentId, name) = transaction.attachmentList[i]
                val addAttachmentDto = AddAttachmentDto()
                // Each attachment keeps its own id, whether or not a template id is given.
                addAttachmentDto.id = attachmentId
                addAttachmentDto.name = name
                attachments.add(addAttachmentDto)
            }
            paymentTemplateDto.attachments = attachments
        }
        paymentTemplateDto.isInternalTransferTagEnabled =
            transaction.isInternalTransfer
        // An empty categories value becomes null, and applyCategory is not called here.
        paymentTemplateDto.category = transaction.categories.takeIf { !it.isNullOrEmpty() }
        paymentTemplateDto.fromAccountSource = transaction.accountType
        paymentTemplateDto.paymentType = transaction.paymentType
        // A null paymentType throws here. The comparison ignores case, so "Internal_Transfer" also
        // skips the payee. Every other type gets a payee built from the transaction's to* fields
        // while still keeping toAccountId.
        if (!transaction.paymentType!!.equals(
                "internal_transfer", true
            )
        ) {
            val payeeDto = PayeeDto()
            payeeDto.paymentType = transaction.paymentType
            payeeDto.reference = transaction.referenceNumber
            payeeDto.bsb = transaction.toBsb
            payeeDto.accountNumber = transaction.toAccountNumber
            payeeDto.accountName = transaction.toAccountName
            payeeDto.billerCode = transaction.toBillerCode
            payeeDto.shortName = transaction.toBillerShortName
            payeeDto.description = transaction.description
            recipientDto.toPayee = payeeDto
        }
        paymentTemplateDto.fromAccountId = transaction.fromAccountId
        paymentTemplateDto.recipient = recipientDto
        paymentTemplateDto.id = id ?: transaction.id
        // Creation time is the moment of this call, not the transaction's own time.
        paymentTemplateDto.timeCreated = System.currentTimeMillis()
        paymentTemplateDto.description = transaction.description
        paymentTemplateDto.isEdit = true
        // A transaction without a schedule gets an immediate one with only scheduleType set.
        paymentTemplateDto.scheduleDto = transaction.schedule?.let {
            val schedule = PaymentScheduleDto()
            schedule.scheduleType = it.scheduleType
            schedule.firstPaymentDate = it.firstPaymentDate
            schedule.frequency = it.frequency
            schedule.lastPaymentDate = it.lastPaymentDate
            schedule.nextPaymentDate = it.nextPaymentDate
            schedule.requestedDate = it.requestedDate
            schedule
        } ?: run {
            val schedule = PaymentScheduleDto()
            schedule.scheduleType = "immediate"
            schedule
        }
        paymentTemplateDto.amount = transaction.amount

        paymentTemplateDto.isPayingFromPreSelected = !paymentTemplateDto.fromAccountId.isNullOrBlank()
        // This is true whenever a payee was built, so it always holds for non-internal types. An
        // internal transfer whose toAccountId is null or "" gives false.
        paymentTemplateDto.isPayingToPreSelected =
            paymentTemplateDto.recipient?.toPayee != null || !paymentTemplateDto.recipient?.toAccountId.isNullOrBlank()

        return paymentTemplateDto
    }
}
