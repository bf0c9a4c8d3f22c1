/*
 * Accepts an account only when OpenSavingsAccountMatcher accepts it and its relatedPartyList holds
 * at least two entries.
 */
package au.com.valrevan.repository.openaccount.model

import au.com.valrevan.repository.accounts.model.Account

class JointSavingsAccountMatcher : AccountMatcher {

    val mCanOpenAccount = OpenSavingsAccountMatcher()

    override fun matches(account: Account): Boolean = mCanOpenAccount.matches(account) && account.relatedPartyList.size > 1
}
