/*
 * Declares the contract for creating a trip, which returns a Completable, and the request
 * identifier that tags the call.
 */
package com.valrevan.service.api.trip

import com.valrevan.service.api.trip.model.TripDto
import io.reactivex.Completable

interface TripService {

    fun createTrip(tripDto: TripDto): Completable

    companion object {

        const val REQUEST_CREATE_TRIP = "createTravelTrip"
    }
}
