package app.twofa

import au.com.valrevan.repository.cards.model.Activate
import com.valrevan.service.api.card.model.ActivateDto

class ActivateMapper : TwoFaResponseDtoTransformer<Activate, ActivateDto>() {

    /**
     * The card number is copied onto the Activate that toModel creates.
     */
    fun map(activateDto: ActivateDto): Activate {
        val activate = toModel(activateDto)
        activate.cardNumber = activateDto.cardNumber
        return activate
    }
}
