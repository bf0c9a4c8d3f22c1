@file:JvmName("DirectDebitDetailKt")

package au.com.valrevan.repository.accounts.model

import com.valrevan.service.api.account.model.DirectDebitRequestDetails

/**
 * The request form of a direct debit already set on an account: its payment advice id is sent as
 * the identifier, with the debited account's BSB, number and name.
 */
fun DirectDebitDetail.transformToRequest(): DirectDebitRequestDetails =
    DirectDebitRequestDetails(paymentAdviceId, accountBsb, accountNumber, accountName)
