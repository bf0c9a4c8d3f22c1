/*
 * Declares the data operations for an offset account application, each returning an RxJava Single
 * that emits one value or an error. Callers can read a customer's home loan accounts, account
 * holders and eligible addresses, load application details, and pass those details to the open and
 * submit calls, which share one response type.
 */
package app.offset2

import au.com.valrevan.banking.offset.model.EligibleAddresses
import au.com.valrevan.banking.offset.model.HomeLoanAccount
import au.com.valrevan.banking.offset.model.OffsetApplicationDetails
import au.com.valrevan.repository.ntb.model.OpenSubmitOffsetApplicationResponse
import au.com.valrevan.repository.offers.model.AccountHolder
import io.reactivex.Single

interface OffsetApplicationService {

    fun getHomeLoanAccounts(customerId: String): Single<List<HomeLoanAccount>>

    /**
     * applicationId is nullable, so callers may request details without naming an existing
     * application.
     */
    fun getOffsetApplicationDetails(
        customerId: String,
        applicationId: String?
    ): Single<OffsetApplicationDetails>

    fun getApplicationDetailsById(
        applicationId: String
    ): Single<OffsetApplicationDetails>

    fun openOffsetApplication(
        offsetDetails: OffsetApplicationDetails
    ): Single<OpenSubmitOffsetApplicationResponse>

    fun getAccountHolders(
        resourceId: String,
        productId: String
    ): Single<List<AccountHolder>>

    fun submitOffsetApplication(
        offsetDetails: OffsetApplicationDetails
    ): Single<OpenSubmitOffsetApplicationResponse>

    fun getEligibleAddresses(
        accountId: String
    ): Single<EligibleAddresses>
}
