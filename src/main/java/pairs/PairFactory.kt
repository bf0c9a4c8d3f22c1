package pairs

/**
 * Builds the key-value pairs of the lookup tables.
 */
object PairFactory {

    fun <A, B> of(first: A, second: B): Pair<A, B> = Pair(first, second)
}
