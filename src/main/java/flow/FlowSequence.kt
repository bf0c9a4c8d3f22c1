/*
 * Chains child flows one after another, searching them in list order. A child that returns the
 * searched step itself means the step is its last one. In that case the sequence moves on to the
 * first step of the next child that has one. Addresses record the child's list index under the
 * parent address, so the forward search can go straight back to the child that owns the step.
 */
package flow

data class FlowSequence<T: Step2> (
    private val flowSequence: List<NavigationFlow<T>>
): NavigationFlow<T> {
    /**
     * Skips children that have no first step; an empty list gives null.
     */
    override fun firstStep(): T? {
        flowSequence.forEach {
            val firstStep = it.firstStep()
            if (firstStep != null) return firstStep
        }
        return null
    }

    /**
     * If a step appears more than once, the earliest occurrence wins.
     */
    override fun searchStepWrapper(step: T, address: StepAddress?): StepWrapper<T>? {
        flowSequence.forEachIndexed { stepIndex, flow ->
            val stepWrapper = flow.searchStepWrapper(step, address = buildAddress(stepIndex, address))
            if (stepWrapper != null) return stepWrapper
        }
        return null
    }

    /**
     * Example with stepsOf(A, B): for A, child 0 returns A, which equals step, so child 1's first
     * step B is returned. For B, child 0 returns null and child 1 returns B, so B itself is
     * returned, marking the end.
     */
    override fun searchNextStep(step: T): T? {
        var nextStep: T? = null
        for (flow in flowSequence) {
            when {
                // Striving to next step
                nextStep == null -> {
                    val searchNextStep = flow.searchNextStep(step)
                    nextStep = searchNextStep
                }

                // If the found next step is the step itself, the first step of the following flow is the result
                nextStep == step -> {
                    val firstStep = flow.firstStep()
                    if (firstStep != null) return firstStep
                }

                // Otherwise - search complete
                else -> break
            }
        }
        return nextStep
    }

    override fun searchFirstStepWrapper(address: StepAddress?): StepWrapper<T>? {
        flowSequence.forEachIndexed { stepIndex, flow ->
            val stepWrapper = flow.searchFirstStepWrapper(address = buildAddress(stepIndex, address))
            if (stepWrapper != null) return stepWrapper
        }
        return null
    }

    /**
     * If the owning child reports the same step, the step was last there. The first step wrapper
     * of a later child is used instead; if none exists, the same-step wrapper is returned so the
     * outer level can continue.
     */
    override fun searchNextStepWrapper(step: T, stepAddress: StepAddress?, parentAddress: StepAddress?): StepWrapper<T>? {
        if (stepAddress == null) throw RuntimeException("Flow step address cannot be null. \nparentAddress:$parentAddress")
        if (stepAddress.flowType != flowType) throw RuntimeException("Flow type not match. \nstepAddress:$stepAddress \nparentAddress:$parentAddress \nActual flowType:$flowType")
        if (stepAddress.stepIndex >= flowSequence.size) throw RuntimeException("Cannot find stepIndex:${stepAddress.stepIndex} in flow:$this")
        // Inner flow compute is always first, then attached to the result inner and outer flow addresses
        return flowSequence[stepAddress.stepIndex]
            .searchNextStepWrapper(step, parentAddress = buildAddress(stepAddress.stepIndex, parentAddress), stepAddress = stepAddress.address)
            .also { if (it == null) throw RuntimeException("Cannot find matched step:$step on address:$parentAddress") }
            .let {
                val nextStepWrapper = when (it?.step) {
                    step -> (stepAddress.stepIndex + 1 until flowSequence.size)
                        .asSequence()
                        .map { flowSequence[it].searchFirstStepWrapper(address = buildAddress(it, parentAddress)) }
                        .find { it != null }
                    else -> null
                }
                nextStepWrapper ?: it
            }
    }

    private fun buildAddress(stepIndex: Int, parentAddress: StepAddress?): StepAddress =
        StepAddress(
            stepIndex = stepIndex,
            flowType = flowType,
            address = null
        ).let {
            when (parentAddress) {
                null -> it
                else -> parentAddress.appendAddress(it)
            }
        }

    val flowType: String
        get() = FlowSequence::class.java.simpleName
}
