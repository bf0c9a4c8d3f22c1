package accounts

import io.reactivex.functions.BiFunction

/**
 * Combiner that returns true when either of the two flags is true.
 */
class OrCombiner : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(a: Boolean, b: Boolean) = a || b
}
