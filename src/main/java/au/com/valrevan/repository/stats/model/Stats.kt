package au.com.valrevan.repository.stats.model

import com.valrevan.service.api.stats.model.Span
import java.io.Serializable

/**
 * A stats answer: the statistics and counters node levels, the period they cover and its span.
 * indexesTitle is worked out from the indexes once they are filtered.
 */
data class Stats(
    var stats: NodeLevel?,
    var counters: NodeLevel?,
    var statsDate: StatsDate?,
    var span: Span?
) : Serializable {
    var indexesTitle: String? = null
}
