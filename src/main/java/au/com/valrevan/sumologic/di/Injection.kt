/*
 * Builds the Sumo API client and the repository that stores and uploads app events. provideSumoApi
 * returns either a MockSumoApi or a Retrofit client over OkHttp with timeouts, certificate pins
 * for the collector host, an optional Stetho network interceptor and a logging interceptor, plus
 * RxJava2 and Gson support. provideSumoRepository joins that API with the DAO from the database
 * singleton, the io scheduler and the collector key.
 */
package au.com.valrevan.sumologic.di

import android.content.Context
import android.util.Log
import au.com.valrevan.sumologic.api.MockSumoApi
import au.com.valrevan.sumologic.api.SumoApi
import au.com.valrevan.sumologic.persistence.db.SumoDatabase
import au.com.valrevan.sumologic.repository.SumoRepository
import au.com.valrevan.sumologic.repository.SumoRepositoryImpl
import com.facebook.stetho.okhttp3.StethoInterceptor
import schedulers.Schedulers
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.retrofit.GsonConverterFactory
import java.util.concurrent.TimeUnit

object Injection {

    /**
     * Applied to connect, read and write alike, so each phase of a request may wait up to two
     * minutes.
     */
    private const val REQUEST_TIME_OUT_IN_SECONDS = 120L

    @JvmStatic
    fun provideSumoApi(useMock: Boolean, sumoInterceptor: StethoInterceptor?): SumoApi {
        return if (useMock) {
            MockSumoApi()
        } else {
            val client = OkHttpClient.Builder()
                .connectTimeout(REQUEST_TIME_OUT_IN_SECONDS, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIME_OUT_IN_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIME_OUT_IN_SECONDS, TimeUnit.SECONDS)

            // Several pins for one host: OkHttp accepts the server's chain if any one of them
            // matches, so a single pinned key can change while the others still hold.
            val certificatePinner = CertificatePinner.Builder()
                .apply {
                    add("collectors.au.sumologic.com", "sha256/EdI4RjZm/UwMyAFaEpQaxqghSvW/G5j7SUZwUssjGyk=")
                    add("collectors.au.sumologic.com", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    add("collectors.au.sumologic.com", "sha256/6nhc6r5j+vP/FY6VCW9sRwKLjjIXWwlyLaGUt7PeKS0=")
                }.build()

            client.certificatePinner(certificatePinner)

            sumoInterceptor?.let {
                client.addNetworkInterceptor(it)
            }

            val loggingInterceptor = HttpLoggingInterceptor().apply {
                // Full request and response bodies are logged only when the SumoHttp log tag is
                // enabled at VERBOSE; otherwise nothing is logged.
                level = if (Log.isLoggable("SumoHttp", Log.VERBOSE)) {
                    HttpLoggingInterceptor.Level.BODY
                } else {
                    HttpLoggingInterceptor.Level.NONE
                }
            }
            client.addInterceptor(loggingInterceptor)

            Retrofit.Builder()
                .baseUrl("https://collectors.au.sumologic.com/")
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.createDefault())
                .build()
                .create(SumoApi::class.java)
        }
    }

    /**
     * The api default is the mock, so the real client has to be passed in explicitly.
     */
    @JvmStatic
    fun provideSumoRepository(
        context: Context,
        api: SumoApi = MockSumoApi(),
        sumoKey: String
    ): SumoRepository {
        return SumoRepositoryImpl(
            SumoDatabase.getInstance(context).sumoDao(), api, Schedulers.io(), sumoKey
        )
    }
}
