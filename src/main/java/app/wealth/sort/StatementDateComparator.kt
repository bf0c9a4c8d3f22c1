package app.wealth.sort

import au.com.valrevan.repository.wealth.model.statements.WealthStatement
import app.util.parseCalendar
import java.util.Comparator

// Orders statements by end date, newest first; missing or unparsable dates sort last
class StatementDateComparator: Comparator<WealthStatement> {
    override fun compare(statement1: WealthStatement, statement2: WealthStatement): Int {
        return try {
            val firstCalendar = parseCalendar(statement1.endDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            val secondCalendar = parseCalendar(statement2.endDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            // A null calendar sorts after every parsed one; two null calendars compare as equal.
            compareValues(secondCalendar, firstCalendar)
        } catch (ex: Exception) {
            0
        }
    }
}
