package au.com.valrevan.repository.stats.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * One bucket of the transaction statistics (a category, a merchant or a date index). The three
 * text fields sit together after the amounts and counts; isSelected marks the chart's current bar.
 */
data class Node(
    var max: BigDecimal = BigDecimal.ZERO,
    var min: BigDecimal = BigDecimal.ZERO,
    var count: Long = 0,
    var crCount: Long = 0,
    var drCount: Long = 0,
    var sum: BigDecimal = BigDecimal.ZERO,
    var cr: BigDecimal = BigDecimal.ZERO,
    var dr: BigDecimal = BigDecimal.ZERO,
    var label: String? = "",
    var mainCategory: String = "",
    var subCategory: String = "",
    var category: String = mainCategory
) : Serializable {
    var isSelected: Boolean = false
}
