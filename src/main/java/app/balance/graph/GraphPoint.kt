package app.balance.graph

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * One balance on the history graph, placed at xPositionInGraph and yPositionInGraph on the
 * graph's scaled grid. isNow marks the extra point for the current balance; isSelected marks the
 * point the user picked.
 */
data class GraphPoint(
    val id: Long,
    val date: Date,
    val balance: BigDecimal,
    val xPositionInGraph: Int,
    val yPositionInGraph: Int,
    val isNow: Boolean = false,
    var isSelected: Boolean = false
) : Serializable
