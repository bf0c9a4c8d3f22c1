/*
 * Turns a fixed event name and parameter map into an optional analytics event for the current
 * local state. The name gets a flow prefix, and a TrackingParametersBuilder, which fills in the
 * parameters, is passed to the event as a callback.
 */
package au.com.valrevan.banking.ntb.helper

import analytics.AnalyticsEvent
import au.com.valrevan.repository.ntb.model.NtbLocalState
import option.None
import option.Option
import option.option

internal class AnalyticsEventMapper(
    private val eventName: String,
    private val parameters: Map<String, Any>
) : (NtbLocalState) -> Option<AnalyticsEvent> {
    override fun invoke(localState: NtbLocalState) =
        when {
            // application_start is dropped unless the flow is one-click, so it yields None
            // everywhere else.
            eventName == "application_start" && !localState.isOneClickTxn -> None
            else ->
                (if (localState.isBOS) "bsa_" else if (localState.isOneClickTxn) "txn_" else "ntb_")
                    .let {
                        // isBOS is checked before isOneClickTxn, so a state with both flags set
                        // turns application_start into bsa_application_start.
                        option(
                            AnalyticsEvent(
                                it + eventName,
                                TrackingParametersBuilder(parameters, eventName, localState)
                            )
                        )
                    }
        }
}
