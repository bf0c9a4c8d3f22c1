/*
 * Declares a resettable source of Boolean state, observable as a stream, with an input check.
 */
package app.common

import io.reactivex.Observable

interface StateSource {
    fun reset()

    fun isAllowed(input: String): Boolean

    fun observeState(): Observable<Boolean>
}
