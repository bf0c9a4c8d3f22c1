/*
 * Classifies ApplicationStep values by numeric code ranges and wraps a step in a flow StepWrapper.
 */
package accountopening

import flow.StepAddress
import flow.StepWrapper

fun ApplicationStep.isAfterCreateApplication() = this.code > ApplicationStep.CREATE_APPLICATION.code

fun ApplicationStep.isBusinessStep() = this.code in 100..200

fun ApplicationStep.isSecondApplicantStep() = this.code in 1000 until 2000

/**
 * Null when no step carries that code.
 */
fun fromCode(code: Int) = ApplicationStep.values().firstOrNull { it.code == code }

fun ApplicationStep.asFlow(parent: StepAddress? = null) = StepWrapper(this, parent)
