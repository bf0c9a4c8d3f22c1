/*
 * Narrows KFunction to functions returning Unit, with an extra type parameter V.
 */
package reflect

interface KFunctionUnit<V> : KFunction<Unit>
