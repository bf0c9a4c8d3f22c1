package com.valrevan.service.api.budgets.model

import java.math.BigDecimal
import org.junit.Assert.assertNotEquals
import org.junit.Test

class BudgetSummaryDtoTest {

    /** Two summaries of the same budget with different totals are told apart. */
    @Test
    fun summariesWithTheSameLabelButOtherTotalsDiffer() {
        val before = BudgetSummaryDto(count = 2, sum = BigDecimal("10.00"))
        val after = BudgetSummaryDto(count = 3, sum = BigDecimal("25.00"))
        assertNotEquals(before, after)
    }
}
