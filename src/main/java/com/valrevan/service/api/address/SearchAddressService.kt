package com.valrevan.service.api.address

import com.valrevan.service.api.address.model.SuggestionsAddressDtoWrapper
import com.valrevan.service.api.user.model.profile.AddressDto
import io.reactivex.Single

interface SearchAddressService {
    companion object {
        /**
         * Request names passed to snitchToAnalytics by SearchAddressServiceImpl; renaming them
         * changes how those calls are labelled.
         */
        const val REQUEST_GET_ADDRESS_DETAILS = "getAddressDetails"
        const val REQUEST_GET_SUGGESTIONS = "getAddressSuggestion"
    }

    /**
     * Returns the full address with the corresponding id that has been obtained from
     * Suggestions service.
     */
    fun getAddressDetails(id: String): Single<AddressDto>

    /**
     * Returns suggestions based on the search string
     */
    fun getSuggestions(search: String): Single<SuggestionsAddressDtoWrapper>
}
