/*
 * Builds a ConditionalFlow with mapOf, so condition checks follow the pair order.
 */
package flow

fun <T: Step2> conditionalFlow(vararg conditionAndFlows: Pair<ConditionalFlow.FlowCondition, NavigationFlow<T>>): ConditionalFlow<T> =
    ConditionalFlow(mapOf(*conditionAndFlows))
