package au.com.valrevan.repository.stats.model

import java.io.Serializable

/**
 * The period of a stats answer, dates as yyyy-MM-dd.
 */
data class StatsDate(
    val from: String?,
    val to: String?
) : Serializable
