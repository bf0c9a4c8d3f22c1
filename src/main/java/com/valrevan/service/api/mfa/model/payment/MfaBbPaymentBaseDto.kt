package com.valrevan.service.api.mfa.model.payment

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto
import com.valrevan.service.api.mfa.model.TaskDto

/**
 * A business-banking payment waiting for approval: the MFA activity with its request and response,
 * the key of its authorisation activity, and the authorisations and tasks loaded for it.
 */
open class MfaBbPaymentBaseDto<REQUEST_PAYLOAD, RESPONSE_DATA> : MfaActivityDetailsWithResponseDto<REQUEST_PAYLOAD, RESPONSE_DATA>() {
    @SerializedName("activity_key")
    var activityKey: String? = null

    var authorisation: MfaAuthorisationsWrapperDto? = null

    var tasks: List<TaskDto?>? = null

    fun setAuthorisationDetails(authorisations: MfaAuthorisationsWrapperDto) {
        authorisation = authorisations
    }

    fun setAuthorisationTasks(authorisationTasks: List<TaskDto?>?) {
        tasks = authorisationTasks
    }
}
