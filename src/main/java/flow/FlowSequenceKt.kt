/*
 * Factories for FlowSequence; stepsOf wraps each step in its own SingleStep, giving a linear flow.
 */
package flow

fun <T: Step2> emptySequence(): FlowSequence<T> = FlowSequence(emptyList())

fun <T: Step2> sequenceOf(vararg flows: NavigationFlow<T>): FlowSequence<T> = FlowSequence<T>(listOf(*flows))

fun <T: Step2> stepsOf(vararg steps: T): FlowSequence<T> =
    listOf(*steps).map { SingleStep<T>(it) }.let { FlowSequence<T>(it) }
