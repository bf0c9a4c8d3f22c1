/*
 * Accepts an account only when OpenSavingsAccountMatcher accepts it and it has exactly one related
 * party.
 */
package au.com.valrevan.repository.openaccount.model

import au.com.valrevan.repository.accounts.model.Account

class SingleSavingsAccountMatcher : AccountMatcher {

    val mCanOpenAccount: OpenSavingsAccountMatcher = OpenSavingsAccountMatcher()

    override fun matches(account: Account): Boolean {
        // The related-party count is checked only after the open-account matcher passes.
        return mCanOpenAccount.matches(account) && account.relatedPartyList.size == 1
    }
}
