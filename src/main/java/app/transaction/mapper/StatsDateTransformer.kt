/*
 * Copies the from and to values of a stats date DTO into a StatsDate unchanged.
 */
package app.transaction.mapper

import au.com.valrevan.repository.stats.model.StatsDate
import com.valrevan.service.api.stats.model.EchoParamsRequestDto
import teldalia.MessageWalletException

class StatsDateTransformer {

    @Throws(MessageWalletException::class)
    fun toStatsDate(dto: EchoParamsRequestDto.StatsDateDto): StatsDate =
        StatsDate(dto.from, dto.to)
}
