package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessCustomer
import au.com.valrevan.repository.ntb.model.NtbApplication.TfnDetails
import option.Option

/**
 * Normalises the tax file number details block so the caller always receives a
 * concrete instance, even when the business customer has none.
 */
internal object TfnDetailsExtractor : (Option<BusinessCustomer>) -> TfnDetails {

    override fun invoke(optionBusinessCustomer: Option<BusinessCustomer>): TfnDetails {
        // Missing customer and missing TFN details both yield a new empty TfnDetails.
        return optionBusinessCustomer.get()?.tfnDetails ?: TfnDetails().also { return it }
    }
}
