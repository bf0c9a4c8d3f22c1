/*
 * Maps a stats NodeDto to a Node, splitting a colon-separated label into main and sub category and
 * replacing missing amounts with zero. Only a null label throws.
 */
package app.transaction.mapper

import au.com.valrevan.repository.stats.model.Node
import com.valrevan.service.api.stats.model.NodeDto
import java.math.BigDecimal
import teldalia.MessageWalletException

class NodeTransformer {

    companion object {

        private const val MAIN_CATEGORY_DELIMITER = ":"
    }

    // Splits the label on the delimiter, dropping trailing empty parts
    private fun splitLabel(label: String): Array<String> {

        val split = Regex(MAIN_CATEGORY_DELIMITER).split(label, 0)

        // Finds the last non-empty part, and if every part is empty, as for ":", the result is
        // empty. For example, "Food:Cafe:" splits to Food, Cafe and an empty part, and returns
        // just Food and Cafe.
        val shortRevIndex = split.indices.reversed().firstOrNull { split[it].isNotEmpty() } ?: return emptyList<String>().toTypedArray()

        return split.take(shortRevIndex + 1).toTypedArray()
    }

    @Throws(MessageWalletException::class)
    fun toNode(dto: NodeDto): Node {

        var mainCategory: String? = null
        var subCategory: String? = null

        val label = dto.label
        // Labels without a colon leave both categories null, so they become empty strings. For
        // example, " Food : Cafe " gives Food and Cafe after trimming.
        if (label?.contains(MAIN_CATEGORY_DELIMITER) == true) {

            val splitLabels = splitLabel(label)
            mainCategory = splitLabels.getOrNull(0)?.trim { it <= ' ' }
            subCategory = splitLabels.getOrNull(1)?.trim { it <= ' ' }
        }

        return Node(
            label = label ?: throw MessageWalletException("label can not be null"),
            mainCategory = mainCategory ?: "",
            subCategory = subCategory ?: "",
            count = dto.count,
            max = dto.max ?: BigDecimal.ZERO,
            min = dto.min ?: BigDecimal.ZERO,
            sum = dto.sum ?: BigDecimal.ZERO,
            crCount = dto.crCount,
            drCount = dto.drCount,
            cr = dto.cr ?: BigDecimal.ZERO,
            dr = dto.dr ?: BigDecimal.ZERO
        )
    }
}
