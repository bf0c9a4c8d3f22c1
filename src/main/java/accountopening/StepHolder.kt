/*
 * Exposes the flow Step2 describing the step its implementer shows.
 */
package accountopening

import flow.Step2

interface StepHolder {
    val stepInfo: Step2
}
