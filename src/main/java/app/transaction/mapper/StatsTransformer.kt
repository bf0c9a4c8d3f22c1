/*
 * Assembles Stats from a StatsDto by converting its date range, then its stats and counters node
 * levels, both through the same NodeLevelTransformer. Any missing part becomes null in the result,
 * and span is passed through.
 */
package app.transaction.mapper

import au.com.valrevan.repository.stats.model.Stats
import com.valrevan.service.api.stats.model.StatsDto
import teldalia.MessageWalletException

class StatsTransformer {

    private val statsDateTransformer: StatsDateTransformer = StatsDateTransformer()
    private val nodeLevelTransformer: NodeLevelTransformer = NodeLevelTransformer()

    @Throws(MessageWalletException::class)
    fun toStats(dto: StatsDto): Stats {

        val statsDate = dto.statsDate?.let { statsDate -> statsDateTransformer.toStatsDate(statsDate) }
        val stats = dto.mStatsNodeLevelDto?.let { statsNodeLevelDto -> nodeLevelTransformer.toNodeLevel(statsNodeLevelDto) }
        val counters = dto.mCountersNodeLevelDto?.let { countersNodeLevelDto -> nodeLevelTransformer.toNodeLevel(countersNodeLevelDto) }

        return Stats(stats, counters, statsDate, dto.span)
    }
}
