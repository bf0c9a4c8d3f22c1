package flow

/**
 * Navigable flow of steps.
 * Flow can be Linear, with several alternative paths, etc.
 */
interface NavigationFlow<T: Step2> {
    /**
     * Find the first step in flow.
     */
    fun firstStep(): T?

    /**
     * Find step wrapper for a step in flow.
     */
    fun searchStepWrapper(step: T, address: StepAddress? = null): StepWrapper<T>?

    /**
     * Find next step for specified step [step].
     */
    fun searchNextStep(step: T): T?

    /**
     * Find step wrapper of the first step in flow.
     */
    fun searchFirstStepWrapper(address: StepAddress?): StepWrapper<T>?

    /**
     * Find step wrapper of the next step for [step] located at [stepAddress].
     */
    fun searchNextStepWrapper(step: T, stepAddress: StepAddress?, parentAddress: StepAddress? = null): StepWrapper<T>?
}
