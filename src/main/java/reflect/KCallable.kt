/*
 * Describes a callable: name, parameters, return type, visibility, modifiers, and calls by
 * position or by map.
 */
package reflect

interface KCallable<R> : KAnnotatedElement {
    fun getName(): String
    fun call(vararg args: Any): R
    fun callBy(args: Map<Any, Any?>): R
    fun getParameters(): List<Any>
    fun getReturnType(): KType
    fun getTypeParameters(): List<Any>
    fun getVisibility(): KVisibility?
    fun isAbstract(): Boolean
    fun isFinal(): Boolean
    fun isOpen(): Boolean
    fun isSuspend(): Boolean
}
