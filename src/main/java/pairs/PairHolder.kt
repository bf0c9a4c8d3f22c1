/*
 * Holds an optional A, an optional B and the chosen value.
 */
package pairs

open class PairHolder<A, B> {
    var obj: Any? = null
    var objA: A? = null
    var objB: B? = null

    override fun toString(): String {
        return "${javaClass.simpleName}(obj=$obj, objA:$objA, objB:$objB)"
    }
}
