package au.com.valrevan.banking.ntb.helper

import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.navigator.NtbApplicationFlowStep
import au.com.valrevan.banking.ntb.navigator.NtbApplicationFlowStep.*
import accountopening.StepNavigator
import au.com.valrevan.repository.bos.model.ReferenceDataResponse
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import flow.Step
import option.None
import option.Option
import option.option
import p00.b_2
import util.normalize

/**
 * Members such as stringProvider and lazyApplicationNavigator come from the delegated
 * dependencies. The private mappers reach them through the helper they are given.
 */
class NtbApplicationHelper(private val dependencies: IntegratedApplicationDependencies) :
        IntegratedApplicationDependencies by (dependencies) {


    /**
     * Builds the screen header for a flow step. Most first and second applicant steps share one
     * header. SECOND_APPLICANT_CREATE_LOGIN has no first-applicant counterpart here.
     */
    private class StepHeaderMapper(val step: Step, val helper: NtbApplicationHelper) :
            (NtbLocalState) -> Option<ApplicationResourceProvider.Header> {
        override fun invoke(localState: NtbLocalState): Option<ApplicationResourceProvider.Header> {
            return when (step) {
                // "Second applicant" is passed as a format argument of the header string rather
                // than an applicant's name.
                SECOND_APPLICANT_CREATE_LOGIN -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.create_mac_login_header, "Second applicant"),
                        descriptionKey = null))
                ENTER_TFN, SECOND_APPLICANT_ENTER_TFN -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.ntb_enter_tfn_title),
                        descriptionKey = helper.stringProvider.getResourceString(R.string.ntb_enter_tfn_description)))
                OVERSEAS_TAX_RESIDENT_TIN,SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN-> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.ntb_overseas_tax_details_title),
                        descriptionKey = null))
                OVERSEAS_TAX_RESIDENT,SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT-> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.ntb_overseas_tax_title),
                        descriptionKey = null))

                OVERSEAS_TAX_RESIDENT_COUNTRIES,SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_COUNTRIES -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.ntb_overseas_tax_countries_title),
                        descriptionKey = null))
                EMPLOYMENT_STATUS, SECOND_APPLICANT_EMPLOYMENT_STATUS -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.ntb_employment_status_title),
                        descriptionKey = helper.stringProvider.getResourceString(R.string.ntb_employment_status_description)))
                WORK_TYPE,SECOND_APPLICANT_WORK_TYPE -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.ntb_employment_type_title),
                        descriptionKey = helper.stringProvider.getResourceString(R.string.ntb_aml_disclaimer)))
                HOW_TO_ACCUMULATE, SECOND_APPLICANT_HOW_TO_ACCUMULATE -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.ntb_how_accumulated_wealth_title),
                        descriptionKey = helper.stringProvider.getResourceString(R.string.ntb_aml_disclaimer)))
                HOW_TO_FUND,SECOND_APPLICANT_HOW_TO_FUND -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.ntb_how_to_fund_title),
                        descriptionKey = helper.stringProvider.getResourceString(R.string.ntb_aml_disclaimer)))
                WHAT_TO_BE_USED_FOR, SECOND_APPLICANT_WHAT_TO_BE_USED_FOR -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.ntb_purpose_of_account_title),
                        descriptionKey = helper.stringProvider.getResourceString(R.string.ntb_aml_disclaimer)))
                SELECT_ADDRESS -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.transaction_select_debit_card_address_header),
                        descriptionKey = null))
                SELECT_JOINT_ACCOUNT_HOLDER -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.transaction_select_joint_account_holder_header),
                        descriptionKey = null))
                BUSINESS_ENTITY_NAME_SEARCH -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.bos_business_search_title),
                        descriptionKey = null))
                BUSINESS_ENTITY_WHAT_INDUSTRY -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.bos_what_industry_title),
                        descriptionKey = null))
                BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.bos_business_activity_title),
                        descriptionKey = null))
                BUSINESS_ENTITY_ACCOUNT_FUNDING -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.bos_business_account_funding_title),
                        descriptionKey = when {
                            // Sole traders get the personal AML disclaimer, and every other entity
                            // gets the entity AML subtitle. The same choice is repeated for
                            // BUSINESS_ENTITY_ACCOUNT_USAGE.
                            localState.isSoleTrader -> helper.stringProvider.getResourceString(R.string.ntb_aml_disclaimer)
                            else -> helper.stringProvider.getResourceString(R.string.bos_business_entity_aml_subtitle)
                        }))

                // This step always uses the entity AML subtitle, whether or not the applicant is a
                // sole trader.
                BUSINESS_ENTITY_WEALTH_ACCUMULATED ->  option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.bos_business_wealth_accumulated_title),
                        descriptionKey = helper.stringProvider.getResourceString(R.string.bos_business_entity_aml_subtitle)))
                BUSINESS_ENTITY_ACCOUNT_USAGE -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.bos_business_entity_account_usage_title),
                        descriptionKey =
                        when {
                            localState.isSoleTrader -> helper.stringProvider.getResourceString(R.string.ntb_aml_disclaimer)
                            else -> helper.stringProvider.getResourceString(R.string.bos_business_entity_aml_subtitle)
                        }))
                // Only this step and BUSINESS_ASSOCIATE_DETAILS set headerHintKey.
                BUSINESS_ENTITY_TAX_STATUS -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.bos_entity_tax_status_title),
                        headerHintKey = helper.stringProvider.getResourceString(R.string.bos_entity_tax_status_title_hint),
                        descriptionKey = null))
                BUSINESS_OVERSEAS_TAX_RESIDENT -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.bos_entity_tax_resident_title),
                        descriptionKey = null))
                BUSINESS_ASSOCIATE_DETAILS -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.bos_bussiness_associate_title),
                        headerHintKey = helper.stringProvider.getResourceString(R.string.bos_business_associate_title_hint),
                        descriptionKey = helper.stringProvider.getResourceString(R.string.bos_bussiness_associate_subtitle)))
                BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS -> option(ApplicationResourceProvider.Header(
                        headerKey = helper.stringProvider.getResourceString(R.string.bos_principal_place_of_business_title),
                        descriptionKey = null))
                else -> option(null)
            }
        }

    }

    private class WelcomeOverlayMapper(private val overlayType: ApplicationResourceProvider.OverlayType, private val helper: NtbApplicationHelper) : (Pair<NtbApplication.Applicant, NtbLocalState>) -> Option<ApplicationResourceProvider.OverlayDetails> {
        override fun invoke(applicantToLocalState: Pair<NtbApplication.Applicant, NtbLocalState>): Option<ApplicationResourceProvider.OverlayDetails> {
            val localState = applicantToLocalState.second
            val applicant = applicantToLocalState.first
            // Shown only to the first applicant, before hand-over, and only for
            // OVERLAY_ON_FRAGMENT_LOADED. Any other overlay type yields None even for the first
            // applicant.
            return if (!localState.isSecondApplicant && !localState.isHandedOverToSecondApplicant && overlayType == ApplicationResourceProvider.OverlayType.OVERLAY_ON_FRAGMENT_LOADED) {
                // If normalize gives null for the first name, the literal fallback is shown in the
                // message.
                val firstName = normalize(applicant.firstName) ?: "Primary applicant"
                val overlayMessage = helper.stringProvider.getResourceString(R.string.create_mac_login_welcome_message_for_second_applicant, firstName, "Second applicant")
                val overlayBtnPrimaryKey = helper.stringProvider.getResourceString(R.string.ntb_open_account_hand_over_message_cta_primary, "second applicant")
                val overlayDetails = ApplicationResourceProvider.OverlayDetails(
                        overlayImageType = "overlay_image_type_lottie",
                        overlayLottieImageFile = R.raw.lottie_joint_animation_overlay,
                        overlayMessage = overlayMessage,
                        overlayBtnPrimaryKey = overlayBtnPrimaryKey,
                        overlayBtnSecondaryKey = helper.stringProvider.getResourceString(R.string.button_back))
                option(overlayDetails)
            } else {
                None
            }
        }
    }

    /**
     * Unlike the welcome overlay, this one is shown even after hand-over has happened, as long as
     * the current user is not the second applicant. Its secondary button advances the navigator
     * instead of only going back.
     */
    private class HandOverOverlayMapper(private val overlayType: ApplicationResourceProvider.OverlayType, private val helper: NtbApplicationHelper) : (Pair<NtbApplication.Applicant, NtbLocalState>) -> Option<ApplicationResourceProvider.OverlayDetails> {
        private class NavigatorIgnoreAction(private val helper: NtbApplicationHelper) : () -> b_2 {
            override fun invoke(): b_2 {
                // The navigator is fetched and cast only when the secondary button runs, not when
                // the overlay is built. A navigator that is not a StepNavigator throws
                // ClassCastException at tap time.
                return (helper.lazyApplicationNavigator.get() as StepNavigator).nextStep.ignoreElement()
            }
        }

        override fun invoke(applicantToLocalState: Pair<NtbApplication.Applicant, NtbLocalState>): Option<ApplicationResourceProvider.OverlayDetails> {
            val localState = applicantToLocalState.second
            val applicant = applicantToLocalState.first
            return if (!localState.isSecondApplicant && overlayType == ApplicationResourceProvider.OverlayType.OVERLAY_ON_FRAGMENT_LOADED) {
                val firstName = normalize(applicant.firstName) ?: "Primary applicant"
                val overlayMessage = helper.stringProvider.getResourceString(R.string.ntb_open_account_hand_over_message_for_second_applicant, firstName, "second applicant")
                // The primary button here names the first applicant. The welcome overlay's button
                // names "second applicant" instead.
                val overlayBtnPrimaryKey = helper.stringProvider.getResourceString(R.string.ntb_open_account_hand_over_message_cta_primary, firstName)
                val overlayDetails = ApplicationResourceProvider.OverlayDetails(
                        overlayImageType = "overlay_image_type_lottie",
                        overlayLottieImageFile = R.raw.lottie_joint_animation_overlay,
                        overlayMessage = overlayMessage,
                        overlayBtnPrimaryKey = overlayBtnPrimaryKey,
                        overlayBtnSecondaryKey = helper.stringProvider.getResourceString(R.string.button_back),
                        overlaySecondaryAction = NavigatorIgnoreAction(helper))
                option(overlayDetails)
            } else {
                None
            }
        }
    }

    private class PrimaryApplicantSelector(val step: Step?) : (NtbApplication) -> NtbApplication.Applicant? {
        override fun invoke(application: NtbApplication): NtbApplication.Applicant? {
            // Fails for a missing step or one outside the NTB flow
            step as NtbApplicationFlowStep
            // The primary applicant is returned for every NTB step. The step value only decides
            // whether the cast above succeeds.
            return application.primaryApplicant
        }
    }

    private class OptionItemMapper(private val group: String, private val groups: List<String>) : (ReferenceDataResponse) -> List<ApplicationResourceProvider.OptionItem>? {
        override fun invoke(referenceDataResponse: ReferenceDataResponse): List<ApplicationResourceProvider.OptionItem>? {
            // Only the first reference data list is read. A null or empty list, null listItems, or
            // a null result from the group filter all give null, not an empty list.
            return referenceDataResponse.referenceDataList?.firstOrNull()?.listItems?.let { listItems ->
                filterListItemsByGroups(listItems, group, groups)?.map { listItem ->
                    ApplicationResourceProvider.OptionItem(
                            id = listItem.code?.lowercase()?.hashCode() ?: 0,
                            value = listItem.code,
                            displayName = listItem.displayName,
                            customAttributes = listItem.customAttributes)
                }
            }
        }
    }

    private class EmploymentStatusOptionFinder(private val optionList: List<ApplicationResourceProvider.OptionItem>) : (NtbApplication.EmploymentDetails) -> Option<ApplicationResourceProvider.OptionItem> {
        override fun invoke(employmentDetails: NtbApplication.EmploymentDetails): Option<ApplicationResourceProvider.OptionItem> {
            // The stored employment status is compared with the option's displayName, not its
            // code. The first equal item wins, and no match gives option(null).
            return option(optionList.find { optionItem -> optionItem.displayName == employmentDetails.employmentStatus })
        }
    }

    private class OccupationOptionFinder(private val optionList: List<ApplicationResourceProvider.OptionItem>) : (NtbApplication.EmploymentDetails) -> Option<ApplicationResourceProvider.OptionItem> {
        override fun invoke(employmentDetails: NtbApplication.EmploymentDetails): Option<ApplicationResourceProvider.OptionItem> {
            // An item's integratedValue, when present, is compared instead of its displayName, so
            // such items never match on display name. The first matching item wins, and no match
            // gives option(null).
            return option(optionList.find { optionItem -> employmentDetails.occupation == (optionItem.customAttributes?.integratedValue ?: optionItem.displayName) })
        }
    }

}
