/*
 * Returns a copy of the application whose business customer is replaced by the result of
 * transform, and leaves every other field as it was.
 */
package app.application

import accountopening.ApplicationStep
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessCustomer
import flow.Step2

/**
 * Replaces the application's business customer with the result of [transform].
 */
internal class BusinessCustomerTransformer(
    private val step: Step2,
    private val transform: (BusinessCustomer?) -> BusinessCustomer
) : (NtbApplication) -> NtbApplication {
    override fun invoke(ntbApplication: NtbApplication): NtbApplication {
        val context = step as ApplicationStep
        // transform receives null when the application has no business customer, and must still
        // return a non-null customer.
        return ntbApplication.copy(businessCustomer = transform(ntbApplication.businessCustomer))
    }
}
