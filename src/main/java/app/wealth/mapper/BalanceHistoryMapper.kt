/*
 * Builds a balance history from the response's balance map, keeping entries that have a non-blank
 * date string and an amount; a null map yields an empty list.
 */
package app.wealth.mapper

import au.com.valrevan.repository.wealth.model.balancehistory.Balance
import au.com.valrevan.repository.wealth.model.balancehistory.BalanceHistory
import com.valrevan.service.api.wealth.model.balancehistory.BalanceHistoryDto

object BalanceHistoryMapper {

    fun toBalanceHistory(dto: BalanceHistoryDto): BalanceHistory = BalanceHistory(
        balanceList = dto.allBalances
            ?.filterValues {
                it.dataString.isNullOrBlank().not() && it.balanceDto?.amount != null
            }
            ?.map { (_, value) ->
                Balance(
                    date = value.dataString!!,
                    amount = value.balanceDto!!.amount!!
                )
            }
            ?: emptyList()
    )
}
