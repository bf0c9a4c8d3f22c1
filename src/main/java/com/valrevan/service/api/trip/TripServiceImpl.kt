/*
 * Creates a trip by passing the DTO to the channel API's createTrip call. The Completable that
 * call returns is then wrapped by the base class's snitchToAnalytics, keyed by the trip request
 * identifier. The class also supplies the base class's error-conversion hook.
 */
package com.valrevan.service.api.trip

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.trip.model.TripDto
import io.reactivex.Completable

class TripServiceImpl(channelServicesAPI: ChannelServicesAPI, analytics: AnalyticsTracker) : BaseChannelService(channelServicesAPI, analytics), TripService {

    override fun createTrip(tripDto: TripDto): Completable = snitchToAnalytics(channelServicesAPI.createTrip(tripDto), TripService.REQUEST_CREATE_TRIP)

    /**
     * Rebuilds the error as a new MacServiceThrowable from only its HTTP status code, error type,
     * URL and message.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable) = MacServiceThrowable(macServiceThrowableOld.httpStatusCode, macServiceThrowableOld.errorType, macServiceThrowableOld.url, macServiceThrowableOld.message)
}
