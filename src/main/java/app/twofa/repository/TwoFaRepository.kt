/*
 * Defines access to the 2FA question pool, registration status checks, a flag marking that the
 * flow has started, and resending a secure code.
 */
package app.twofa.repository

import au.com.valrevan.repository.twoFa.model.TwoFaQuestionPool
import com.valrevan.service.api.twofa.model.SecureCodeDto
import io.reactivex.Observable
import io.reactivex.Single

interface TwoFaRepository {

   fun getTwoFaQuestionPool(userId: String?): Single<TwoFaQuestionPool>

   fun isNotRegistered(userStatus: String): Boolean

   fun isRegistered(userStatus: String): Boolean

   fun setTwoFaFlowStarted()

   fun isTwoFaFlowStarted(): Boolean

   fun resendSecureCode(id: String): Observable<SecureCodeDto>
}
