/*
 * Contract for recording app events locally, reading or watching them, deleting them and posting a
 * batch to Sumo, all as RxJava streams.
 */
package au.com.valrevan.sumologic.repository

import au.com.valrevan.sumologic.persistence.entity.AppEvent
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Repository abstraction to push SUMO events
 */
interface SumoRepository {

    /**
     * The map becomes one stored event; postToSumo later skips events without log_event or
     * log_level.
     */
    fun logAppEvents(map: Map<String, String>): Completable

    fun postToSumo(events: List<AppEvent>): Completable

    fun getAllAppEvents(): Single<List<AppEvent>>

    fun getEvents(count: Int): Single<List<AppEvent>>

    fun watchEventsWithLimit(limit: Int): Flowable<List<AppEvent>>

    fun deleteAllAppEvents(): Completable

    fun deleteEvents(events: List<AppEvent>): Completable
}
