package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessCustomer
import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessDetails
import option.Option

/**
 * Surfaces the [BusinessDetails] embedded inside the business customer while
 * instantiating an empty placeholder when absent.
 */
internal object BusinessDetailsExtractor : (Option<BusinessCustomer>) -> BusinessDetails {

    override fun invoke(optionBusinessCustomer: Option<BusinessCustomer>): BusinessDetails {
        // Missing customer and missing business details both yield a new empty BusinessDetails.
        return optionBusinessCustomer.get()?.businessDetails ?: BusinessDetails().also { return it }
    }
}
