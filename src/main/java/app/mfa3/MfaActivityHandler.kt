package app.mfa3

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.MfaDetailsResult
import io.reactivex.Single
import java.io.Serializable

/**
 * A backend MFA activity has a request ([confirm]) and a details ([getDetails]) call.
 * This interface provides the [activityType] along with the request and a way to fetch the activity details post MFA.
 */
interface MfaActivityHandler<T : Serializable> {

    /**
     * The type of activity used in requests and details request
     */
    val activityType: String

    /**
     * Sends the confirm request for [identity].
     */
    fun confirm(
        identity: IdentifyMfaNotification,
        rsaToken: String?
    ): Single<T>

    /**
     * Sends the request to fetch the details of the activity with [activityId].
     */
    fun getDetails(
        activityId: String
    ): Single<MfaDetailsResult<T>>
}
