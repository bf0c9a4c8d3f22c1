/*
 * Combines two Option inputs in an RxJava BiFunction step into a single Option result.
 */
package app.payments

import option.Option
import option.option
import io.reactivex.functions.BiFunction

// Keeps the first string only when both are present
class NullableStringCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2): R {
        // Both inputs must be Option holding a String or null, or the casts throw; e.g. ("a","b")
        // gives option("a"), ("a",null) gives option(null).
        val strings = (t1 as Option<*>).get() as String? to (t2 as Option<*>).get() as String?
        return option(if (strings.first != null && strings.second != null) strings.first else null) as R
    }
}
