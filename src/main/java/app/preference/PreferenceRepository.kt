package app.preference

import com.valrevan.service.api.preference.model.MicroDto
import option.Option
import p00.o_2
import p00.v_2

/**
 * Serves stored preferences by class, with absent values wrapped in Option.
 */
interface PreferenceRepository {

    fun <O : Any, M : MicroDto<O>> observePreference(className: Class<M>): v_2<Option<O>>

    fun <O : Any, M : MicroDto<O>> getPreference(className: Class<M>): o_2<Option<O>>

    fun <O : Any, M : MicroDto<O>> setPreference(micro: M): o_2<M>
}
