package com.valrevan.service.api.payment.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the list of [TimingPaymentResultDto], one entry per timing asked for
 */
class TimingPaymentResultWrapperDto : ChannelResponseWrapperDto<List<TimingPaymentResultDto>>()
