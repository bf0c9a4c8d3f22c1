package flow

import java.io.Serializable

/**
 * Immutable [Serializable] way to identify step in flow.
 */
data class StepAddress(
    val stepIndex: Int,
    val flowType: String,
    val address: StepAddress?
): Serializable
