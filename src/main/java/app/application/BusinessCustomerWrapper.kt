package app.application

import accountopening.ApplicationStep
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessCustomer
import flow.Step2
import option.Option
import option.option

/**
 * Wraps the application's business customer, which may be absent, in an [Option].
 */
internal class BusinessCustomerWrapper(
    private val step: Step2
) : (NtbApplication) -> Option<BusinessCustomer> {

    /**
     * Never fails on a missing customer: an absent business customer becomes an empty Option.
     */
    override fun invoke(ntbApplication: NtbApplication): Option<BusinessCustomer> {
        val context = step as ApplicationStep
        return option(ntbApplication.businessCustomer)
    }
}
