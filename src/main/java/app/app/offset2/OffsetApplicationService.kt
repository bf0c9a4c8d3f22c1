package app.offset2

import au.com.valrevan.banking.offset.model.EligibleAddresses
import au.com.valrevan.banking.offset.model.HomeLoanAccount
import au.com.valrevan.banking.offset.model.OffsetApplicationDetails
import au.com.valrevan.repository.ntb.model.OpenSubmitOffsetApplicationResponse
import au.com.valrevan.repository.offers.model.AccountHolder
import p00.v_2

interface OffsetApplicationService {

    fun getHomeLoanAccounts(customerId: String): v_2<List<HomeLoanAccount>>

    fun getOffsetApplicationDetails(
        customerId: String,
        applicationId: String
    ): v_2<OffsetApplicationDetails>

    /**
     * Unlike getOffsetApplicationDetails, this lookup takes only the application id, with no
     * customer id.
     */
    fun getApplicationDetailsById(
        applicationId: String
    ): v_2<OffsetApplicationDetails>

    /**
     * Opening and submitting take the same details type and return the same response type, so
     * callers can share one result handler.
     */
    fun openOffsetApplication(
        offsetDetails: OffsetApplicationDetails
    ): v_2<OpenSubmitOffsetApplicationResponse>

    fun getAccountHolders(
        accountId: String,
        customerId: String
    ): v_2<List<AccountHolder>>

    fun submitOffsetApplication(
        offsetDetails: OffsetApplicationDetails
    ): v_2<OpenSubmitOffsetApplicationResponse>

    fun getEligibleAddresses(
        customerId: String
    ): v_2<EligibleAddresses>
}
