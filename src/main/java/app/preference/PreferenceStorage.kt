/*
 * Abstracts reading preference micros from storage or cache, and writing them with optional
 * notification.
 */
package app.preference

import com.valrevan.service.api.preference.model.MicroDto

interface PreferenceStorage {
    fun <O, M : MicroDto<O>> get(clazz: Class<M>): M?

    fun <O, M : MicroDto<O>> getCache(clazz: Class<M>): M?

    fun <O, M : MicroDto<O>> put(micro: M, notify: Boolean): M
}
