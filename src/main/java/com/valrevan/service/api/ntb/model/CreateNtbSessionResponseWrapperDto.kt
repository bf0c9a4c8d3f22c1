package com.valrevan.service.api.ntb.model

import pairs.PairHolder

/**
 * Wrapper class around a created new-to-bank session: its tokens, or an auth code to uplift
 */
class CreateNtbSessionResponseWrapperDto : NtbResponseWrapperDto<PairHolder<NtbTokenResponseDto, NtbAuthCodeResponseDto>>()
