package support

/**
 * Map helpers for the lookup tables.
 */
object MapUtils {

    /**
     * A map in the order of the pairs; a later pair with the same key wins.
     */
    fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): Map<K, V> = linkedMapOf(*pairs)
}
