package app.statement3

import app.util.parseCalendar
import au.com.valrevan.repository.statement.model.Statement
import java.util.Comparator

// Orders statements newest first; dates that cannot be compared count as equal
class StatementDateComparator : Comparator<Statement> {
    override fun compare(firstStatement: Statement, secondStatement: Statement): Int {
        return try {
            val firstDate = (firstStatement.statementToDate ?: firstStatement.billingDate)?.parseCalendar("yyyy-MM-dd")
            val secondDate = (secondStatement.statementToDate ?: secondStatement.billingDate)?.parseCalendar("yyyy-MM-dd")
            // Comparing the second date with the first gives descending order. A missing second
            // date counts as equal.
            secondDate?.compareTo(firstDate) ?: 0
        } catch (ex: Exception) {
            0
        }
    }
}
