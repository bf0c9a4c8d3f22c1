package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.user.model.Address
import option.Option
import option.option
import io.reactivex.SingleSource
import app.reactive.toSingle

/**
 * `Application → Option<Address>`: the principal place of business of the application's business
 * customer, or null when there is none.
 */
internal object PrincipalPlaceResolver : (NtbApplication) -> SingleSource<out Option<Address>> {

    /**
     * When the customer or its address is missing, null is passed to toSingle rather than an empty
     * Option.
     */
    override fun invoke(ntbApplication: NtbApplication): SingleSource<out Option<Address>> {
        return (
            ntbApplication.businessCustomer?.principalPlaceOfBusiness?.let {
                option(it)
            }
        ).toSingle() as SingleSource<out Option<Address>>
    }
}
