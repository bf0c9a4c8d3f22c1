/*
 * Uploads one batch of stored app events to Sumo as a WorkManager job built on Rx. It fetches
 * events through getEvents(40) on the Sumo singleton's repository, posts them, and deletes them
 * only once the post completes. A boolean in the output data records whether a batch was sent.
 */
package au.com.valrevan.sumologic.worker

import android.content.Context
import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import au.com.valrevan.sumologic.Sumo
import au.com.valrevan.sumologic.persistence.entity.AppEvent
import io.reactivex.Single

class SumoUploadWorker(appContext: Context, params: WorkerParameters) : RxWorker(appContext, params) {

    override fun createWork(): Single<Result> {
        // The Sumo singleton must already be created, or the work ends at once with
        // Result.failure().
        if (Sumo.isCreated()) {
            val repository = Sumo.getInstance().sumoRepository
            return repository.getEvents(40)
                    .flatMap { events: List<AppEvent> ->
                        if (events.isNotEmpty()) {
                            // andThen subscribes to deleteEvents only after postToSumo completes,
                            // so a failed post leaves the events stored.
                            return@flatMap repository
                                    .postToSumo(events)
                                    .andThen(repository.deleteEvents(events))
                                    .toSingleDefault(true)
                        } else {
                            // An empty batch still succeeds, with the upload flag set to false.
                            return@flatMap Single.just(false)
                        }
                    }
                    .map {
                        // The flag under KEY_UPLOAD is true only when a batch was both posted and
                        // deleted.
                        Data.Builder()
                                .put(KEY_UPLOAD, it)
                                .build()
                    }
                    .map { Result.success(it) }
        } else {
            return Single.just(Result.failure())
        }
    }

    companion object {
        private const val KEY_UPLOAD = "UploadWorker"
    }
}
