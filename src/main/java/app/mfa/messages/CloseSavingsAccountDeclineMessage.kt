/*
 * Returns the fixed declineHeaderCloseSavingsAccount title when an Account request is declined.
 */
package app.mfa.messages

import android.content.res.Resources
import au.com.valrevan.repository.accounts.model.Account
import ui.resourceids.StringIds

class CloseSavingsAccountDeclineMessage(
        private val resources: Resources
) : DeclineMessageSource<Account> {

    /**
     * The account is never read, so a null account gives the same title.
     */
    override fun declineMessage(account: Account?): String {
        return resources.getString(StringIds.declineHeaderCloseSavingsAccount)
    }

}
