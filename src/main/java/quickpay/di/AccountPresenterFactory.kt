/*
 * Builds a new payment options presenter on each call, for the account given at construction.
 */
package quickpay.di

import account.payment.AccountPaymentOptionsPresenter
import account.payment.PaymentOptionsPresenter
import au.com.valrevan.repository.accounts.model.Account

class AccountPresenterFactory(private val account: Account) {
  fun createPresenter(): PaymentOptionsPresenter {
    return AccountPaymentOptionsPresenter(account)
  }
}
