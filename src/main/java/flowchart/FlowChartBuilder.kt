/*
 * Turns a list of nodes into chart points. Each node gets an x position spread evenly from 0 to
 * 100, plus debit and credit heights as a percentage of the largest dr or cr in the whole list.
 * buildFlowChart combines the step, maximum and percentage helpers. It needs at least two nodes:
 * one node makes arithmeticStep throw, and an empty list makes getBiggestDebit throw.
 */
package flowchart

import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.widget.charts.index.model.FlowChartModel
import java.math.BigDecimal
import java.math.BigDecimal.ROUND_HALF_EVEN
import java.math.BigDecimal.ZERO
import java.util.Collections
import java.util.Comparator

class FlowChartBuilder {

    /**
     * Both comparators sort nodes by descending amount, so the largest comes first.
     */
    class CreditComparator : Comparator<Node> {
        override fun compare(node1: Node, node2: Node): Int = node2.cr.compareTo(node1.cr)
    }

    class DebitComparator : Comparator<Node> {
        override fun compare(node1: Node, node2: Node): Int = node2.dr.compareTo(node1.dr)
    }

    /**
     * Get biggest dr value from node list
     *
     * @throws IllegalArgumentException if list is empty
     */
    fun getBiggestDebit(nodes: List<Node>): BigDecimal {
        if (nodes.isEmpty()) {
            throw IllegalArgumentException("list of nodes cant be empty")
        }

        // Sorts a copy, leaving the caller's list in its original order.
        val sorted = ArrayList<Node>(nodes)

        Collections.sort(sorted, DebitComparator())

        return sorted.iterator().next().dr
    }

    /**
     * Get greates cr value from node list
     *
     * @throws IllegalArgumentException if list is empty
     */
    fun getBiggestCredit(nodes: List<Node>): BigDecimal {
        if (nodes.isEmpty()) {
            throw IllegalArgumentException("list of nodes cant be empty")
        }

        val sorted = ArrayList<Node>(nodes)

        Collections.sort(sorted, CreditComparator())

        return sorted.iterator().next().cr
    }

    /**
     * Arithmetic progression step
     *
     * @throws IllegalArgumentException if number of elements is 1
     */
    fun arithmeticStep(firstTerm: Int, lastTerm: Int, numberOfElemets: Int): Float {
        if (numberOfElemets == 1) {
            throw IllegalArgumentException("There is no difference for arithmetic progression with 1 element")
        }

        // With first 0, last 100 and five elements, the step is 100 / 4 = 25.
        return (lastTerm - firstTerm).toFloat() / (numberOfElemets - 1)
    }

    /**
     * Arithmetic progression term
     *
     * @param position what number of element you want (position begins from 1, not 0 as it starts in arrays)
     */
    fun arithmeticTerm(firstTermValue: Int, step: Float, position: Int): Float {
        // With first 0 and step 25, position 3 gives 50.
        return firstTermValue + (position - 1) * step
    }

    /**
     * Percent of biggest element = (dr / biggestDebit) * 100
     */
    fun percentOfBiggest(dr: BigDecimal, biggestDebit: BigDecimal): Float {
        if (biggestDebit.compareTo(ZERO) != 0) {
            // The quotient is rounded half-even to two decimals before scaling, so 1 / 3 becomes
            // 0.33 and then about 33.
            return dr.divide(biggestDebit, 2, ROUND_HALF_EVEN).toFloat() * 100
        } else {
            return 0f
        }
    }

    fun buildFlowChart(nodes: List<Node>): List<FlowChartModel> {
        val flowChartModels = ArrayList<FlowChartModel>()

        val step = arithmeticStep(firstTerm = 0, lastTerm = 100, numberOfElemets = nodes.size)
        val maxDr = getBiggestDebit(nodes)
        val maxCr = getBiggestCredit(nodes)

        var max: BigDecimal

        // One shared maximum keeps the debit and credit heights on the same scale.
        if (maxDr < maxCr) {
            max = maxCr
        } else {
            max = maxDr
        }

        // Binds the seventh and eighth components of Node as cr and dr. The position uses index +
        // 1 because arithmeticTerm counts from 1.
        nodes.forEachIndexed { index, (_, _, _, _, _, _, cr, dr) ->
            val position = arithmeticTerm(firstTermValue = 0, step = step, position = index + 1)
            // Zero or negative amounts map to 0 without dividing.
            val debitPercent = if (dr.toFloat() > 0f) percentOfBiggest(dr = dr, biggestDebit = max) else 0f
            val creditPercent = if (cr.toFloat() > 0f) percentOfBiggest(dr = cr, biggestDebit = max) else 0f

            var flowModel = FlowChartModel(position, debitPercent, creditPercent)

            flowChartModels.add(flowModel)
        }

        return flowChartModels
    }
}
