package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.MfaActivityDetailsDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto
import com.valrevan.service.api.payee.model.BbPayeeDto

/**
 * Wrapper class around the MFA activity that adds or edits a [BbPayeeDto]
 */
class MfaBbPayeeUpdateWrapper : ChannelResponseWrapperDto<MfaBbPayeeUpdateWrapper.MfaBbPayeeUpdateDto>() {
    class MfaBbPayeeUpdateDto : MfaActivityDetailsDto<BbPayeeDto>()
}
