package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.model.ChannelResponseWrapperDto
import p00.v_2
import p00.z_2

/**
 * The payload type is unknown (star-projected), so the caller-supplied getStatus reads the status
 * from the raw data object.
 */
internal class GetMboPaymentMapper(
    private val getStatus: (Any) -> Status
) : (ChannelResponseWrapperDto<*>) -> z_2<out MfaDetailsResult<Any>> {

    override fun invoke(responseWrapper: ChannelResponseWrapperDto<*>): z_2<out MfaDetailsResult<Any>> {
        responseWrapper.data?.run {
            // Called only with non-null data; errorList is forwarded alongside it.
            val status = getStatus(this)
            return v_2.I(MfaDetailsResult(status, this, responseWrapper.errorList))
        }
        return v_2.x(MacServiceThrowable("Data not found"))
    }
}
