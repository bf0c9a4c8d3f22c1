package com.valrevan.service.api.mock

/**
 * A statement of the credit card statement calls, which ChannelServicesAPI does not declare;
 * nothing in it is read.
 */
class CardStatementDto
