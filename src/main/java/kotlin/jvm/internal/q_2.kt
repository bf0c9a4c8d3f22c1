/*
 * Class reference used without Kotlin reflection. Equality and hashCode depend only on the wrapped
 * Java class and ignore moduleName.
 */
package kotlin.jvm.internal

class q_2(private val jClass: Class<*>, private val moduleName: String) : d_2 {
    override fun a(): Class<*> = jClass

    override fun equals(other: Any?): Boolean = other is q_2 && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String {
        return jClass.toString() + " (Kotlin reflection is not available)"
    }
}
