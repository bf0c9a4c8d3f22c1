/*
 * Adds step-specific text entries to a screen's text map. Each call first adds the ineligibility
 * message keys, choosing the business wording only for a business step whose applicant is not a
 * sole trader, then adds keys for the given step. Map.plus returns a new map in which the added
 * entries win over the input's entries with the same key, so the input map is never changed and
 * any caller-supplied value for these keys is replaced. Resource strings come through the
 * handler's resourceProvider, and director names and date of birth come from the current director
 * in state.
 */
package app.application

import accountopening.ApplicationStep
import accountopening.ApplicationStep.*
import accountopening.isBusinessStep
import app.util.normalize
import au.com.afg.ntb.R
import au.com.valrevan.repository.ntb.model.NtbLocalState
import flow.Step2
import extensions.booleanToString

/**
 * step must be an ApplicationStep at runtime, because invoke casts it and would throw
 * ClassCastException otherwise, and state is read for the sole-trader flag and the current
 * director.
 */
class StepTextMapper(private val step: Step2, private val state: NtbLocalState, private val handler: BusinessOnboardingHandler): (Map<String, String?>) ->  Map<String, String?> {

    override fun invoke(map: Map<String, String?>): Map<String, String?> {
        // Both branches share the help key, help link and exit call to action, and only the title
        // and body differ. For example, a business step with isSoleTrader true, or any
        // non-business step, gets the else branch.
        var newMap = map.plus(
            if ((step as ApplicationStep).isBusinessStep() && !state.isSoleTrader) mapOf(
                    "text_key_ineligible_source_of_wealth_title" to handler.resourceProvider.getResourceString(R.string.bos_eligibility_check_fail_title),
                    "text_key_ineligible_source_of_wealth_content" to handler.resourceProvider.getResourceString(R.string.bos_eligibility_check_fail_body),
                    "text_key_ineligible_source_of_wealth_help_key" to handler.resourceProvider.getResourceString(R.string.bos_click_here),
                    "text_key_ineligible_source_of_wealth_help_link" to handler.resourceProvider.getResourceString(R.string.bos_eligibility_check_fail_help_link),
                    "text_key_ineligible_source_of_wealth_cta" to "text_value_ineligible_source_of_wealth_cta_exit")
            else mapOf(
                    "text_key_ineligible_source_of_wealth_title" to handler.resourceProvider.getResourceString(R.string.ntb_error_ineligibility_title_bos),
                    "text_key_ineligible_source_of_wealth_content" to handler.resourceProvider.getResourceString(R.string.ntb_error_ineligibility_body),
                    "text_key_ineligible_source_of_wealth_help_key" to handler.resourceProvider.getResourceString(R.string.bos_click_here),
                    "text_key_ineligible_source_of_wealth_help_link" to handler.resourceProvider.getResourceString(R.string.bos_eligibility_check_fail_help_link),
                    "text_key_ineligible_source_of_wealth_cta" to "text_value_ineligible_source_of_wealth_cta_exit")
        )

        // Matches the step against ApplicationStep constants, so at most one branch runs, and
        // steps not listed keep just the ineligibility entries.
        when(step) {

            // Overseas tax residency screens get the back-button flag built from false.
            OVERSEAS_TAX_RESIDENT,
            SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT -> {
                newMap = newMap.plus("text_key_show_back_button" to false.booleanToString())
            }
            ACCOUNT_TYPE -> {
                newMap = newMap.plus(
                    mapOf(
                        "text_key_tile_1" to handler.resourceProvider.getResourceString(R.string.ntb_account_type_single_option),
                        "text_key_tile_2" to handler.resourceProvider.getResourceString(R.string.ntb_account_type_joint_option)
                    )
                )
            }
            VERIFY_IDENTITY -> {
                newMap = newMap.plus(mapOf(
                    "text_key_show_verify_another_way_button" to false.booleanToString(),
                    "text_key_ev_first_failed_error" to "text_value_ev_first_failed_bos",
                    "text_key_ev_second_failed_error" to "text_value_ev_second_failed_bos"
                ))
            }
            // Unlike the first applicant's screen, the second applicant's verify screen turns the
            // alternative-verification button on and uses the ntb error texts.
            SECOND_APPLICANT_VERIFY_IDENTITY -> {
                newMap = newMap.plus(mapOf(
                    "text_key_show_verify_another_way_button" to true.booleanToString(),
                    "text_key_ev_verify_another_way" to "text_value_ev_verify_another_way_bos",
                    "text_key_ev_first_failed_error" to "text_value_ev_first_failed_ntb",
                    "text_key_ev_second_failed_error" to "text_value_ev_second_failed_ntb"
                ))
            }
            INVITE_NEW,
            COMPLETE_TOGETHER,
            HOW_TO_COMPLETE_SECOND_APPLICANT,
            LOOK_CUSTOMER_UP -> {
                // If currentDirector is null, or one of its names is null, the name and
                // date-of-birth entries map to null rather than being left out.
                newMap = newMap.plus(mapOf(
                    "text_key_joint_applicant_prepopulated" to true.booleanToString(),
                    "text_key_joint_applicant_first_name" to state.currentDirector?.firstName?.normalize(),
                    "text_key_joint_applicant_last_name" to state.currentDirector?.lastName?.normalize(),
                    "text_key_joint_applicant_dob" to state.currentDirector?.dob,
                    "text_key_send_invite_cta_name" to handler.resourceProvider.getResourceString(R.string.button_next)
                ))
            }
            // These are the same director fields as above plus the middle name, but without the
            // prepopulated flag.
            SECOND_APPLICANT_ENTER_PERSONAL_DETAILS -> {
                newMap = newMap.plus(mapOf(
                    "text_key_joint_applicant_first_name" to state.currentDirector?.firstName?.normalize(),
                    "text_key_joint_applicant_middle_name" to state.currentDirector?.middleName?.normalize(),
                    "text_key_joint_applicant_last_name" to state.currentDirector?.lastName?.normalize(),
                    "text_key_joint_applicant_dob" to state.currentDirector?.dob,
                    "text_key_joint_applicant_residential_address" to true.booleanToString()
                ))
            }
            // List screens for employment and for fund, wealth and usage questions share one sort
            // setting: display order first, then alphabetical.
            SECOND_APPLICANT_EMPLOYMENT_STATUS,
            EMPLOYMENT_STATUS,

            HOW_TO_ACCUMULATE,
            HOW_TO_FUND,
            WHAT_TO_BE_USED_FOR,
            SECOND_APPLICANT_HOW_TO_ACCUMULATE,
            SECOND_APPLICANT_HOW_TO_FUND,
            SECOND_APPLICANT_WHAT_TO_BE_USED_FOR,

            BUSINESS_ENTITY_WEALTH_ACCUMULATED,
            BUSINESS_ENTITY_ACCOUNT_FUNDING,
            BUSINESS_ENTITY_ACCOUNT_USAGE,
            BUSINESS_ENTITY_TAX_STATUS -> {
                newMap = newMap.plus("text_key_sort_display_options_type" to "text_key_sort_type_display_order_then_alphabetically")
            }
            // For searchable lists, a literal search hint and alphabetical sort replace any sort
            // key the input map already had.
            BUSINESS_ENTITY_WHAT_INDUSTRY -> {
                newMap = newMap.plus(mapOf(
                        "text_key_search_hint" to "Industry",
                        "text_key_sort_display_options_type" to "text_key_sort_type_alphabetically"
                ))
            }

            BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS ->
                newMap = newMap.plus(mapOf(
                    "text_key_search_hint" to "Business activity",
                    "text_key_sort_display_options_type" to "text_key_sort_type_alphabetically"
                ))

            // The TFN entry screen gets its default-selected flag built from false.
            BUSINESS_ENTER_TFN ->
                newMap = newMap.plus("text_key_set_default_tfn_selected" to false.booleanToString())
            OVERSEAS_TAX_RESIDENT_TIN,
            SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN ->
                newMap = newMap.plus("text_key_overseas_tax_country_tin_exemption_enabled" to false.booleanToString())
            // This branch and the next keep their options unsorted.
            BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS ->
                newMap = newMap.plus("text_key_sort_display_options_type" to "text_key_sort_type_not_sort")
            BUSINESS_OVERSEAS_TAX_RESIDENT ->
                newMap = newMap.plus("text_key_sort_display_options_type" to "text_key_sort_type_not_sort")
            OPEN_ACCOUNT ->
                newMap = newMap.plus("text_key_open_account_image" to "text_value_open_account_image_bos")
            else -> {}

        }
        // newMap was reassigned by each branch rather than mutated, so this is the final combined
        // map.
        return newMap
    }
}
