/*
 * Handles the CHANGE_PASSWORD activity by delegating both operations to the repository. The class
 * is open so that subclasses can reuse both delegations and swap only activityType, as
 * ChangeTempPasswordActivity does.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.user.model.ChangePasswordMfaDetailsDto
import io.reactivex.Single

open class ChangePasswordActivity(private val repository: MfaRepository) : MfaActivityHandler<ChangePasswordMfaDetailsDto> {

    /**
     * Subclasses can override this because an override inside an open class stays open unless it
     * is marked final.
     */
    override val activityType = "CHANGE_PASSWORD"

    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<ChangePasswordMfaDetailsDto> =
            repository.confirmChangePassword(identity, rsaToken)

    override fun getDetails(activityId: String): Single<MfaDetailsResult<ChangePasswordMfaDetailsDto>> =
            repository.fetchChangePasswordDetails(activityId)
}
