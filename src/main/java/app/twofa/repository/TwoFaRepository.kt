package app.twofa.repository

import au.com.valrevan.repository.twoFa.model.TwoFaQuestionPool
import com.valrevan.service.api.twofa.model.SecureCodeDto
import p00.o_2
import p00.v_2

interface TwoFaRepository {

   fun getTwoFaQuestionPool(userId: String?): v_2<TwoFaQuestionPool>

   /**
    * Exact, case-sensitive match: any status other than the two literals makes both checks false.
    */
   fun isNotRegistered(userStatus: String): Boolean

   fun isRegistered(userStatus: String): Boolean

   fun setTwoFaFlowStarted()

   fun isTwoFaFlowStarted(): Boolean

   fun resendSecureCode(id: String): o_2<SecureCodeDto>
}
