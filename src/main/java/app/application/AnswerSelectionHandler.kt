/*
 * Turns one option chosen during onboarding into the CompletableSource that saves it. The step,
 * the handler and the chosen item are fixed at construction, so each instance serves a single
 * selection. When invoked with false, it picks a branch by the step's identity. Some branches
 * first fire an analytics event synchronously, and each branch then returns whatever the matching
 * BusinessOnboardingHandler update method builds. Steps not listed fall through to
 * saveSelectedOptionSuper.
 */
package app.application

import accountopening.ApplicationStep
import app.analytics5.AnalyticsEvents
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OptionItem
import flow.Step2
import io.reactivex.Completable
import io.reactivex.CompletableSource

internal class AnswerSelectionHandler(
        private val step: Step2,
        private val handler: BusinessOnboardingHandler,
        private val item: OptionItem
) : (Boolean) -> CompletableSource
{
    override fun invoke(isCancelled: Boolean): CompletableSource {
        // A cancelled selection returns Completable.complete() straight away, with no analytics event and no
        // update.
        return if (isCancelled) {
            Completable.complete()
        } else {
            when {
                // Steps are compared with ===, so a branch matches only when step is the very same
                // instance as the constant. The personal and second-applicant versions of a
                // question share one branch.
                step === ApplicationStep.HOW_TO_ACCUMULATE || step === ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE -> {
                    // The event is tracked when invoke runs, before the update is built, so it is
                    // recorded even if the returned completable is never subscribed or fails.
                    AnalyticsEvents.trackRequestEvents(handler.analytics, handler.getAnalyticsEvent(step, eventName = "aml_source_of_wealth"))

                    handler.updateAmlDetails(step, SetAmlDisplayName(item))
                }
                step === ApplicationStep.OVERSEAS_TAX_RESIDENT || step === ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT -> {
                    // This is an exact, case-sensitive match, so any display name other than "Yes"
                    // takes the false branch.
                    when (item.displayName == "Yes") {
                        true -> {
                            AnalyticsEvents.trackRequestEvents(
                                handler.analytics,
                                handler.getAnalyticsEvent(step, eventName = "other_tax_yes")
                            )
                            // The flag given to SetOverseasTaxFlag mirrors the yes or no answer;
                            // the false argument before it is the same in both branches.
                            handler.updateCurrentOverseasTaxInfo(step, false, SetOverseasTaxFlag(true))
                        }
                        false -> {
                            AnalyticsEvents.trackRequestEvents(
                                handler.analytics,
                                handler.getAnalyticsEvent(step, eventName = "other_tax_no")
                            )
                            handler.updateCurrentOverseasTaxInfo(step, false, SetOverseasTaxFlag(false))
                        }
                    }
                }
                // None of the business-entity branches below tracks analytics here. Each passes
                // the handler, step and item into the update object it builds.
                step === ApplicationStep.BUSINESS_ENTITY_WHAT_INDUSTRY -> {
                    handler.updateBusinessDetails(step, BusinessIndustrySelected(handler, step, item))
                }
                step === ApplicationStep.BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS -> {
                    handler.updateBusinessDetails(step, BusinessActivitySelected(handler, step, item))
                }
                step === ApplicationStep.BUSINESS_ENTITY_ACCOUNT_FUNDING -> {
                    handler.updateAmlDetails(step, AmlSourceOfFundsSelected(handler, step, item))
                }
                step === ApplicationStep.BUSINESS_ENTITY_WEALTH_ACCUMULATED -> {
                    handler.updateAmlDetails(step, AmlSourceOfWealthSelected(handler, step, item))
                }
                step === ApplicationStep.BUSINESS_ENTITY_ACCOUNT_USAGE -> {
                    handler.updateAmlDetails(step, AmlInvestmentPurposeSelected(handler, step, item))
                }
                step === ApplicationStep.BUSINESS_ENTITY_TAX_STATUS -> {
                    handler.updateTfnDetails(step, TfnStatusSelected(handler, step, item))
                }
                step === ApplicationStep.BUSINESS_OVERSEAS_TAX_RESIDENT -> {
                    handler.updateCurrentOverseasTaxInfo(
                        step = step,
                        update = OtherTaxSelected(item, handler, step)
                    )
                }
                // This is the only business branch that tracks an event before acting, and it
                // hands the raw item to choosePrincipalPlace.
                step === ApplicationStep.BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS -> {
                    AnalyticsEvents.trackRequestEvents(
                        handler.analytics,
                        event = handler.getAnalyticsEvent(
                            step,
                            eventName = "entity_address_next"
                        ))
                    handler.choosePrincipalPlace(step, item)
                }
                else -> {
                    // Any step not matched above, including steps added later, is saved through
                    // this generic path.
                    handler.saveSelectedOptionSuper(step, item)
                }
            }
        }
    }
}
