/*
 * Finishes the tax step, and does nothing unless validateTfn passes. It then records a tracking
 * event, marks the UI as patching, builds a patch from the selected option, merges it into the
 * view's step info and sends it. The option decides which single patch field gets a value, and the
 * other fields stay null.
 */
package app.ntb.presenter

import analytics.AnalyticsTracker
import app.analytics5.AnalyticsEvents
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import io.reactivex.Scheduler

internal class TaxDetailsPresenter(
    uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val applicationResourceProvider: ApplicationResourceProvider
) : TfnDetailsPresenter(
    uiScheduler,
    analytics,
    applicationResourceProvider
) {

    override fun onApplicationFinished() {
        if (validateTfn()) {
            val state = this.state
            val tfnOptionSelected = state.tfnOptionSelectedType

            // Selected option: 0 = TFN provided, 1 = exemption, 2 = assistance
            val shouldTrackProvidedTfm =
                tfnOptionSelected == 0
            // Example: option 1 sends the stored exemption as the reason, while options 0 and 2
            // send null.
            val exemptionReason =
                if (tfnOptionSelected == 1) state.exemption else null

            AnalyticsEvents.trackEvent(
                analytics,
                applicationResourceProvider,
                "tax_details_next",
                view,
                AnalyticsEvents.tfnParams(
                    shouldTrackProvidedTfm,
                    exemptionReason
                )
            )

            updateUI { copy(patchingProgress = true) }

            // Each field starts null, so only the one chosen below carries a value into the patch.
            var tfn: String? = null
            var exemptionRationale: String? = null
            var tfnAlreadyProvided: Boolean? = null
            var tfnAssistanceProvided: Boolean? = null
            var termsAccepted: Boolean? = null
            // A value outside 0 to 2 leaves every field null.
            when (tfnOptionSelected) {
                0 -> {
                    // Example: option 0 with a TFN already on file sends reuseExistingTfn as true
                    // and no number. Otherwise the entered tfn is sent.
                    if (state.tfnAlreadyProvided) {
                        tfnAlreadyProvided = true
                    } else {
                        tfn = state.tfn
                    }
                }

                1 -> {
                    exemptionRationale = state.exemption
                }

                2 -> {
                    tfnAssistanceProvided = true
                }
            }

            // Without an attached view there is no step info to update, so nothing is patched.
            view?.let {
                val stepInfo = applicationResourceProvider.updateTfnDetails(it.stepInfo) { old ->
                    old.copy(
                        tfn = tfn,
                        tfnExemptionReason = exemptionRationale,
                        reuseExistingTfn = tfnAlreadyProvided,
                        skipTaxDetails = termsAccepted,
                        applyAbn = tfnAssistanceProvided
                    )
                }

                stepInfo.patchTfn()
            }
        }
    }
}
