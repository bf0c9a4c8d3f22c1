package com.valrevan.service.api.account.model

import java.io.Serializable

/**
 * The direct debit that pays an account's fees; the fee tiles read only whether it is there.
 */
class DirectDebitDetails : Serializable
