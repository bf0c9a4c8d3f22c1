/*
 * Wraps a BudgetListDto as the MicroDto value; validity also requires that value to be non-null.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep
import com.valrevan.service.api.budgets.model.BudgetListDto

@Keep
class BudgetListWrapperDto(
    budgetDtos: BudgetListDto = BudgetListDto()
) : MicroDto<BudgetListDto>() {

    init {
        value = budgetDtos
    }

    override fun isValid(): Boolean {
        return super.isValid() && value != null
    }
}
