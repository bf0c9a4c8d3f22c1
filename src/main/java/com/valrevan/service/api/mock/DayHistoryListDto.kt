package com.valrevan.service.api.mock

/**
 * The days of the account goal history call, which ChannelServicesAPI does not declare; nothing in
 * them is read.
 */
class DayHistoryListDto
