package au.com.valrevan.sumologic.api

import io.reactivex.Completable
import okhttp3.RequestBody

/**
 * Takes every batch without sending it anywhere, so the stored events are treated as delivered.
 */
class MockSumoApi : SumoApi {

    override fun pushSumoEvent(sumoKey: String, body: RequestBody): Completable = Completable.complete()
}
