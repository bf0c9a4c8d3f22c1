/*
 * Prepares statistics nodes for a chart. It pads a node list with blank-text copies of its ends,
 * turns node sums into percentages of a summary node and into cumulative start angles over 360
 * degrees, and totals counts, sums, credits and debits. Labels of the form "parent:child" are
 * split on colons to pick out, relabel and count subcategories. It also derives a period's end
 * date, picks a date pattern for display and builds the chart title from resources.
 */
package app.common2

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import au.com.afg.R
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import com.valrevan.service.api.stats.model.Span
import timber.log.Timber
import util.addDays
import app.util.FormatUtils
import app.util.FormatUtils.formatCalendar
import java.math.BigDecimal
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Locale

object StatsChartHelper {

    /**
     * Brackets the list with copies of its first and last nodes, so [a, b] becomes [a', a, b, b']
     * and a single node gives three entries; an empty list fails the require with
     * IllegalArgumentException.
     */
    fun withBoundaryNodes(inputNodes: List<Node>): List<Node> {
        require(inputNodes.isNotEmpty()) { "input nodes cannot be null or empty" }

        val outputNodes = ArrayList<Node>()

        // add a copy of the first node with blank text fields
        outputNodes.add(blankTextCopy(inputNodes[0]))

        // add original nodes
        outputNodes.addAll(inputNodes)

        // add a copy of the last node with blank text fields
        outputNodes.add(blankTextCopy(inputNodes[inputNodes.size - 1]))

        return outputNodes
    }

    // Copies the node, replacing its three text fields with empty strings.
    private fun blankTextCopy(node: Node) =
            node.copy(node.component1(), node.component2(), node.component3(), node.component4(), node.component5(),
                    node.component6(), node.component7(), node.component8(), "", "", "", node.component12())

    /**
     * Each node's sum as a percent of summaryNode's sum, rounded to one decimal: sums 1 and 3 give
     * 33.333, formatted as "33.3" and read back as 33.3f.
     */
    fun percentages(nodes: List<Node>, summaryNode: Node): List<Float> {
        val percentages = mutableListOf<Float>()
        nodes.forEach {
            val percent = percentOf(it.sum.toFloat(), summaryNode.sum.toFloat())
            // The English locale keeps a dot as the decimal separator, which toFloat needs in
            // order to parse the formatted text.
            val roundedPercent = NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
            roundedPercent.applyPattern("#.#")
            percentages.add(roundedPercent.format(percent).toFloat())
        }
        return percentages
    }

    /**
     * Each angle is the running total of earlier slices and is not rounded: sums 1, 1 and 2
     * against a total of 4 give angles 0, 90 and 180, so the first node starts at 0.
     */
    fun startAngles(nodes: List<Node>, summaryNode: Node): List<Float> {
        val percentages = mutableListOf<Float>()
        var startAngle = 0f
        nodes.forEach {
            val percent = percentOf(it.sum.toFloat(), summaryNode.sum.toFloat())
            percentages.add(startAngle)
            startAngle += portionOf(percent, 360f)
        }
        return percentages
    }

    fun portionOf(percent: Float, total: Float): Float {
        return total * (percent / 100f)
    }

    fun percentOf(amount: Float, total: Float): Float {
        // A zero total is passed as an exception to Timber.a.d and gives 0 rather than NaN or
        // infinity.
        if (total == 0f) {
            Timber.e(IllegalArgumentException("Total should never be 0 when calculating percentage"))
            return 0f
        }
        return (amount / total) * 100
    }

    /**
     * Folds count, sum, cr and dr of every node into a fresh Node; an empty list returns Node() as
     * constructed.
     */
    fun aggregateNodes(nodes: List<Node>): Node {
        val aggregate = Node()
        nodes.forEach {
            val count = it.count
            val amount = it.sum
            val credit = it.cr
            val debit = it.dr
            aggregate.count = aggregate.count + count
            aggregate.sum = aggregate.sum.add(amount)
            aggregate.cr = aggregate.cr.add(credit)
            aggregate.dr = aggregate.dr.add(debit)
        }
        return aggregate
    }

    /**
     * A null or empty list gives BigDecimal.ZERO; totalDebit below does the same over dr.
     */
    fun totalCredit(list: List<Node>?): BigDecimal {
        var crTotal: BigDecimal = BigDecimal.ZERO
        if (list != null) {
            for (node in list) {
                crTotal = crTotal.add(node.cr)
            }
        }
        return crTotal
    }

    fun totalDebit(list: List<Node>?): BigDecimal {
        var drTotal: BigDecimal = BigDecimal.ZERO
        if (list != null) {
            for (node in list) {
                drTotal = drTotal.add(node.dr)
            }
        }
        return drTotal
    }

    /**
     * Keeps nodes whose first colon segment equals label, renames each in place to its second
     * segment and sorts them with StatsModel.NodeSumComparator; "Food:Cafe" under "Food" becomes
     * "Cafe", labels without a colon are skipped and a null label throws.
     */
    fun filterSubcategories(unGroupedCategories: List<Node>, label: String?): List<Node> {
        val nodeList = mutableListOf<Node>()
        for (node in unGroupedCategories) {
            if (node.label!!.contains(":")) {
                val subName = node.label!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (subName[0] == label) {
                    // "Food:" splits to just ["Food"] because trailing empty pieces are dropped,
                    // so the new label is empty.
                    node.label = subName.getOrElse(1) { "" }
                    nodeList.add(node)
                }
            }
        }
        Collections.sort(nodeList, StatsModel.NodeSumComparator())
        return nodeList
    }

