package au.com.valrevan.sumologic.api

import io.reactivex.Completable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The Sumo Logic HTTP collector: each call posts one batch of newline-separated events to the
 * collector source that the key names.
 */
interface SumoApi {

    @POST("receiver/v1/http/{key}")
    fun pushSumoEvent(@Path("key") sumoKey: String, @Body body: RequestBody): Completable
}
