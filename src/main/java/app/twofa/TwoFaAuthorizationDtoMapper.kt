/*
 * Converts a two-factor authorization model into its service DTO. It copies the id, questions and
 * answers and writes the type as a lowercase string, the reverse of TwoFaAuthorizationMapper for
 * the three known types.
 */
package app.twofa

import au.com.valrevan.repository.twoFa.model.TwoFaAuthorization
import com.valrevan.service.api.twofa.model.TwoFaAuthorizationDto
import com.valrevan.service.api.twofa.model.TwoFaAuthorizationType

class TwoFaAuthorizationDtoMapper {

    fun invoke(twoFaAuthorization: TwoFaAuthorization): TwoFaAuthorizationDto {
        val twoFaAuthorizationDto = TwoFaAuthorizationDto()
        twoFaAuthorizationDto.id = twoFaAuthorization.id
        twoFaAuthorizationDto.answer1 = twoFaAuthorization.answer1
        twoFaAuthorizationDto.answer2 = twoFaAuthorization.answer2
        twoFaAuthorizationDto.question1 = twoFaAuthorization.question1
        twoFaAuthorizationDto.question2 = twoFaAuthorization.question2
        // UNKNOWN is written as an empty string, which TwoFaAuthorizationMapper reads back as
        // UNKNOWN. The model's raw authType is not used here.
        when(twoFaAuthorization.type) {
            TwoFaAuthorizationType.SMS -> twoFaAuthorizationDto.type = "sms"
            TwoFaAuthorizationType.QA -> twoFaAuthorizationDto.type = "qa"
            TwoFaAuthorizationType.PASSWORD -> twoFaAuthorizationDto.type = "password"
            TwoFaAuthorizationType.UNKNOWN -> twoFaAuthorizationDto.type = ""
        }
        return twoFaAuthorizationDto
    }

}
