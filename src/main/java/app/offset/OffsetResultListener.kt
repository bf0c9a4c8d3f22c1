/*
 * Single-method callback, usable as a lambda, receiving an optional Serializable result.
 */
package app.offset

import java.io.Serializable

fun interface OffsetResultListener {
    fun onResult(data: Serializable?)
}
