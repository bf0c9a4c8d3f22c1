package com.valrevan.service.api.npp.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the names a PayID of an account may show
 */
class PayIdNamesDtoWrapper : ChannelResponseWrapperDto<List<String>>()
