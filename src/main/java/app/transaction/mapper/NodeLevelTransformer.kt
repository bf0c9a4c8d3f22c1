/*
 * Builds a NodeLevel by converting the DTO's categories, indexes and merchants lists with
 * NodeTransformer into the matching lists, with categories going to unGroupedCategories.
 */
package app.transaction.mapper

import au.com.valrevan.repository.stats.model.NodeLevel
import com.valrevan.service.api.stats.model.NodeLevelDto
import teldalia.MessageWalletException

class NodeLevelTransformer {

    private val nodeTransformer: NodeTransformer = NodeTransformer()

    @Throws(MessageWalletException::class)
    fun toNodeLevel(dto: NodeLevelDto): NodeLevel {

        val nodeLevel = NodeLevel()

        // A null list is skipped, but any node that fails conversion throws out of the whole
        // method, unlike the category list mapping, which skips failures.
        dto.categories?.let { nodes ->
            for (i in nodes.indices) {
                val nodeDto = dto.categories[i]
                nodeLevel.unGroupedCategories.add(nodeTransformer.toNode(nodeDto))
            }
        }
        dto.indexes?.let { nodes ->
            for (i in nodes.indices) {
                val nodeDto = dto.indexes[i]
                nodeLevel.indexes.add(nodeTransformer.toNode(nodeDto))
            }
        }
        dto.merchants?.let { nodes ->
            for (i in nodes.indices) {
                val nodeDto = dto.merchants[i]
                nodeLevel.merchants.add(nodeTransformer.toNode(nodeDto))
            }
        }

        return nodeLevel
    }
}
