/*
 * Holds a process-wide logger that stores app events through SumoRepository and schedules their
 * upload with WorkManager. init must be called once before getInstance, and a second init throws
 * until kill clears the instance. Construction starts watchData, which observes batches of up to
 * LIMIT stored events. Once that stream settles and the batch differs from the previous one, it
 * enqueues SumoUploadWorker. logEvent only writes to the repository, so uploads follow from the
 * watch stream rather than from the call itself.
 */
package au.com.valrevan.sumologic

import android.content.Context
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import au.com.valrevan.sumologic.di.Injection
import au.com.valrevan.sumologic.persistence.entity.AppEvent
import au.com.valrevan.sumologic.repository.SumoRepository
import au.com.valrevan.sumologic.worker.SumoUploadWorker
import com.facebook.stetho.okhttp3.StethoInterceptor
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class Sumo private constructor(
    val context: Context,
    var debug: Boolean = false,
    stethoInterceptor: StethoInterceptor?,
    sumoKey: String,
    useMock: Boolean
) {

    /**
     * Built once per instance; useMock and stethoInterceptor are used here only to build the API
     * handed to the repository.
     */
    internal val sumoRepository: SumoRepository = Injection.provideSumoRepository(
        context,
        Injection.provideSumoApi(useMock, stethoInterceptor),
        sumoKey
    )

    /**
     * Kept so that kill can stop the watch stream.
     */
    private var watchDisposable: Disposable? = null

    init {
        watchData()
    }

    private fun triggerUpload() {
        // Unique work keyed by the sync tag plus the package name with REPLACE, so a still-pending
        // request is replaced by this one rather than queued beside it.
        val work = OneTimeWorkRequest.Builder(SumoUploadWorker::class.java).build()
        val tag: String = TAG_SYNC_WORK + context.packageName
        WorkManager.getInstance(context).enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, work)
    }

    /**
     * combineLatest emits only after both sources have emitted, and startWith gives the events
     * side a first value. The interval emits every TIMER_SEND_DATA_SECONDS and repeats the latest
     * batch on each tick.
     */
    private fun watchData() {
        // Pairs a one-off start-up timer with the latest batch of stored events
        val lastSumoOutput = Flowable.combineLatest(
            Flowable.interval(TIMER_SEND_DATA_SECONDS, TimeUnit.SECONDS),
            sumoRepository.watchEventsWithLimit(LIMIT).startWith(emptyList<AppEvent>()),
            { _, events -> DataToUpload(events) }
        )
            /*
                Avoid events to arrive more often that x seconds
             */
            .throttleLatest(THROTTLE_TIME_SECONDS, TimeUnit.SECONDS)
            /*
                Give it a couple of seconds to process "last minute" changes
             */
            .debounce(DEBOUCE_TIME_SECONDS, TimeUnit.SECONDS)

        // Empty batches are dropped, so the startWith value never triggers an upload. Since
        // DataToUpload is a data class, distinctUntilChanged compares event lists with equals,
        // which suppresses the repeated interval ticks while the batch stays the same.
        watchDisposable = lastSumoOutput
            .filter { dataToUpload -> dataToUpload.events.isNotEmpty() }
            .distinctUntilChanged() // do not push if repository rows never change throughout its execution
            .subscribe(
                { triggerUpload() },
                { error ->
                    if (debug) {
                        // An error ends the subscription, so no further uploads are scheduled by
                        // this instance.
                        Log.e(TAG, "onError while watching", error)
                    }
                }
            )
    }

    fun logEvent(map: Map<String, String>) {
        val addEvent: Completable = sumoRepository.logAppEvents(map)
        addEvent
            .subscribe(
                {
                    if (debug) {
                        // Only the task entry is logged; a map without that key logs null.
                        Log.d(TAG, "event added: ${map.get("task")}")
                    }
                },
                { error ->
                    if (debug) {
                        Log.e(TAG, "logEvent failed with ${map.size}", error)
                    }
                }
            )
    }

    companion object {

        @Volatile
        private var instance: Sumo? = null

        /**
         * LIMIT caps the size of each watched batch, and the three timing constants are in
         * seconds.
         */
        private const val LIMIT = 20
        private const val THROTTLE_TIME_SECONDS = 5L
        private const val DEBOUCE_TIME_SECONDS = 1L
        private const val TIMER_SEND_DATA_SECONDS = 10L
        private const val TAG_SYNC_WORK = "sumo_sync"
        private const val TAG = "Sumo"

        fun isCreated() = instance != null

        fun getInstance(): Sumo = instance ?: throw IllegalStateException("Call init first!")

        fun init(context: Context, debug: Boolean, stethoInterceptor: StethoInterceptor?, sumoKey: String, useMock: Boolean): Sumo {
            if (instance != null) {
                throw UnsupportedOperationException("Sumo is already initiated")
            }
            Sumo(
                context = context,
                debug = debug,
                stethoInterceptor = stethoInterceptor,
                sumoKey = sumoKey,
                useMock = useMock
            ).also {
                // Because also is inline, this return exits init itself with the new instance.
                instance = it
                return it
            }
        }

        fun kill() {
            // Stops watching and drops the reference so init can run again.
            instance?.watchDisposable?.dispose()
            instance = null
        }
    }

    data class DataToUpload(val events: List<AppEvent>)
}
