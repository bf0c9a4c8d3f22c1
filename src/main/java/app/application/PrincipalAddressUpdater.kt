package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessCustomer
import au.com.valrevan.repository.user.model.Address

/**
 * Applies [addressUpdater] to the principal place of business of the business
 * customer, creating an empty customer where it is missing.
 */
internal class PrincipalAddressUpdater(
    private val addressUpdater: (Address?) -> Address
) : (BusinessCustomer?) -> BusinessCustomer {

    override fun invoke(businessCustomer: BusinessCustomer?): BusinessCustomer {
        val customer = businessCustomer ?: BusinessCustomer()
        // The updater receives null when no address is stored.
        return customer.copy(
            otherTaxResident = customer.otherTaxResident,
            principalPlaceOfBusiness = addressUpdater(customer.principalPlaceOfBusiness)
        )
    }
}
