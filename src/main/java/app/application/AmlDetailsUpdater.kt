package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication.AmlDetails
import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessCustomer

/**
 * Applies [amlUpdater] to the AML details of the business customer, creating
 * empty instances where the customer or its AML details are missing.
 */
internal class AmlDetailsUpdater(
    private val amlUpdater: (AmlDetails) -> AmlDetails
) : (BusinessCustomer?) -> BusinessCustomer {

    override fun invoke(businessCustomer: BusinessCustomer?): BusinessCustomer {
        // A null customer is replaced by an empty one, so the updater always receives non-null AML
        // details.
        val customer = businessCustomer ?: BusinessCustomer()
        val amlDetails = customer.amlDetails ?: AmlDetails()
        return customer.copy(amlDetails = amlUpdater(amlDetails))
    }
}
