/*
 * Rewrites the due date inside each repayment's details through MockDates and hands back the same
 * wrapper with a new list of copies.
 */
package com.valrevan.service.api.mock

import com.valrevan.service.api.account.model.RepaymentsDtoListWrapper

/**
 * move the due date of each account's repayment, as [MockDates] does
 */
internal object RepaymentDates : (RepaymentsDtoListWrapper) -> RepaymentsDtoListWrapper {
    override fun invoke(wrapper: RepaymentsDtoListWrapper): RepaymentsDtoListWrapper {
        // A repayment whose details are null is copied unchanged.
        wrapper.repayments = wrapper.repayments.map { repayment ->
            repayment.copy(repaymentDetails = repayment.repaymentDetails?.let { it.copy(repaymentDueDate = MockDates(it.repaymentDueDate)) })
        }
        return wrapper
    }

}