    /**
     * Adds the third component, as Int, of nodes whose first colon segment equals label; a plain
     * "Food" label has no colon and is ignored.
     */
    fun sumForLabel(label: String?, unGroupedCategories: List<Node>): Int {
        var sum = 0
        for (node in unGroupedCategories) {
            val count = node.component3()
            val nodeLabel = node.label!!
            if (nodeLabel.contains(":")) {
                val label2 = nodeLabel.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (label2[0] == label) {
                    sum += count.toInt()
                }
            }
        }
        return sum
    }

    /**
     * Sum of the first node whose whole label equals label, or null when none does.
     */
    fun amountForLabel(label: String?, categories: List<Node>): BigDecimal? {
        for (itemNode in categories) {
            val amount = itemNode.sum
            if (label == itemNode.label) {
                return amount
            }
        }
        return null
    }

    /**
     * "Food:Cafe" gives "Food", a label without a colon comes back whole, and null or empty gives
     * "".
     */
    fun firstSegment(label: String?): String =
            if (label.isNullOrEmpty()) {
                ""
            } else if (label.contains(":")) {
                label.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0]
            } else {
                label
            }

    /**
     * Last day of the period as yyyy-MM-dd, or null when startDate doesn't parse: DAY returns
     * startDate, WEEK adds five days, and MONTH and YEAR step forward one unit then back one day,
     * so the first of a month ends on that month's last day.
     */
    fun periodEnd(startDate: String, span: Span) =
            FormatUtils.parseDate(startDate)
                    ?.let {
                        when (span) {
                            Span.DAY -> startDate
                            Span.WEEK -> formatCalendar(addDays(it, 5), "yyyy-MM-dd")
                            Span.MONTH -> {
                                it.add(Calendar.MONTH, 1)
                                addDays(it, -1)
                                formatCalendar(it, "yyyy-MM-dd")
                            }
                            Span.YEAR -> {
                                it.add(Calendar.YEAR, 1)
                                addDays(it, -1)
                                formatCalendar(it, "yyyy-MM-dd")
                            }
                        }
                    }

    /**
     * A selected item shows its label date in displayedDateFormat and colours the text from the
     * last occurrence of that date to the end; otherwise the stats date range is shown, or a
     * no-dates title if either end is missing.
     */
    fun buildChartTitle(stats: Stats, context: Context, displayedDateFormat: String, selectedChartItem: Node?): SpannableString {
        val chartTitle: SpannableString
        if (selectedChartItem != null && selectedChartItem.isSelected) {
            val dateFromLabel = FormatUtils.convertDateFormat(selectedChartItem.label!!, "yyyy-MM-dd", displayedDateFormat)
            val indexTitle = context.resources.getString(R.string.chart_title_index_selected, dateFromLabel)
            chartTitle = SpannableString(indexTitle)
            chartTitle.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.search_color_select_state)), indexTitle.lastIndexOf(dateFromLabel), indexTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val statsDate = stats.statsDate
            val to = statsDate?.to
            val from = statsDate?.from
            if (from != null && to != null) {
                chartTitle = SpannableString(context.resources.getString(R.string.chart_title_index,
                        FormatUtils.convertDateFormat(from, "yyyy-MM-dd", displayedDateFormat),
                        FormatUtils.convertDateFormat(to, "yyyy-MM-dd", displayedDateFormat)))
            } else {
                chartTitle = SpannableString(context.resources.getString(R.string.chart_title_index_no_dates))
            }
        }
        return chartTitle
    }

    /**
     * A null span gets the same pattern as MONTH.
     */
    fun dateFormatFor(span: Span?): String {
        return when (span) {
            Span.DAY, Span.WEEK -> {
                "dd MMM"
            }
            Span.YEAR -> "yyyy"
            Span.MONTH, null -> "MMM yyyy"
        }
    }

    fun wrapInBrackets(text: String?): String {
        return if (text.isNullOrEmpty()) "" else "[$text]"
    }


    /**
     * Orders nodes by date, parsing labels as yyyy-MM-dd in English with a new formatter on each
     * compare.
     */
    class DateNodeComparator : Comparator<Node> {

        override fun compare(node1: Node, node2: Node): Int {
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            try {
                val node1Date = format.parse(node1.label)
                val node2Date = format.parse(node2.label)

                return node1Date.compareTo(node2Date)
            } catch (e: ParseException) {
                // A label that doesn't parse is passed to Timber.a.d, and the pair counts as equal.
                Timber.e(e)
            }
            return 0
        }

    }

    /**
     * Null, empty or "Other" give ""; otherwise a space and the label in square or curly brackets,
     * such as " [Cafe]".
     */
    fun formatLabelSuffix(label: String?, useSquareBrackets: Boolean) =
            if (label.isNullOrEmpty() || label == "Other") {
                ""
            } else {
                when (useSquareBrackets) {
                    true -> " [$label]"
                    false -> " {$label}"
                }
            }

}
