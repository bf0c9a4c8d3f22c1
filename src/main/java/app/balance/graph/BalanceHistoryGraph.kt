/*
 * Serializable balance graph: points scaled into a width-by-height box.
 */
package app.balance.graph

import java.io.Serializable

data class BalanceHistoryGraph(
        val widthGraph: Int,
        val heightGraph: Int,
        val pointList: List<GraphPoint>
) : Serializable
