/*
 * Records app events in the Room table and uploads them to the Sumo collector. Each stored event
 * gets the current time and the caller's string map. postToSumo turns stored events into SumoEvent
 * objects, drops those lacking log_event or log_level, writes each one as JSON separated by blank
 * lines and sends the text with sumoKey. Every operation runs on the injected io scheduler, and
 * uploading leaves the rows in place, so removing sent rows takes a separate deleteEvents call.
 */
package au.com.valrevan.sumologic.repository

import android.util.Log
import au.com.valrevan.sumologic.api.SumoApi
import au.com.valrevan.sumologic.api.model.SumoEvent
import au.com.valrevan.sumologic.persistence.dao.SumoDao
import au.com.valrevan.sumologic.persistence.entity.AppEvent
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.RequestBody
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Repository responsible for SUMO based operations
 */
class SumoRepositoryImpl(
    private val sumoDao: SumoDao,
    private val sumoApi: SumoApi,
    private val ioScheduler: Scheduler,
    private val sumoKey: String
) :
    SumoRepository {

    companion object {
        const val TAG = "SumoRepositoryImpl"
        /**
         * The time is written with seconds and a numeric timezone offset; Locale.ENGLISH keeps
         * digits and symbols fixed whatever the device locale.
         */
        const val DATE_FORMAT_INCLUDING_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
    }

    /**
     * Builds a new formatter on each call, so no SimpleDateFormat instance is shared between io
     * threads.
     */
    private fun getCurrentDateTime(): String = run {
        val timeMillis = System.currentTimeMillis()
        val now = GregorianCalendar()
        now.timeInMillis = timeMillis
        val format: DateFormat =
            SimpleDateFormat(
                DATE_FORMAT_INCLUDING_TIMEZONE,
                Locale.ENGLISH
            )
        format.calendar = now
        format.format(now.time)
    }

    override fun logAppEvents(map: Map<String, String>): Completable {
        // fromCallable defers the insert until subscription, so nothing is stored unless the
        // Completable is subscribed.
        return Completable.fromCallable {
            sumoDao.insertEvent(AppEvent(getCurrentDateTime(), map))
        }.subscribeOn(ioScheduler)
    }

    override fun postToSumo(events: List<AppEvent>): Completable {
        // defer delays the transform and JSON work until subscription, so that work also runs on
        // the io scheduler.
        return Single.defer {
            val sumoEvents = transformToSumoEvents(events)

            // For example, two kept events give two JSON objects joined by an empty line.
            val output =
                sumoEvents.joinToString(separator = "\n\n") {
                    val json = Gson().toJson(it)

                    json
                }

            val body = RequestBody.create(MediaType.parse("text/plain"), output)

            // The two counts differ by the number of skipped events: five events given, with two
            // lacking log_level, logs Sending 3/5.
            Log.i(TAG, "Sending ${sumoEvents.size}/${events.size} to sumo")

            Single.just(body)

        }
        .flatMapCompletable {
            // The collector key goes with every push; an error from the push fails the returned
            // Completable.
            sumoApi.pushSumoEvent(sumoKey, it)
        }
        .subscribeOn(ioScheduler)
    }

    override fun getAllAppEvents(): Single<List<AppEvent>> {
        return sumoDao.getAllAppEvents().subscribeOn(ioScheduler)
    }

    override fun getEvents(count: Int): Single<List<AppEvent>> {
        return sumoDao.getEvents(count).subscribeOn(ioScheduler)
    }

    override fun watchEventsWithLimit(limit: Int): Flowable<List<AppEvent>> {
        return sumoDao.watchAppEventsWithLimit(limit).subscribeOn(ioScheduler)
    }

    override fun deleteAllAppEvents(): Completable {
        return Completable.fromCallable {
            sumoDao.deleteAllAppEvents()
        }.subscribeOn(ioScheduler)
    }

    override fun deleteEvents(events: List<AppEvent>): Completable {
        return Completable.fromCallable {
            sumoDao.deleteEvents(events)
        }.subscribeOn(ioScheduler)
    }

    // Transform each database event into a sumo service event,
    // which has a different structure & json tags to the appEvent database entries.
    // Events without log_event or log_level are skipped.
    private fun transformToSumoEvents(events: List<AppEvent>): List<SumoEvent> {
        val sumoEvents = ArrayList<SumoEvent>()

        for (event in events) {
            // A missing or empty log_event skips the event and logs a warning naming its task.
            val logEvent = event.map["log_event"]
            if (logEvent == null || logEvent.isEmpty()) {
                Log.w(TAG, "Missing tag log_event for event ${event.map["task"]}");
                continue
            }

            val logLevel = event.map["log_level"]
            if (logLevel == null || logLevel.isEmpty()) {
                Log.w(TAG, "Missing tag log_level for event ${event.map["task"]}");
                continue
            }

            // Other fields may be absent and pass through as null; numeric fields that don't
            // parse, such as a response_code of abc, also become null.
            sumoEvents.add(
                SumoEvent(
                    event.map["app_name"],
                    event.map["app_version"],
                    event.map["build_model"],
                    event.map["os_version"],
                    logLevel,
                    logEvent,
                    event.map["mac"],
                    event.map["trace_id"],
                    event.map["request_url"],
                    event.map["task"],
                    event.map["operation"],
                    event.map["response_code"]?.toIntOrNull(),
                    event.map["elapsed_time"]?.toLongOrNull(),
                    event.map["error_code"],
                    event.map["error_message"],
                    event.map["challenge_id"],
                    event.map["activity_id"],
                    event.map["status"],
                    event.map["geofence_name"],
                    event.map["event_time"]?.toLongOrNull(),
                )
            )
        }

        return sumoEvents
    }
}
