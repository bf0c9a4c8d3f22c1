/*
 * Declares the trip data contract for geofencing code, which also acts as a LocationConsumer. Most
 * reads return RxJava Single or Observable streams and trip creation returns a Completable, while
 * geofence triggers and trip clearing are plain synchronous calls.
 */
package app.geofence

import app.location.LocationConsumer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.trip.model.Article
import au.com.valrevan.repository.trip.model.GeofenceTrigger
import au.com.valrevan.repository.trip.model.Trip
import au.com.valrevan.repository.user.model.UserProfile

interface TripDataSource : LocationConsumer {
    fun observeUserTripStatus(): Single<UserTripStatus>
    fun getUserProfile(): Observable<UserProfile>
    fun getAccountList(): Observable<List<Account>>
    fun observeTripWrapper(): Single<UserTripWrapper>
    /**
     * Unlike the other reads, this returns a plain list rather than a stream.
     */
    fun getGeofenceTriggers(): List<GeofenceTrigger>
    fun isTravelTracking(): Single<Boolean>
    fun isGeofencingEnabled(): Single<Boolean>
    fun canStartTrip(): Single<Boolean>
    fun getArticles(): Single<List<Article>>
    fun createTrip2(trip: Trip): Completable
    fun clearTrip()
}
