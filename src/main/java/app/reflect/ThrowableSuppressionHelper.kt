/*
 * Adds one throwable to another's suppressed list through a Throwable method found by reflection.
 * The lookup runs once, on the holder object's first use, and adding silently does nothing when no
 * such method is found.
 */
package app.reflect

import random.RandomSource
import random.ThreadLocalRandomSource
import java.lang.reflect.Method

open class ThrowableSuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The first read of this field runs the holder's init; a null result makes the invoke
        // below a no-op.
        val add = ThrowableReflection.addSuppressedMethod
        add?.invoke(cause, exception)
    }

    open fun createSuppressionStrategy(): RandomSource {
        return ThreadLocalRandomSource()
    }

    // Looks up the suppression methods reflectively, as they may be missing on older runtimes
    private object ThrowableReflection {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods

            // Matches on both the name and a single Throwable parameter, so overloads with other
            // parameters are not picked.
            addSuppressedMethod = throwableMethods.firstOrNull { method ->
                method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
            }

            getSuppressedMethod = throwableMethods.firstOrNull { method ->
                method.name == "getSuppressed"
            }
        }
    }
}
