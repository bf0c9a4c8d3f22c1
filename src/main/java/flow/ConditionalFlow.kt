/*
 * Picks one of several alternative flows: the first entry, in map order, whose condition is
 * satisfied. The lookup methods check the conditions again on every call and pass the work to the
 * chosen branch. They also add that branch's key position to the address. Moving forward from a
 * known address does not check conditions again; it follows the branch index stored in the
 * address, so a step keeps its branch even if conditions change later.
 */
package flow

data class ConditionalFlow<T: Step2> (
    private val flowMap: Map<FlowCondition, NavigationFlow<T>>
): NavigationFlow<T> {
    /**
     * If no condition holds, the result is null; no other branch is tried.
     */
    override fun firstStep(): T? =
        flowMap
            .entries
            .find {
                // log ignores its message, but building the message still calls isSatisfied(), so
                // each checked condition runs twice per lookup.
                log("Validate condition: ${it.key.describe()}: ${it.key.isSatisfied()}")
                it.key.isSatisfied()
            }
            ?.value
            ?.firstStep()

    /**
     * The branch index is the key's position in flowMap.keys, so the second entry gives
     * StepAddress(1, "ConditionalFlow", null) under the parent address.
     */
    override fun searchStepWrapper(step: T, address: StepAddress?): StepWrapper<T>? =
        flowMap
            .entries
            .find {
                log("Validate condition: ${it.key.describe()}: ${it.key.isSatisfied()}")
                it.key.isSatisfied()
            }
            ?.let { it.value.searchStepWrapper(step, buildAddress(flowMap.keys.indexOf(it.key), address)) }

    /**
     * The branch's answer is passed through unchanged, including the step itself, which parents
     * read as "found, but last here".
     */
    override fun searchNextStep(step: T): T? =
        flowMap
            .entries
            .find {
                log("Validate condition: ${it.key.describe()}: ${it.key.isSatisfied()}")
                it.key.isSatisfied()
            }
            ?.value
            ?.searchNextStep(step)

    override fun searchFirstStepWrapper(address: StepAddress?): StepWrapper<T>? =
        flowMap
            .entries
            .find {
                log("Validate condition: ${it.key.describe()}: ${it.key.isSatisfied()}")
                it.key.isSatisfied()
            }
            ?.let { it.value.searchFirstStepWrapper(buildAddress(flowMap.keys.indexOf(it.key), address)) }

    /**
     * Takes the head level of stepAddress, which must match this flow type and an existing branch.
     * It passes the tail down and appends this level to parentAddress; a null branch result
     * throws.
     */
    override fun searchNextStepWrapper(step: T, stepAddress: StepAddress?, parentAddress: StepAddress?): StepWrapper<T>? {
        if (stepAddress == null) throw RuntimeException("Flow step address cannot be null. \nparentAddress:$parentAddress")
        if (stepAddress.flowType != flowType) throw RuntimeException("Flow type not match. \nstepAddress:$stepAddress \nparentAddress:$parentAddress \nActual flowType:$flowType")
        if (stepAddress.stepIndex >= flowMap.size) throw RuntimeException("Cannot find stepIndex:${stepAddress.stepIndex} in flow:$this")
        // Inner flow compute is always first, then attached to the result inner and outer flow addresses
        return flowMap
            .values
            .toList()[stepAddress.stepIndex]
            .searchNextStepWrapper(step, parentAddress = buildAddress(stepAddress.stepIndex, parentAddress), stepAddress = stepAddress.address)
            .also { if (it == null) throw RuntimeException("Cannot find matched step:$step on address:$parentAddress") }
    }

    /**
     * Hangs this level's one-level address at the bottom of the parent chain, so the chain reads
     * from the outermost flow inward.
     */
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

    interface FlowCondition {
        fun describe(): String
        fun isSatisfied(): Boolean

        /**
         * Always satisfied, so entries after it in map order are never chosen.
         */
        object Else : FlowCondition {
            override fun describe(): String = Else::class.java.simpleName
            override fun isSatisfied(): Boolean = true

            override fun toString(): String = describe()
        }

        /**
         * With no nested conditions, all() returns true, so an empty AllConditions acts like Else.
         */
        class AllConditions(private vararg val flowConditions: FlowCondition) : FlowCondition {
            override fun describe(): String = "${AllConditions::class.java.simpleName}(${flowConditions.joinToString(separator = ", ") { it.describe() }})"
            override fun isSatisfied(): Boolean = flowConditions.all { it.isSatisfied() }

            override fun toString(): String = describe()
        }

        class NotCondition(private val flowCondition: FlowCondition): FlowCondition {
            override fun describe(): String = "${NotCondition::class.java.simpleName}(${flowCondition.describe()})"
            override fun isSatisfied(): Boolean = !flowCondition.isSatisfied()

            override fun toString(): String = describe()
        }
    }

    /**
     * Checked against StepAddress.flowType to make sure an address level came from this kind of
     * flow.
     */
    val flowType: String
        get() = ConditionalFlow::class.java.simpleName

    companion object {
        private val TAG = ConditionalFlow::class.java.simpleName

        private fun log(message: String) {
            // Logging of condition checks is disabled
        }
    }
}
