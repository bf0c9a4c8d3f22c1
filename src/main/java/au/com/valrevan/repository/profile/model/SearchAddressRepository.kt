/*
 * Fetches address suggestions and full address details from the search service. It maps the
 * results into app models and subscribes on the provided request scheduler.
 */
package au.com.valrevan.repository.profile.model

import au.com.valrevan.repository.user.model.Address

import com.valrevan.service.api.address.SearchAddressService

import app.address.AddressMapper
import app.address.AddressSuggestionMapper
import app.common.SchedulerProvider

import io.reactivex.Single

class SearchAddressRepository(
    private val mSearchAddressService: SearchAddressService,
    private val mRequestScheduler: SchedulerProvider
) {

    fun getAddressDetails(searchId: String): Single<Address> {
        val addressDetails = mSearchAddressService.getAddressDetails(searchId)
        // subscribeOn covers the whole chain, so the service call is subscribed on the request
        // scheduler. A service error passes through the Single without being mapped.
        return addressDetails.map { AddressMapper().mapAddress(it) }
            .subscribeOn(mRequestScheduler.scheduler)
    }

    fun getAddressSuggestions(search: String): Single<List<AddressSuggestion>> {
        val suggestions = mSearchAddressService.getSuggestions(search)
        return suggestions.map { AddressSuggestionMapper().toAddressSuggestions(it) }
            .subscribeOn(mRequestScheduler.scheduler)
    }
}
