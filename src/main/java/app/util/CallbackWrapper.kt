/*
 * Wraps a nullable no-argument callback as a NoArgFunction that does nothing when the callback is
 * null.
 */
package app.util

import app.functional.NoArgFunction
import kotlin.jvm.internal.Lambda

internal class CallbackWrapper(private val listener: NoArgFunction<Unit>?) : Lambda<Unit>(0),
    NoArgFunction<Unit> {

    override fun invoke() {
        listener?.invoke()
    }

}
