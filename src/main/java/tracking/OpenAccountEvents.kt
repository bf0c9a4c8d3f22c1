package tracking

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView

/**
 * Screens and events of the open savings account flow; the TFN step reports the primary and the
 * secondary account holder apart.
 */
object OpenAccountEvents {

    class SavingsOfferScreen : AnalyticsScreenView("Open account - savings offer")

    class TaxStepPrimary : AnalyticsScreenView("Open account - tax step primary")

    class TaxStepSecondary : AnalyticsScreenView("Open account - tax step secondary")

    class AddTfnPrimary : AnalyticsEvent("open_account_add_tfn_primary")

    class AddTfnSecondary : AnalyticsEvent("open_account_add_tfn_secondary")

    class TfnEnteredPrimary : AnalyticsEvent("open_account_tfn_entered_primary")

    class TfnEnteredSecondary : AnalyticsEvent("open_account_tfn_entered_secondary")

    class TfnPromptPrimary : AnalyticsEvent("open_account_tfn_prompt_primary")

    class TfnPromptSecondary : AnalyticsEvent("open_account_tfn_prompt_secondary")
}
