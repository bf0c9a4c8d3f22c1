/*
 * Turns a BalanceHistory and an optional current sum into a BalanceHistoryGraph whose points are
 * scaled into a 1000 by 1000 space. buildGraph first projects a "now" date one average gap past
 * the latest balance date. It then takes the y bounds from niceTicks over all amounts and the x
 * range from the balance dates plus that projected date. Each balance becomes a point, and when a
 * sum is given and points exist, one extra isNow point is placed at the projected date.
 */
package app.balance.graph

import app.accounts.splitAmount
import app.util.formatCalendarKey
import app.util.parseCalendar
import app.util.toArrayList
import au.com.valrevan.repository.wealth.model.balancehistory.BalanceHistory
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

object BalanceGraphMapper {

    /**
     * Maps an amount linearly into 0..desireRange and orders the bounds itself, so either argument
     * order works. For example, bounds 100 and 300 with amount 200 and range 1000 give 500.
     */
    private fun scaleDecimal(startRange: BigDecimal, endRange: BigDecimal, amount: BigDecimal, desireRange: Int): Int {
        val lowerBound = if (endRange > startRange) startRange else endRange
        val rang = (if (endRange > startRange) endRange else startRange).subtract(lowerBound)
        val pos = amount.subtract(lowerBound)
        return ((pos.toDouble()/rang.toDouble()) * desireRange.toDouble()).toInt()
    }

    // maps a date onto the x axis between the start and end dates
    private fun interpolateDateX(startTimeDate: Date, endTimeDate: Date, date: Date,
                                 maxXpoint: Int): Int {
        val diffEndDateTimeStamp = endTimeDate.time.minus(startTimeDate.time)

        val diffDesiredDateTimeStamp = date.time.minus(startTimeDate.time)

        // A date 3 days into a 10-day span with maxXpoint 1000 gives 300, and any fractional part
        // is truncated toward zero.
        val amountTimeStamp = ((diffDesiredDateTimeStamp.toDouble() / diffEndDateTimeStamp.toDouble()) * maxXpoint.toDouble()).toInt()

        return amountTimeStamp
    }

    private fun createPoint(startRange: Date, endRange: Date, endRangeAmount: BigDecimal, startRangeAmount: BigDecimal,
                            amount: BigDecimal, calendar: Calendar, maxXpoint: Int, maxYpoint: Int,
                            fakePoint: Boolean = false): GraphPoint {
        // The projected point gets a fixed id. Real points use the hash of their calendar key, so
        // balances whose calendars format to the same key share an id.
        return GraphPoint(
                id = if (fakePoint) 123 else formatCalendarKey(calendar).hashCode().toLong(),
                date = calendar.time,
                balance = amount,
                xPositionInGraph = interpolateDateX(startRange, endRange,calendar.time, maxXpoint),
                yPositionInGraph = scaleDecimal(startRangeAmount, endRangeAmount, amount, maxYpoint),
                isNow = fakePoint
        )
    }

    /**
     * Divides the span by the entry count rather than the gap count. For example, dates 1 Jan and
     * 31 Jan with two entries give a 15-day step, which projects to 15 Feb. With no balances, it
     * falls back to the current time.
     */
    private fun getProgressCalendar(balance: BalanceHistory): Calendar {
        val fakeCalendar: Calendar
        if (balance.balanceList.isNotEmpty()) {

            // The !! assumes every date parses as yyyy-MM-dd, and sorting the Calendars orders
            // them by time.
            val calendarList = balance.balanceList.asSequence().map { parseCalendar(value = it.date, format = "yyyy-MM-dd")!! }.sorted().toList()
            val startCalendar = calendarList.first()

            val endCalendar = calendarList.last()

            val diff: Long = (endCalendar.timeInMillis - startCalendar.timeInMillis)/balance.balanceList.size

            fakeCalendar = Calendar.getInstance()
            fakeCalendar.timeInMillis = endCalendar.timeInMillis + diff
        } else {
            fakeCalendar = Calendar.getInstance()
        }
        return fakeCalendar
    }

