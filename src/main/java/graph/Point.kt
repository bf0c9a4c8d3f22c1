/*
 * Serializable graph point holding a balance at a date and its drawing position; isSelected starts
 * equal to isNow.
 */
package graph

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

data class Point(
    val id: Long,
    val date: Date = Date(),
    val balance: BigDecimal = BigDecimal.ZERO,
    val xPositionInGraph: Int = 0,
    val yPositionInGraph: Int = 0,
    val isNow: Boolean = false,
    var isSelected: Boolean = isNow) : Serializable
