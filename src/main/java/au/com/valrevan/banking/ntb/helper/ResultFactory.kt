/*
 * Combines the separately loaded pieces of a step's resources into one StepResources. Progress
 * tracker, header and overlay details are unwrapped from Option with get(), while disclaimers,
 * texts and error messages are passed on unchanged.
 */
package au.com.valrevan.banking.ntb.helper

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.Disclaimer
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.ErrorMessage
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.ErrorType
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.Header
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OverlayDetails
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.ProgressTracker
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.StepResources
import option.Option

/**
 * A stateless object, so the one instance can serve as the combiner for every step.
 */
object ResultFactory : (Option<ProgressTracker>, Option<Header>, List<Disclaimer>, Map<String, String>, Option<OverlayDetails>, Map<ErrorType, ErrorMessage>) -> StepResources {
    override fun invoke(progressTracker: Option<ProgressTracker>,
                        header: Option<Header>,
                        disclaimers: List<Disclaimer>,
                        texts: Map<String, String>,
                        overlayDetails: Option<OverlayDetails>,
                        errorMessages: Map<ErrorType, ErrorMessage>): StepResources {

        return StepResources(progressTracker.get(), header.get(), disclaimers,
                texts, overlayDetails.get(), errorMessages)
    }

}
