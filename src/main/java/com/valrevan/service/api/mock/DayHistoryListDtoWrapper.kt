package com.valrevan.service.api.mock

/**
 * The answer of the account goal history call, read by getAccountGoalHistory, a MockChannelApi
 * method that ChannelServicesAPI does not declare.
 */
class DayHistoryListDtoWrapper {
    var history: DayHistoryListDto = DayHistoryListDto()
}
