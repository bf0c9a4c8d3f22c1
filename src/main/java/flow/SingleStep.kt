/*
 * Leaf flow holding a single step at index 0. It tells parents that the step was found but has
 * nothing after it inside this leaf by returning that same step. Parents then go on to their next
 * child.
 */
package flow

data class SingleStep<T: Step2>(private val step: T): NavigationFlow<T> {
    override fun firstStep(): T = step

    override fun searchStepWrapper(step: T, address: StepAddress?): StepWrapper<T>? =
        when (step) {
            this.step -> StepWrapper(step, stepAddress = buildAddress(address))
            else -> null
        }

    /**
     * Returns the step itself on a match, which is the "last in this flow" marker that parents
     * look for.
     */
    override fun searchNextStep(step: T): T? =
        when (step) {
            this.step -> step
            else -> null
        }

    /**
     * Never null, since a single step always has a first step.
     */
    override fun searchFirstStepWrapper(address: StepAddress?): StepWrapper<T>? =
        StepWrapper(step, stepAddress = buildAddress(address))

    /**
     * The head level must be this flow type with index 0. On a match, the rebuilt wrapper carries
     * the same step, which ancestors read as the end of this leaf.
     */
    override fun searchNextStepWrapper(step: T, stepAddress: StepAddress?, parentAddress: StepAddress?): StepWrapper<T>? {
        if (stepAddress == null) throw RuntimeException("Flow step address cannot be null. \nparentAddress:$parentAddress")
        if (stepAddress.flowType != flowType) throw RuntimeException("Flow type not match. \nstepAddress:$stepAddress \nparentAddress:$parentAddress \nActual flowType:$flowType")
        if (stepAddress.stepIndex != 0) throw RuntimeException("Cannot find stepIndex:${stepAddress.stepIndex} in flow:$this")
        return when (step) {
            this.step -> StepWrapper(step, stepAddress = buildAddress(parentAddress))
            else -> null
        }
    }

    private fun buildAddress(parentAddress: StepAddress?): StepAddress =
        StepAddress(
            stepIndex = 0,
            flowType = flowType,
            address = null
        ).let {
            when (parentAddress) {
                null -> it
                else -> parentAddress.appendAddress(it)
            }
        }

    val flowType: String
        get() = SingleStep::class.java.simpleName
}
