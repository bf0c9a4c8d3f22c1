/*
 * Matches a user account only when its mac equals the notification's macId, its seed is non-null
 * and non-empty, and tokensValid holds.
 */
package app.mfa

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import au.com.valrevan.repository.useraccount.model.UserAccount

internal class ActiveSeedAccountPredicate(private val notification: IdentifyMfaNotification) : (UserAccount) -> Boolean {
    override fun invoke(account: UserAccount) =
        account.run {
            mac == notification.macId && seed.run { !this.isNullOrEmpty() } && tokensValid
        }
}
