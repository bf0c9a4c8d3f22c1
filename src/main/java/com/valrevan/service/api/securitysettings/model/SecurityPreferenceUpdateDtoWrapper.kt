package com.valrevan.service.api.securitysettings.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto
import com.valrevan.service.api.securitysettings.throwable.SecurityLevelUpdateFailed

/**
 * Wrapper class around the [SecurityPreferenceUpdateDto]
 */
class SecurityPreferenceUpdateDtoWrapper : ChannelResponseWrapperDto<SecurityPreferenceUpdateDto>() {

    /**
     * A change the backend reports as failed ends the stream with [SecurityLevelUpdateFailed].
     */
    fun checkSuccessStatus() {
        if (data?.status.equals(STATUS_FAILED, ignoreCase = true)) {
            throw SecurityLevelUpdateFailed()
        }
    }

    companion object {
        private const val STATUS_FAILED = "FAILED"
    }
}
