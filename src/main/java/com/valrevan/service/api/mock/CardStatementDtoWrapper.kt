package com.valrevan.service.api.mock

/**
 * The answer of the latest credit card statement call, read by getCreditCardLatestStatement, a
 * MockChannelApi method that ChannelServicesAPI does not declare.
 */
class CardStatementDtoWrapper {
    var statement: CardStatementDto = CardStatementDto()
}
