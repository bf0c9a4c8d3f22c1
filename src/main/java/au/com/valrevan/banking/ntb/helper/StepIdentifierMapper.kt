/*
 * Builds an optional screen-view identifier from a flow prefix, the event name and, for
 * application steps only, the applicant role.
 */
package au.com.valrevan.banking.ntb.helper

import analytics.AnalyticsScreenView
import app.analytics5.AnalyticsEvents
import au.com.valrevan.repository.ntb.model.NtbLocalState
import option.Option
import option.option

internal class StepIdentifierMapper(
    private val eventName: String
) : (NtbLocalState) -> Option<AnalyticsScreenView> {
    /**
     * Here isOneClickTxn is checked before isBOS, the reverse of AnalyticsEventMapper, so a state
     * with both flags set gets txn_.
     */
    override fun invoke(localState: NtbLocalState) =
        (if (localState.isOneClickTxn) "txn_" else if (localState.isBOS) "bsa_" else "ntb_")
            .let { prefix ->
                (if (eventName in AnalyticsEvents.getApplicationSteps())
                    (if (localState.isPrimaryApplicant) "_primary" else "_secondary")
                else "").let {
                    (prefix + eventName + it).let { identifier ->
                        option(AnalyticsScreenView(identifier).takeUnless { identifier.isBlank() })
                    }
                }
            }
}
