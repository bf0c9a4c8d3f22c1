/*
 * Null-tolerant checks over errors, cards and accounts, where a null list or account gives an
 * empty list or false.
 */
package app.account.checks

import au.com.valrevan.helper.Error
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.cards.model.Card

class AccountChecks {
  companion object {

    fun filterCardUnavailableErrors(errors: List<Error>?): List<Error> {
      return errors?.filter { it.code == "cardsUnavailable" } ?: emptyList()
    }

    fun hasActivatedCard(cards: List<Card>?): Boolean {
      // Only an activation status of 1 counts, so an empty or null card list gives false.
      return cards?.firstOrNull { it.cardActivationStatus == 1 } != null
    }

    fun isVisaAccount(account: Account?): Boolean {
      return account?.product?.issuer != null && account.product.issuer == "VISA"
    }

  }
}
