/*
 * Converts an API transaction DTO into the repository Transaction model, copying most fields
 * straight across. toTransaction throws MessageWalletException when the account id is missing or
 * both date fields are missing. It fills in a random id or a zero amount when those are absent,
 * and folds status, classifier and transfer type into fixed value sets. Blank pay id and payee
 * strings become null or leave the field unset. Attachments and the schedule are handed to their
 * own mappers, and the private helpers hold the date trimming and the value-set rules.
 */
package app.transaction.mapper

import au.com.valrevan.repository.transaction.model.Transaction
import com.valrevan.service.api.transaction.model.ReceiptPaymentType
import app.payment.mapper.ScheduleMapper
import app.transaction.mapping.AttachmentMapper
import teldalia.MessageWalletException
import java.math.BigDecimal
import java.util.UUID

private typealias TransactionDtoType = com.valrevan.service.api.transaction.model.TransactionDto

class TransactionDtoMapper {
    private val scheduleTransformer = ScheduleMapper()
    private val attachmentTransformer = AttachmentMapper()
    
    @Throws(MessageWalletException::class)
    fun toTransaction(transactionDto: TransactionDtoType): Transaction {
        // A null or blank id, such as "  ", is replaced by a new random UUID string, so the result
        // always carries a non-blank id.
        val transactionId = if (transactionDto.id == null || transactionDto.id!!.isBlank()) UUID.randomUUID().toString() else transactionDto.id!!
        val accountId = transactionDto.accountId ?: run {
            throw MessageWalletException("No accountId provided in transaction")
        }

        // Throws when neither transactionDate nor paymentDate is present; a present but empty
        // value passes through unchanged.
        val date = extractTransactionDate(transactionDto) ?: run {
            throw MessageWalletException("No date provided in transaction")
        }
    
        // A missing amount becomes zero instead of failing the mapping.
        val amount = transactionDto.amount ?: BigDecimal.ZERO
        
        val transaction = Transaction(transactionId, accountId, date, amount).apply {
            crDrCode = transactionDto.crDrCode
            balance = transactionDto.balance
            accountNumber = transactionDto.accountNumber
            description = transactionDto.description
            effectiveDate = transactionDto.effectiveDate
            // Any status other than the three accepted values, null included, is stored as "not
            // set".
            mStatus = normalizeStatus(transactionDto.status)
            mTypeName = transactionDto.typeName ?: "not set"
            accountType = transactionDto.accountType
            mediumName = transactionDto.mediumName
            merchantLine = transactionDto.merchantLine
            merchantGroup = transactionDto.merchantGroup
            source = transactionDto.source
            sourceId = transactionDto.sourceId
            referenceNumber = transactionDto.referenceNumber
            mClassifier = normalizeClassifier(transactionDto.classifier)
            friendlyName = transactionDto.friendlyName
            payeeMessage = transactionDto.payeeMessage
            payeeName = transactionDto.payeeName
            // Blank pay id strings become null, so callers see null rather than empty text.
            payId = transactionDto.payId?.takeIf { it.isNotBlank() }
            receiptPaymentType = ReceiptPaymentType.fromString(transactionDto.receiptPaymentType)
            payIdName = transactionDto.payIdName?.takeIf { it.isNotBlank() }
            payIdType = transactionDto.payIdType?.takeIf { it.isNotBlank() }
            payIdReference = transactionDto.payIdReference?.takeIf { it.isNotBlank() }
            superId = transactionDto.superId?.takeIf { it.isNotBlank() }
            // created is set only from values of at least 19 characters, cut to their first 19;
            // shorter values leave created untouched.
            transactionDto.created?.takeIf { it.length >= 19 }?.substring(0, 19)?.let { created = it }
            // True whenever the raw receiptPaymentType string is present, independent of what
            // fromString produced from it.
            isEmailRceipt = transactionDto.receiptPaymentType != null
            // A null or blank transferType leaves the field untouched; any other value except
            // "bpay" or "funds_transfer" becomes "not set".
            transactionDto.transferType?.takeIf { it.isNotBlank() }?.let {
                transferType = when (it) {
                    "bpay", "funds_transfer" -> it
                    else -> "not set"
                }
            }
            transactionDto.crn?.takeIf { it.isNotBlank() }?.let { payeeCrn = it }
            transactionDto.billerCode?.takeIf { it.isNotBlank() }?.let { payeeBillerCode = it }
            transactionDto.bsb?.takeIf { it.isNotBlank() }?.let { payeeBsb = it }
            transactionDto.accountNumber?.takeIf { it.isNotBlank() }?.let { payeeAccountNumber = it }
            // Meta fields are copied only when meta exists, and isInternalTransfer is set only
            // when meta also carries flagsDto.
            transactionDto.meta?.let { meta ->
                location = meta.location
                tags = transactionDto.meta.tags
                mcc = transactionDto.meta.mcc
                categories = transactionDto.meta.category
                notes = transactionDto.meta.notes
                tags = transactionDto.meta.tags
                address = transactionDto.meta.address
                merchantId = transactionDto.meta.merchantId
                logoName = transactionDto.meta.logoName
                transactionDto.meta.flagsDto?.let { flags ->
                    isInternalTransfer = flags.isInternalPayment
                }
            }
            // Attachments lacking an id or a name are dropped without error.
            transactionDto.mAttachmentDtoList?.let {
                for (dto in it) {
                    if (dto.id != null && dto.name != null) {
                        addAttachment(attachmentTransformer.toAttachment(dto))
                    }
                }
            }
            scheduleType = transactionDto.scheduleType
            // schedule is assigned only when the DTO has one; otherwise the model keeps its own
            // value.
            transactionDto.schedule?.let {
                schedule = scheduleTransformer.toSchedule(it)
            }
            fromAccountId = transactionDto.fromAccountId
            toAccountId = transactionDto.toAccountId
            checkSum = transactionDto.checksum
            toBsb = transactionDto.toBsbCode
            toAccountNumber = transactionDto.toAccountNumber
            toAccountName = transactionDto.toAccountName
            paymentType = transactionDto.paymentType
            receiptNumber = transactionDto.receiptNumber
            toBillerCode = transactionDto.billerCode
            toBillerShortName = transactionDto.billerShortName
            securityCode = transactionDto.securityCode
            securityName = transactionDto.securityName
            units = transactionDto.units
            unitPrice = transactionDto.unitPrice
            cost = transactionDto.cost
            proceeds = transactionDto.proceeds
            this.transactionId = transactionDto.transactionId
        }
        return transaction
    }
    
    // Keeps only the date part when the value is long enough to hold one
    private fun extractTransactionDate(transactionDto: TransactionDtoType): String? {
        // transactionDate wins over paymentDate; for example, a 25-character transactionDate
        // yields its first 10 characters, while a 7-character value is returned as is.
        val transactionDate = transactionDto.transactionDate ?: transactionDto.paymentDate
        return transactionDate?.let {
            if (it.length >= 10) it.substring(0, 10) else it
        }
    }
    
    /**
     * null and any classifier outside the three listed values map to the single fallback string.
     */
    private fun normalizeClassifier(classifier: String?): String {
        return when (classifier) {
            "bpay", "funds_internal", "funds_transfer" -> classifier
            else -> "unknonwn"
        }
    }
    
    private fun normalizeStatus(status: String?): String {
        return when (status) {
            "posted", "pending", "to_be_processed" -> status
            else -> "not set"
        }
    }
}
