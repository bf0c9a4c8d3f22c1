/*
 * Builds a two-factor authorization model from its service DTO, copying the id, questions and
 * answers and turning the type string into an enum. TwoFaResponseDtoTransformer uses it for the
 * authorization in each response.
 */
package app.twofa

import au.com.valrevan.repository.twoFa.model.TwoFaAuthorization
import com.valrevan.service.api.twofa.model.TwoFaAuthorizationDto
import com.valrevan.service.api.twofa.model.TwoFaAuthorizationType

class TwoFaAuthorizationMapper {

    fun invoke(twoFaAuthorizationDto: TwoFaAuthorizationDto): TwoFaAuthorization {
        // Type matching is exact and case-sensitive, so "SMS" or "email" becomes UNKNOWN.
        // authType keeps the raw value so it is not lost.
        val twoFaAuthorization = TwoFaAuthorization(
                id = twoFaAuthorizationDto.id,
                answer1 = twoFaAuthorizationDto.answer1,
                answer2 = twoFaAuthorizationDto.answer2,
                question1 = twoFaAuthorizationDto.question1,
                question2 = twoFaAuthorizationDto.question2,
                type = when(twoFaAuthorizationDto.type)  {
                    "sms" -> TwoFaAuthorizationType.SMS
                    "qa" -> TwoFaAuthorizationType.QA
                    "password" -> TwoFaAuthorizationType.PASSWORD
                    else -> TwoFaAuthorizationType.UNKNOWN
                },
                authType = twoFaAuthorizationDto.type
        )
        return twoFaAuthorization
    }

}
