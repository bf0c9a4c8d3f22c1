package app.mapping

import app.account.checks.NameFormatter
import app.accounts.BaseDtoTransformer
import teldalia.MessageWalletException
import au.com.valrevan.repository.cards.model.Card
import com.valrevan.service.api.card.model.CardDetailsDto

class CardMapper : BaseDtoTransformer<Card, CardDetailsDto>() {
    @Throws(MessageWalletException::class)
    fun toCard(dto: CardDetailsDto): Card {
        // Any MessageWalletException thrown by the base conversion propagates unchanged to the caller.
        val card = super.transform(dto)
        // copy() returns a new Card; the fields below override whatever the base conversion
        // produced for them.
        return card.copy(
            id = dto.id,
            activationStatus = dto.activationStatus,
            isCanChangePin = dto.canChangePin,
            // masked placeholder when no card number is returned
            cardNumber = dto.cardNumber ?: "XXXXXXXXXXXXXXXX",
            cardHolderName = NameFormatter.reverseWords(dto.embossedName),
            isTemporarilyBlocked = dto.isTemporarilyBlocked
        )
    }
}
