/*
 * Declares reactive access to preference micros keyed by their class: a single read, a streaming
 * read, and a write that emits the saved micro.
 */
package app.preference

import com.valrevan.service.api.preference.model.MicroDto
import option.Option
import io.reactivex.Observable
import io.reactivex.Single

interface PreferenceRepository {

    fun <O : Any, M : MicroDto<O>> observePreference(className: Class<M>): Single<Option<O>>

    fun <O : Any, M : MicroDto<O>> getPreference(className: Class<M>): Observable<Option<O>>

    fun <O : Any, M : MicroDto<O>> setPreference(micro: M): Observable<M>
}
