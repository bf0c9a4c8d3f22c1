package com.valrevan.service.api.mock

import com.valrevan.service.api.account.model.AccountDto

/**
 * move each account's next repayment date and its term's start and maturity dates, as
 * [MockDates] does
 */
internal object AccountDates : (List<AccountDto>?) -> List<AccountDto>? {
    override fun invoke(accounts: List<AccountDto>?): List<AccountDto>? {
        accounts?.forEach { account ->
            account.repaymentDto = account.repaymentDto?.let { it.copy(nextRepaymentDate = MockDates(it.nextRepaymentDate)) }
            account.term?.apply {
                startDate = MockDates(startDate)
                maturityDate = MockDates(maturityDate)
            }
        }
        return accounts
    }

}
