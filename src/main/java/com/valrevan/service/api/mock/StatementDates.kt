/*
 * Moves seven dates of every statement through MockDates, editing each statement in place, and
 * returns the same wrapper it was given.
 */
package com.valrevan.service.api.mock

import com.valrevan.service.api.statement.model.StatementWrapper

/**
 * move the month and dates of each statement, as [MockDates] does
 */
internal object StatementDates : (StatementWrapper) -> StatementWrapper {
    override fun invoke(statementWrapper: StatementWrapper): StatementWrapper {
        // When data is null the loop is skipped and the wrapper comes back untouched, so an answer
        // without statements passes through as is.
        statementWrapper.data?.forEach { statement ->
            statement.month = MockDates(statement.month)
            statement.statementFromDate = MockDates(statement.statementFromDate)
            statement.statementToDate = MockDates(statement.statementToDate)
            statement.billingDate = MockDates(statement.billingDate)
            statement.paymentDueDate = MockDates(statement.paymentDueDate)
            statement.startDate = MockDates(statement.startDate)
            statement.endDate = MockDates(statement.endDate)
        }
        return statementWrapper
    }

}
