/*
 * Wraps a flow step with an optional address and tag. matchesStep compares step and tag, ignoring
 * stepAddress.
 */
package flow

import java.io.Serializable

data class StepWrapper<T : Step2>(val step: T, val stepAddress: StepAddress? = null, val tag : String? = null) : Serializable {

    fun matchesStep(stepWrapper: StepWrapper<T>): Boolean {
        return this.step == stepWrapper.step && this.tag == stepWrapper.tag
    }
}
