/*
 * Fetches address suggestions and address details through ChannelServicesAPI. Each method hands
 * the upstream Single to the inherited snitchToAnalytics, together with the matching request-name
 * constant from SearchAddressService, and returns what that call yields.
 */
package com.valrevan.service.api.address

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.address.SearchAddressService.Companion.REQUEST_GET_ADDRESS_DETAILS
import com.valrevan.service.api.address.SearchAddressService.Companion.REQUEST_GET_SUGGESTIONS
import com.valrevan.service.api.address.model.SuggestionsAddressDtoWrapper
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.user.model.profile.AddressDto
import io.reactivex.Single

class SearchAddressServiceImpl(
        analytics: AnalyticsTracker, channelServicesAPI: ChannelServicesAPI)
    : BaseChannelService(channelServicesAPI, analytics), SearchAddressService {

    /**
     * Builds a new MacServiceThrowable from only the old one's status code, error type, url and
     * message. The same override appears unchanged in the announcement and wallet-token services.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable) =
            MacServiceThrowable(
                    macServiceThrowableOld.httpStatusCode,
                    macServiceThrowableOld.errorType,
                    macServiceThrowableOld.url, macServiceThrowableOld.message)

    override fun getAddressDetails(id: String): Single<AddressDto> {
        val addressDetails = channelServicesAPI.getAddressDetails(id)
        return snitchToAnalytics(addressDetails, REQUEST_GET_ADDRESS_DETAILS)
    }

    override fun getSuggestions(search: String): Single<SuggestionsAddressDtoWrapper> {
        return snitchToAnalytics(channelServicesAPI.getSuggestions(search), REQUEST_GET_SUGGESTIONS)
    }
}