    /**
     * Copies the projected date into a new Calendar, then appends every balance date in input
     * order. buildGraph sorts this list afterwards to find the x range.
     */
    private fun buildDateList(balance: BalanceHistory, fakeCalendar: Calendar): MutableList<Date>{
        val calendarTmp = Calendar.getInstance()
        calendarTmp.time = fakeCalendar.time

        val itemList = mutableListOf<Date>()
        itemList.add(calendarTmp.time)
        balance.balanceList.forEach { balance ->
            val calendar = parseCalendar(value = balance.date, format = "yyyy-MM-dd")!!
            itemList.add(calendar.time)
        }

        return itemList
    }

    /**
     * Returns an empty list when there are no balances and no sumAmount. buildGraph then returns a
     * graph with no points.
     */
    fun getMinMaxAmounts(balanceHistory: BalanceHistory, sumAmount: BigDecimal?): MutableList<BigDecimal> {
        val minMaxArray = mutableListOf<BigDecimal>()
        val list = balanceHistory.balanceList.map { it.amount }.toArrayList()
        if (sumAmount != null) {
            list.add(sumAmount)
        }

        if (list.isNotEmpty()) {
            val nonNullList = list
            // niceTicks widens the values to rounded tick steps, so the y bounds come from its
            // lowest and highest ticks rather than the raw amounts.
            val ticks = niceTicks(nonNullList)

            val min =  splitAmount(minValue(ticks)!!).second
            val max =  splitAmount(maxValue(ticks)!!).second

            minMaxArray.add(min)
            minMaxArray.add(max)
        }

        return minMaxArray
    }



    fun buildGraph(balanceHistory: BalanceHistory, sumAmount: BigDecimal?): BalanceHistoryGraph {
        val lastCalendar = getProgressCalendar(balanceHistory)

        val minMaxList = getMinMaxAmounts(balanceHistory, sumAmount)

        val dateList = buildDateList(balanceHistory, lastCalendar)

        // Positions are computed in a fixed 1000 by 1000 space, and the graph returns both sizes
        // alongside the points.
        val maxXpoint=1000
        val maxYpoint=1000
        val pointList = mutableListOf<GraphPoint>()

        // After sorting, the earliest balance date is first and the later of the last balance date
        // and the projected date is last. With no balances, the list holds only the projected
        // date.
        val dateRange = dateList.asSequence().sorted().asIterable().toList()
        if (minMaxList.isEmpty()) {
            return BalanceHistoryGraph(
                    pointList = pointList,
                    widthGraph = maxXpoint,
                    heightGraph = maxYpoint,
            )
        }
        val minAmount = minValue(minMaxList)!!
        val maxAmount = maxValue(minMaxList)!!

        val minDate = dateRange.first()
        val maxDate = dateRange.last()

        // createPoint receives min and max in swapped parameter positions, which does not matter
        // because scaleDecimal picks the lower bound itself.
        pointList.addAll(balanceHistory.balanceList.map { createPoint(minDate, maxDate, minAmount!!, maxAmount!!, it.amount, parseCalendar(value = it.date, format = "yyyy-MM-dd")!!, maxXpoint, maxYpoint) })

        // The now point is added only when at least one real point exists, so a sum alone still
        // yields no points even though it set the y bounds.
        if (pointList.isNotEmpty() && sumAmount != null) {
            //add fake point
            pointList.add(createPoint(minDate, maxDate, minAmount!!, maxAmount!!, sumAmount, lastCalendar, maxXpoint, maxYpoint, fakePoint = true))
        }
        val baseGraph = BalanceHistoryGraph(
                pointList = pointList,
                widthGraph = maxXpoint,
                heightGraph = maxYpoint,
        )

        return baseGraph
    }

}
