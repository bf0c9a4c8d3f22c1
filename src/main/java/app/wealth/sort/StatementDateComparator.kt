package app.wealth.sort

import au.com.valrevan.repository.wealth.model.statements.WealthStatement
import app.util.parseCalendar
import java.util.Comparator

// Orders statements by end date, newest first; unparsable dates compare as equal
class StatementDateComparator: Comparator<WealthStatement> {
    override fun compare(statement1: WealthStatement, statement2: WealthStatement): Int {
        return try {
            val firstCalendar = parseCalendar(statement1.endDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            val secondCalendar = parseCalendar(statement2.endDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            // A null second calendar yields 0. A null first calendar makes compareTo throw, which
            // the catch turns into 0.
            secondCalendar?.compareTo(firstCalendar) ?: 0
        } catch (ex: Exception) {
            0
        }
    }
}
