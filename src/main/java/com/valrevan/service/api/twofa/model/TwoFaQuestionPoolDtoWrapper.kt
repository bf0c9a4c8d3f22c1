package com.valrevan.service.api.twofa.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [TwoFaQuestionPoolDto]
 */
class TwoFaQuestionPoolDtoWrapper : ChannelResponseWrapperDto<TwoFaQuestionPoolDto>()
