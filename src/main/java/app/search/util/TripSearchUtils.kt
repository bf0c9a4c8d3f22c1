/*
 * Returns the first selected graph point, or null when none is selected or the list is empty.
 */
package app.search.util

import app.balance.graph.GraphPoint

fun List<GraphPoint>.findActiveItem(): GraphPoint? {
    return findFirstActiveItem()
}

private fun List<GraphPoint>.findFirstActiveItem(): GraphPoint? {
    return firstOrNull { it.isSelected }
}
