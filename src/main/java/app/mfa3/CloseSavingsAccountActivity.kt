/*
 * Handles the CLOSE_SAVINGS_ACCOUNT activity, whose results are Account objects. Confirmation and
 * details lookup go straight to the repository's account calls.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.MfaDetailsResult
import io.reactivex.Single

class CloseSavingsAccountActivity(private val repository: MfaRepository) : MfaActivityHandler<Account> {

    override val activityType = "CLOSE_SAVINGS_ACCOUNT"

    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<Account> =
            repository.confirmAccount(identity, rsaToken)

    /**
     * The result is the repository's Single, returned unchanged.
     */
    override fun getDetails(activityId: String): Single<MfaDetailsResult<Account>> =
            repository.fetchAccountDetails(activityId)
}
