package app.preference

import app.common.RequestCache
import app.common.RequestScheduler
import app.reactive.toSingle
import timber.log.Timber
import com.valrevan.service.api.preference.PreferenceService
import com.valrevan.service.api.preference.model.AllPreferencesDto
import com.valrevan.service.api.preference.model.MicroDto
import option.Option
import option.toOptional
import p00.o_2
import p00.v_2

open class PreferenceRepositoryImpl(
    private val mPreferenceService: PreferenceService,
    private val mPreferenceStorageHandlerImpl: PreferenceStorage,
    private val mRequestScheduler: RequestScheduler,
    private val mClusterRequest: RequestCache
) : PreferenceRepository {

    override fun <O : Any, M : MicroDto<O>> observePreference(className: Class<M>): v_2<Option<O>> {
        return v_2.l { v_2.I(Option.of(mPreferenceStorageHandlerImpl.get(className))) }
            .W(mRequestScheduler.scheduler)
            .J { micro ->
                val dto = micro.get()
                // A micro counts only when it is present and valid. Otherwise an empty Option is
                // passed on, not an error.
                if (dto != null && dto.isValid) Option.of(dto.value)
                else Option.of<O>(null)
            }
    }

    override fun <O : Any, M : MicroDto<O>> getPreference(className: Class<M>): o_2<Option<O>> {
        // The class simple name tags the scheduler used for the cache-and-fetch path.
        val requestTag: String = className.simpleName
        val observePreference = observePreference(className).b0()
        val defaultMicroValue = getDefaultMicroValue(className).b0()

        return o_2.t0(
            observePreference
                .U { it.get() != null }
                .X0(defaultMicroValue),
            deferCacheMicro(className).A {
                // A cached value is used as it is. Without one, all preferences are fetched and
                // stored, and this class is read back from storage.
                if (it.get() != null) it.toSingle()
                else fetchAll(className)
                    .J { Option.of(mPreferenceStorageHandlerImpl.get(className)) }
                    .P { Option.of<M>(null) }
                    .J { micro ->
                        val dto = micro.get()
                        if (dto != null && dto.isValid) Option.of(dto.value)
                        else Option.of<O>(null)
                    }
            }.z { it.get() != null }
                .y()
                .W0(mRequestScheduler.getScheduler(requestTag, 1))
        )
            .J { }
            .W0(mRequestScheduler.scheduler)
            .C()
    }

    override fun <O : Any, M : MicroDto<O>> setPreference(micro: M): o_2<M> {
        // The timestamp is set before both the local put and the server call, so the two copies
        // share it.
        micro.timeStamp = System.currentTimeMillis()
        // put is evaluated as an argument, so storage is written with notify as soon as this
        // method runs.
        val putMicro = v_2.I(mPreferenceStorageHandlerImpl.put(micro, true))
        val updateServerPreference = mPreferenceService.setPreference(micro).J { micro }
        return v_2.L(putMicro, updateServerPreference)
            .h0()
            .C()
            .W0(mRequestScheduler.scheduler)
    }

    open fun <O : Any, M : MicroDto<O>> deferCacheMicro(className: Class<M>): v_2<Option<O>> =
        v_2.l { v_2.I(Option.of(mPreferenceStorageHandlerImpl.getCache(className))) }
            .J { micro ->
                val dto = micro.get()
                if (dto != null && dto.isValid) Option.of(dto.value)
                else Option.of<O>(null)
            }


    open fun <O : Any, M : MicroDto<O>> getDefaultMicro(className: Class<M>): v_2<Option<M>> =
        v_2.l { createDefaultSingle(className) }.W(mRequestScheduler.scheduler)

    open fun <O : Any, M : MicroDto<O>> getDefaultMicroValue(className: Class<M>): v_2<Option<O>> =
        getDefaultMicro(className)
            .J { it.get()?.value.toOptional() }

    /**
     * Fetches all preferences through a shared cluster request, stores each of them,
     * and returns the one of the given class.
     */
    private fun <O : Any, M : MicroDto<O>> fetchAll(className: Class<M>): v_2<Option<M>> {
        // The key is fixed rather than per class, so every class goes through the same cached
        // request.
        val fetchAll = mClusterRequest.runSingleCached("fetchAllPreferences") {
            mPreferenceService
                .getPreferences()
                .W(mRequestScheduler.scheduler)
                .v {
                    for (micro in it) {
                        // Every fetched micro is stored, not just the requested class, with notify
                        // off.
                        mPreferenceStorageHandlerImpl.put(micro as MicroDto<Any>, notify = false)
                    }
                }
        }

        return fetchAll
            .J { (it.firstOrNull { t -> t.javaClass == className } as? M).toOptional() }
    }

    private fun <O : Any, M : MicroDto<O>> createDefaultSingle(className: Class<M>): v_2<Option<M>> {
        return try {
            // A class with no default gives an UnsupportedOperationException. Any exception thrown
            // here is logged and then passed on in the same way.
            val micro = AllPreferencesDto.createDefaultMicro(className)
            if (micro != null) {
                v_2.I(Option.of(micro))
            } else {
                v_2.x(
                    UnsupportedOperationException(
                        "className $className does not generate any default micro... Go to ${AllPreferencesDto::class.java.simpleName} and add it"
                    )
                )
            }
        } catch (e: Exception) {
            Timber.tag("PreferencesModel").e(e)
            v_2.x(e)
        }
    }

    companion object
}
