/*
 * Finds the pending application whose id matches and asks the model's accounts repository to
 * cancel it, flagging whether its product id is one of the two listed values; no match throws
 * AppException.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.repository.accounts.model.ApplicationList
import app.common.AppException
import io.reactivex.SingleSource

internal class CancelPendingApplicationMapper(private val id: String, private val model: LoggedInDashboardModel) : (ApplicationList) -> SingleSource<out AccountApplication> {

    override fun invoke(pendingApplications: ApplicationList): SingleSource<out AccountApplication> {
        val cancelableStatuses = listOf("TX001MBLPLT001", "BS001MBLBSA001")
        // With duplicate ids, the first match decides the flag.
        val pendingApplication = pendingApplications.accountApplicationList.firstOrNull { it.id == id }
        if (pendingApplication != null) {
            val isCancelable = cancelableStatuses.contains(pendingApplication.productId)

            return model.mAccountsRepository
                    .cancelPendingApplication(id, isCancelable)
        } else {
            // Thrown directly from invoke rather than returned as an error source.
            throw AppException("Cannot find pending application with id:$id")
        }
    }
}
