/*
 * Property delegate that turns a Boolean lambda into a FlowCondition named after the delegated
 * property. The condition object is created on the first read and reused after that. The lambda
 * still runs on every isSatisfied() call, so results stay current.
 */
package flow

import kotlin.reflect.KProperty

/**
 * Delegate to cache the flow condition
 * reference to skip redundant object creation
 */
class FlowConditionDelegate(val validator: () -> Boolean) {
    private var cachedCondition: ConditionalFlow.FlowCondition? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): ConditionalFlow.FlowCondition =
        cachedCondition ?: run {
            val flowCondition = object : ConditionalFlow.FlowCondition {
                override fun describe(): String = property.name

                override fun isSatisfied(): Boolean = validator.invoke()
            }
            cachedCondition = flowCondition
            flowCondition
        }

    /**
     * Before the first read no property name is known, so the class name is shown.
     */
    override fun toString(): String =
        cachedCondition
            ?.describe()
            ?: FlowConditionDelegate::class.java.simpleName
}
