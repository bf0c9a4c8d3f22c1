package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName

/**
 * The saved payment templates. Gson and the list operations of the callers give an ArrayList, which
 * paymentTemplateDtoList hands out for the callers that edit the list in place.
 */
data class PaymentTemplateListDto(
    @SerializedName("paymentTemplates")
    var paymentTemplates: List<PaymentTemplateDto> = ArrayList()
) {
    var paymentTemplateDtoList: ArrayList<PaymentTemplateDto>
        get() = paymentTemplates as ArrayList<PaymentTemplateDto>
        set(value) {
            paymentTemplates = value
        }
}
