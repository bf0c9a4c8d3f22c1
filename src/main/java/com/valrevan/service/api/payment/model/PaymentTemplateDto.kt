/*
 * Holds one payment template as mutable fields that Gson maps to and from JSON by the keys in each
 * @SerializedName, and that Java serialization can carry as a whole object. Every constructor
 * parameter has a default, so Kotlin also generates a no-argument constructor. Gson uses that
 * constructor, so a key absent from the JSON keeps its default: null, false or zero. Two
 * properties differ from their keys: scheduleDto is read from "schedule" and endToEndId from
 * "endToEndIdentification". Renaming a property is therefore safe, but changing a key string
 * changes the wire format.
 */
package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.transaction.model.AddAttachmentDto
import java.io.Serializable
import java.math.BigDecimal

/**
 * Java serialization walks every non-null field. RecipientDto, PaymentScheduleDto,
 * AddAttachmentDto and the runtime list behind tags must also be serializable, or writing the
 * object throws NotSerializableException. Gson reads amount as BigDecimal straight from the JSON
 * number text, so "10.10" keeps its scale of two.
 */
data class PaymentTemplateDto(
        @SerializedName(value = "timeCreated") var timeCreated : Long = 0,
        @SerializedName(value = "id") var id: String? = null,
        @SerializedName(value = "fromAccountId") var fromAccountId: String? = null,
        @SerializedName(value = "fromAccountSource") var fromAccountSource: String? = null,
        @SerializedName(value = "fromProductType") var fromProductType: String? = null,
        @SerializedName(value = "description") var description: String? = null,
        @SerializedName(value = "paymentType") var paymentType: String? = null,
        @SerializedName(value = "amount") var amount: BigDecimal? = null,
        @SerializedName(value = "eft") var eft: String? = null,
        @SerializedName(value = "payeeRequiresEftFromCmaAccount") var payeeRequiresEftFromCmaAccount: Boolean = false,
        @SerializedName(value = "recipient") var recipient: RecipientDto? = null,
        @SerializedName(value = "schedule") var scheduleDto : PaymentScheduleDto? = null,
        @SerializedName(value = "reference") var reference: String? = null,
        @SerializedName(value = "receipt") var receipt: String? = null,
        @SerializedName(value = "checksum") var checksum: String? = null,
        @SerializedName(value = "isEdit") var isEdit: Boolean = false,
        @SerializedName(value = "category") var category: String? = null,
        @SerializedName(value = "notes") var notes: String? = null,
        @SerializedName(value = "attachments") var attachments: ArrayList<AddAttachmentDto>? = null,
        @SerializedName(value = "tags") var tags: List<String>? = null,
        @SerializedName(value = "isInternalTransferTagEnabled") var isInternalTransferTagEnabled: Boolean = false,
        @SerializedName(value = "endToEndIdentification") var endToEndId: String? = null,
        @SerializedName(value = "isPayingFromPreSelected") var isPayingFromPreSelected: Boolean = false,
        @SerializedName(value = "isPayingToPreSelected") var isPayingToPreSelected: Boolean = false,
        @SerializedName(value = "isCreditCardRepayment") var isCreditCardRepayment: Boolean = false,
        @SerializedName(value = "isResumable") var isResumable: Boolean = false,
        @SerializedName(value = "isCrnRequired") var isCrnRequired: Boolean = false,
        @SerializedName(value = "isInvalidEft") var isInvalidEft: Boolean = false,
        @SerializedName(value = "paymentStatus") var paymentStatus: String? = null,
        @SerializedName(value = "paymentId") var paymentId: String? = null
):Serializable
