/*
 * Extends KCallable with function modifier checks and makes it a Function<R>.
 */
package reflect

interface KFunction<R> : KCallable<R>, Function<R> {
    fun isExternal(): Boolean
    fun isInfix(): Boolean
    fun isInline(): Boolean
    fun isOperator(): Boolean
    override fun isSuspend(): Boolean
}
