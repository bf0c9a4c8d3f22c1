/*
 * Serializable base for responses that carry a receipt time and an error list; the cache window is
 * 600 s, or 600000 ms.
 */
package app.common

import au.com.valrevan.helper.Error
import java.io.Serializable

abstract class CachedResponse : Serializable {

    abstract var timeReceived: Long
    var errorList: List<Error> = emptyList()

    companion object {

        const val CACHE_DURATION_SECONDS = 10 * 60
        const val CACHE_DURATION_SECONDS_MS = CACHE_DURATION_SECONDS * 1000L

        fun currentTimeMillis(): Long = System.currentTimeMillis()

    }

}
