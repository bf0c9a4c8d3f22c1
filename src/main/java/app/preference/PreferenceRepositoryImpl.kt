/*
 * Serves preference micros from local storage, a cache, bundled defaults and the remote preference
 * service. A read checks storage first and falls back to a default micro. In parallel it uses the
 * cache, or a shared fetch of every preference that writes all of them to storage before the
 * requested one is read again. A write stamps the micro, saves it with notification, sends it to
 * the server and merges both results. Stored or cached micros count only when isValid holds.
 */
package app.preference

import app.common.RequestCache
import app.common.SchedulerProvider
import app.reactive.toSingle
import timber.log.Timber
import com.valrevan.service.api.preference.PreferenceService
import com.valrevan.service.api.preference.model.AllPreferencesDto
import com.valrevan.service.api.preference.model.MicroDto
import option.Option
import option.option
import io.reactivex.Observable
import io.reactivex.Single

open class PreferenceRepositoryImpl(
    private val mPreferenceService: PreferenceService,
    private val mPreferenceStorageHandlerImpl: PreferenceStorage,
    private val mRequestScheduler: SchedulerProvider,
    private val mClusterRequest: RequestCache
) : PreferenceRepository {

    /**
     * The defer makes the storage read happen anew on each subscription, on the io scheduler. A
     * missing or invalid micro yields an empty Option rather than an error.
     */
    override fun <O : Any, M : MicroDto<O>> observePreference(className: Class<M>): Single<Option<O>> {
        return Single.defer { Single.just(Option.of(mPreferenceStorageHandlerImpl.get(className))) }
            .subscribeOn(mRequestScheduler.ioScheduler)
            .map { micro ->
                val dto = micro.get()
                if (dto != null && dto.isValid()) Option.of(dto.value)
                else Option.of<O>(null)
            }
    }

    override fun <O : Any, M : MicroDto<O>> getPreference(className: Class<M>): Observable<Option<O>> {
        val requestTag: String = className.simpleName
        val observePreference = observePreference(className).toObservable()
        val defaultMicroValue = getDefaultMicroValue(className).toObservable()

        return Observable.merge(
            observePreference
                .filter { it.get() != null }
                .switchIfEmpty(defaultMicroValue),
            deferCacheMicro(className).flatMap {
                // A cache hit is emitted directly. Otherwise the shared fetch fills storage and
                // storage is read again. A fetch error becomes an empty Option, which the later
                // filter drops, so a network failure does not end the merged stream.
                if (it.get() != null) it.toSingle()
                else fetchAll(className)
                    .map { Option.of(mPreferenceStorageHandlerImpl.get(className)) }
                    .onErrorReturn { Option.of<M>(null) }
                    .map { micro ->
                        val dto = micro.get()
                        if (dto != null && dto.isValid()) Option.of(dto.value)
                        else Option.of<O>(null)
                    }
            }.filter { it.get() != null }
                .toObservable()
                .subscribeOn(mRequestScheduler.getScheduler(requestTag, 1))
        )
            .doOnError { }
            .subscribeOn(mRequestScheduler.ioScheduler)
            .distinctUntilChanged()
    }

    override fun <O : Any, M : MicroDto<O>> setPreference(micro: M): Observable<M> {
        // The timestamp is set when setPreference is called, not when the result is subscribed.
        micro.timeStamp = System.currentTimeMillis()
        // put is deferred, so storage is written with notify only on subscription, on the io
        // scheduler.
        val putMicro = Single.defer { Single.just(mPreferenceStorageHandlerImpl.put(micro, true)) }
        val updateServerPreference = mPreferenceService.setPreference(micro).map { micro }
        // Both the storage result and the server result are emitted. An error from the server call
        // errors the returned stream.
        return Single.merge(putMicro, updateServerPreference)
            .toObservable()
            .distinctUntilChanged()
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Same validity rule as observePreference, but it reads the cache and adds no scheduler, so it
     * runs wherever it is subscribed.
     */
    open fun <O : Any, M : MicroDto<O>> deferCacheMicro(className: Class<M>): Single<Option<O>> =
        Single.defer { Single.just(Option.of(mPreferenceStorageHandlerImpl.getCache(className))) }
            .map { micro ->
                val dto = micro.get()
                if (dto != null && dto.isValid()) Option.of(dto.value)
                else Option.of<O>(null)
            }


    open fun <O : Any, M : MicroDto<O>> getDefaultMicro(className: Class<M>): Single<Option<M>> =
        Single.defer { createDefaultSingle(className) }.subscribeOn(mRequestScheduler.ioScheduler)

    /**
     * A default micro whose value is null maps to an empty Option.
     */
    open fun <O : Any, M : MicroDto<O>> getDefaultMicroValue(className: Class<M>): Single<Option<O>> =
        getDefaultMicro(className)
            .map { option(it.get()?.value) }

    /**
     * Fetches all preferences through a shared cluster request, stores each of them,
     * and returns the one of the given class.
     */
    private fun <O : Any, M : MicroDto<O>> fetchAll(className: Class<M>): Single<Option<M>> {
        val fetchAll = mClusterRequest.runSingleCached("fetchAllPreferences") {
            mPreferenceService
                .getPreferences()
                .subscribeOn(mRequestScheduler.ioScheduler)
                .doOnSuccess {
                    for (micro in it) {
                        // Each fetched micro is stored with notify set to false, so the bulk load
                        // does not signal per item.
                        mPreferenceStorageHandlerImpl.put(micro as MicroDto<Any>, notify = false)
                    }
                }
        }

        return fetchAll
            .map { option(it.firstOrNull { t -> t.javaClass == className } as? M) }
    }

    private fun <O : Any, M : MicroDto<O>> createDefaultSingle(className: Class<M>): Single<Option<M>> {
        // A null default becomes an UnsupportedOperationException. Exceptions thrown while
        // creating the default are logged and returned as an error Single, never thrown to the
        // caller.
        return try {
            val micro = AllPreferencesDto.createDefaultMicro(className)
            if (micro != null) {
                Single.just(Option.of(micro))
            } else {
                Single.error(
                    UnsupportedOperationException(
                        "className $className does not generate any default micro... Go to ${AllPreferencesDto::class.java.simpleName} and add it"
                    )
                )
            }
        } catch (e: Exception) {
            Timber.tag("PreferencesModel").e(e)
            Single.error(e)
        }
    }

    companion object
}
