/*
 * Holds one account together with the data gathered around it: the full account list, statements,
 * closure eligibility, card holders, consents, the linked facility group, interest, cash balance,
 * repayment, summaries, collateral and disclosure data. Only account and accountList are required.
 * Every other field has a default, so an instance can start with just those two and gain the rest
 * one field at a time through copy.
 */
package au.com.valrevan.account.model

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountSummaries
import au.com.valrevan.repository.accounts.model.CardHolderList
import au.com.valrevan.repository.accounts.model.Consents
import au.com.valrevan.repository.accounts.model.FacilityToAccountList
import au.com.valrevan.repository.accounts.model.InterestBalance
import au.com.valrevan.repository.accounts.model.InterestRates
import au.com.valrevan.repository.accounts.model.Repayment
import au.com.valrevan.repository.statement.model.AccountStatementList

import com.valrevan.service.api.account.model.AccountClosureEligibilityResponse
import com.valrevan.service.api.account.model.AccountCollateral
import com.valrevan.service.api.cdr.model.AccountCdrDisclosureData

/**
 * loadingAddress starts true and availableCashBalance starts as Loading, so a fresh instance reads
 * as still waiting for those two parts. The nullable fields simply stay null until set.
 */
data class AccountInformation(
    val account: Account,
    val accountList: List<Account>,
    val accountStatementList: AccountStatementList? = null,
    val accountClosureEligibility: AccountClosureEligibilityResponse? = null,
    val currentDate: String? = null,
    val cardHolderList: CardHolderList? = null,
    val consents: Consents? = null,
    val loadingAddress: Boolean = true,
    val addressToAccountList: FacilityToAccountList? = null,
    val addressErrorMessage: String? = null,
    val interestBalance: InterestBalance? = null,
    val interestRates: InterestRates? = null,
    val availableCashBalance: AvailableCashBalance = AvailableCashBalance.Loading,
    val repayment: Repayment? = null,
    val accountSummaries: AccountSummaries? = null,
    val accountCollateral: AccountCollateral? = null,
    val accountCdrDisclosureData: AccountCdrDisclosureData? = null,
    val macId: String? = null
)
