package com.valrevan.service.api.mock

/**
 * The account list of the v-versioned accounts call, which ChannelServicesAPI does not declare;
 * nothing in it is read.
 */
class AccountsListDto
