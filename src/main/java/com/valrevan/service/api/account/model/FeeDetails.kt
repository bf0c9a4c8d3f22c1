package com.valrevan.service.api.account.model

/**
 * The fee details of an account's fees are the same as those of its repayments.
 */
typealias FeeDetails = FeeDetailsDto
