package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication.AmlDetails
import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessCustomer
import option.Option

/**
 * Returns the business customer's AML details, or a new empty instance when there are none.
 */
internal object AmlDetailsExtractor : (Option<BusinessCustomer>) -> AmlDetails {

    override fun invoke(optionBusinessCustomer: Option<BusinessCustomer>): AmlDetails {
        // A fresh default instance is returned on each call that finds no customer or no AML
        // details.
        return optionBusinessCustomer.get()?.amlDetails ?: AmlDetails().also { return it }
    }
}
