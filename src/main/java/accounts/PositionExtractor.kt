/*
 * Builds a repository Position from a position response by picking the entry whose resourceId
 * matches and reading its figures through the DTO helper extensions. Balance, available balance
 * and available funds depend on balanceType; the other figures are read without it.
 */
package accounts

import au.com.valrevan.repository.accounts.model.Position
import com.valrevan.service.api.account.model.AccountPositionDtoWrapper
import com.valrevan.service.api.account.model.getAvailableBalance
import com.valrevan.service.api.account.model.getAvailableCashBalance
import com.valrevan.service.api.account.model.getAvailableFunds
import com.valrevan.service.api.account.model.getAvailableRedraw
import com.valrevan.service.api.account.model.getBalance
import com.valrevan.service.api.account.model.getBalanceWithoutCash
import com.valrevan.service.api.account.model.getCreditLimit
import com.valrevan.service.api.account.model.getUnclearedFunds

internal class PositionExtractor(private val resourceId: String, private val balanceType: String) : (AccountPositionDtoWrapper) -> Position {
    override fun invoke(position: AccountPositionDtoWrapper): Position {
        // No matching entry throws AccountRefreshFailure, so a missing resource fails the stream
        // instead of yielding an empty position.
        val dto = position.positions.firstOrNull { it.resourceId == resourceId } ?: throw AccountRefreshFailure()
        // Read once and passed into both the first and seventh constructor slots.
        val balance = dto.getBalance(balanceType)
        return Position(
                balance,
                dto.getAvailableBalance(balanceType),
                dto.getAvailableFunds(balanceType),
                dto.getUnclearedFunds(),
                dto.getAvailableRedraw(),
                dto.getCreditLimit(),
                balance,
                dto.getBalanceWithoutCash(),
                dto.getAvailableCashBalance())
    }
}
