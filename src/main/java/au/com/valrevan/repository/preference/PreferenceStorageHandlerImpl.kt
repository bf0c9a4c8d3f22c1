/*
 * Stores preference objects in a blocking cache under a key built from each object's class simple
 * name, so each class maps to one entry. put reads the current entry, asks shouldSaveNewMicro
 * whether the incoming value replaces it, writes the winner back and returns it. get and getCache
 * read through the cache's get and getBlocking calls respectively.
 */
package au.com.valrevan.repository.preference

import androidx.annotation.Keep

import app.cache.BlockingCache
import app.preference.PreferenceStorage

import com.valrevan.service.api.preference.model.MicroDto

@Keep
class PreferenceStorageHandlerImpl(
    private val mSmartCache: BlockingCache) : PreferenceStorage {

    override fun <O, M : MicroDto<O>> get(className: Class<M>): M? {
        val key = cacheKeyFor(className)
        return mSmartCache.get(className, key)
    }

    override fun <O, M : MicroDto<O>> getCache(className: Class<M>): M? {
        val key = cacheKeyFor(className)
        return mSmartCache.getBlocking(className, key)
    }

    override fun <O, M : MicroDto<O>> put(newMicro: M, shouldDispose: Boolean)
        : M = synchronized(newMicro.javaClass) {
        val cacheMicro: MicroDto<*>? = get(newMicro.javaClass)
        val newMicroToSave = when {
            shouldSaveNewMicro(cacheMicro, newMicro, shouldDispose) -> newMicro
            // An incoming value whose timestamp is older than or equal to the cached one's loses,
            // so the cached value is written back and returned instead.
            cacheMicro != null -> cacheMicro as M
            else -> newMicro
        }
        val key = cacheKeyFor(newMicroToSave.javaClass)
        mSmartCache.put(key, newMicroToSave)
        return newMicroToSave
    }

    // Saves when forced, when nothing is cached yet, or when the new value is newer than the cached one.
    fun shouldSaveNewMicro(cacheMicro: MicroDto<*>?, m: MicroDto<*>?, shouldDispose: Boolean): Boolean {
        if (shouldDispose) {
            return true
        }
        m ?: return false
        return if (cacheMicro == null) {
            true
        } else {
            cacheMicro.timeStamp < m.timeStamp
        }
    }

    companion object {
        private const val NAME = "Preference values"

        fun cacheKeyFor(className: Class<*>): String {
            return NAME + className.simpleName
        }
    }
}
