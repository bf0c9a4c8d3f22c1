package app.statement3

import app.util.parseCalendar
import au.com.valrevan.repository.statement.model.Statement
import java.util.Comparator

// Orders statements newest first; missing or unparsable dates sort last
class StatementDateComparator : Comparator<Statement> {
    override fun compare(firstStatement: Statement, secondStatement: Statement): Int {
        return try {
            val firstDate = (firstStatement.statementToDate ?: firstStatement.billingDate)?.parseCalendar("yyyy-MM-dd")
            val secondDate = (secondStatement.statementToDate ?: secondStatement.billingDate)?.parseCalendar("yyyy-MM-dd")
            // Comparing the second date with the first gives descending order. A missing date
            // sorts after every dated statement.
            compareValues(secondDate, firstDate)
        } catch (ex: Exception) {
            0
        }
    }
}
