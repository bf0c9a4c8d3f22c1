/*
 * Converts a PositionDto to a Position in two stages. First the shared base transform builds the
 * object, and any MessageWalletException it throws escapes before later steps run. Then eight
 * balance and funds fields are copied onto it by mutation, overwriting whatever the base transform
 * set for them.
 */
package app.mapping

import app.accounts.BaseDtoTransformer
import teldalia.MessageWalletException
import au.com.valrevan.repository.accounts.model.Position
import com.valrevan.service.api.account.model.PositionDto

class PositionMapper : BaseDtoTransformer<Position, PositionDto>() {
    @Throws(MessageWalletException::class)
    fun toPosition(dto: PositionDto): Position {
        val position = super.transform(dto)
        position.availableBalance = dto.availableBalance
        position.availableFunds = dto.availableFunds
        position.availableRedraw = dto.availableRedraw
        position.balance = dto.balance
        position.unclearedFunds = dto.unclearedFunds
        position.creditLimit = dto.creditLimit
        position.netPortfolioValue = dto.netPortfolioValue
        position.balanceWithoutCash = dto.balanceWithoutCash
        return position
    }
}
