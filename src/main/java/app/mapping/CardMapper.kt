package app.mapping

import app.account.checks.NameFormatter
import app.accounts.BaseDtoTransformer
import app.error.MappingException
import au.com.valrevan.repository.cards.model.Card
import com.valrevan.service.api.card.model.CardDetailsDto

class CardMapper : BaseDtoTransformer<Card, CardDetailsDto>() {
    @Throws(MappingException::class)
    fun toCard(dto: CardDetailsDto): Card {
        // Any MappingException thrown by the base conversion propagates unchanged to the caller.
        val card = super.convert(dto)
        // copy() returns a new Card; the fields below override whatever the base conversion
        // produced for them.
        return card.copy(
            id = dto.id,
            activationStatus = dto.activationStatus,
            canChangePin = dto.canChangePin,
            // masked placeholder when no card number is returned
            cardNumber = dto.cardNumber ?: "XXXXXXXXXXXXXXXX",
            embossedName = NameFormatter.reverseWords(dto.embossedName),
            isTemporarilyBlocked = dto.isTemporarilyBlocked
        )
    }
}
