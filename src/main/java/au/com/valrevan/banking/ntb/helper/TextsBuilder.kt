/*
 * Fills a step's text map with flags and strings drawn from the local onboarding state, the first
 * joint applicant of the stored application and resource strings. Every step gets the
 * joint-applicant, existing-customer, application-type and ineligibility entries, written straight
 * into the map passed to the constructor. Steps matched by the final when then add their own
 * entries. Some branches keep writing into that shared map and return it, while the rest return a
 * new map built with plus, leaving the shared map without their extras.
 */
package au.com.valrevan.banking.ntb.helper

import accountopening.ApplicationStep
import accountopening.ApplicationStep.*
import accountopening.isSecondApplicantStep
import au.com.afg.ntb.R
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import flow.Step2
import option.Option
import app.util.normalize
import extensions.booleanToString

/**
 * texts is owned by the caller and mutated in place, so entries put here stay visible to whoever
 * holds the map and persist between calls on the same instance.
 */
class TextsBuilder(private val texts: MutableMap<String, String>,
                   private val step: Step2,
                   private val helper: NtbApplicationHelper)
    : (Pair<NtbLocalState, Option<NtbApplication>>) -> Map<String, String?> {

    override fun invoke(pair: Pair<NtbLocalState, Option<NtbApplication>>): Map<String, String?> {

        val state = pair.first
        val application = pair.second.get()
        // Only the first joint applicant is read; with no application or an empty list, applicant
        // is null and the joint-applicant fields below become null, which the nullable value type
        // of the result allows.
        val applicant = application?.jointApplicants?.firstOrNull()
        val textsMap = texts

        // True only for a second applicant who is not an existing customer.
        textsMap.put("text_key_new_joint_applicant", (state.isSecondApplicant && !state.isExistingCustomer).booleanToString())

        // True only when the primary applicant is on an ApplicationStep that isSecondApplicantStep
        // reports as a second-applicant step; any other case gives false.
        textsMap.put("text_key_new_joint_applicant_on_primary_device", (if (state.isPrimaryApplicant) {
            step is ApplicationStep && step.isSecondApplicantStep()
        } else {
            false
        }).booleanToString())

        textsMap.put("text_key_is_existing_customer", false.booleanToString())
        textsMap.put("text_key_is_existing_customer_step", false.booleanToString())

        // No entry is written when applicationType is null; "ntb_bsa" maps to MULTI_SIGNATURE and
        // any other value to JOINT_ACCOUNT.
        state.applicationType?.let {
            textsMap.put("text_key_application_type",
                    if (it == "ntb_bsa") "MULTI_SIGNATURE" else "JOINT_ACCOUNT")
        }

        texts.putAll(mapOf(
                 "text_key_ineligible_source_of_wealth_title" to helper.resourceProvider.getResourceString(R.string.ntb_error_ineligibility_title_default),
                 "text_key_ineligible_source_of_wealth_content" to helper.resourceProvider.getResourceString(R.string.ntb_error_ineligibility_body),
                 "text_key_ineligible_source_of_wealth_help_key" to helper.resourceProvider.getResourceString(R.string.ntb_error_ineligibility_link_key),
                 "text_key_ineligible_source_of_wealth_help_link" to helper.resourceProvider.getResourceString(R.string.ntb_error_ineligibility_link),
                 "text_key_ineligible_source_of_wealth_cta" to "text_value_ineligible_source_of_wealth_cta_exit"))

        return when {
            step == PRODUCT_OFFER -> {

                textsMap.put("text_key_product_offer_primary_button_name",
                        if (state.isPrimaryApplicant) helper.resourceProvider.getResourceString(R.string.button_open_an_account)
                        else helper.resourceProvider.getResourceString(R.string.button_next))

                // The disclaimer flag is true only when amlFlag equals false.
                textsMap.put("text_key_product_offer_show_id_disclaimer", (false == state.amlFlag).booleanToString())

                texts
            }

            step == SECOND_APPLICANT_ENTER_TFN || step == ENTER_TFN -> {

                // The flag is set when a TFN was given and either this is the second applicant, or
                // a non-second applicant whose currentApplicantIndex is -1; a non-second applicant
                // at index 0 does not get it. Otherwise the key keeps whatever an earlier call
                // wrote, since the map is shared.
                if (state.tfnProvided &&
                        (false == state.isSecondApplicant && -1 == state.currentApplicantIndex
                         || state.isSecondApplicant)) {
                    textsMap.put("text_key_tfn_already_provided", true.booleanToString())
                }

                textsMap.put("text_key_set_default_tfn_selected", true.booleanToString())

                texts
            }

            step == VERIFY_IDENTITY || step == SECOND_APPLICANT_VERIFY_IDENTITY -> {

                texts + mapOf("text_key_show_verify_another_way_button" to true.booleanToString(),
                        "text_key_ev_first_failed_error" to "text_value_ev_first_failed_ntb",
                        "text_key_ev_second_failed_error" to "text_value_ev_second_failed_ntb")
            }

            step == OVERSEAS_TAX_RESIDENT ||
            step == SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT -> {

                texts + mapOf("text_key_sort_display_options_type" to "text_key_sort_type_not_sort")
            }

            step == OVERSEAS_TAX_RESIDENT_TIN ||
            step == SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN -> {

                texts + mapOf("text_key_overseas_tax_country_tin_exemption_enabled" to false.booleanToString())
            }

            step == EMPLOYMENT_STATUS || step == SECOND_APPLICANT_EMPLOYMENT_STATUS -> {

                texts + mapOf("text_key_sort_display_options_type" to "text_key_sort_type_not_sort")
            }

            step == WORK_TYPE || step == SECOND_APPLICANT_WORK_TYPE -> {

                texts +
                        mapOf("text_key_search_hint" to "Search for occupation",
                        "text_key_sort_display_options_type" to "text_key_sort_type_alphabetically")
            }

            step == HOW_TO_ACCUMULATE ||
            step == HOW_TO_FUND ||
            step == WHAT_TO_BE_USED_FOR ||
            step == SECOND_APPLICANT_HOW_TO_ACCUMULATE ||
            step == SECOND_APPLICANT_HOW_TO_FUND ||
            step == SECOND_APPLICANT_WHAT_TO_BE_USED_FOR -> {

                texts + mapOf("text_key_sort_display_options_type" to "text_key_sort_type_display_order_then_alphabetically")
            }

            step === INVITE_NEW || step === COMPLETE_TOGETHER
                    || step === HOW_TO_COMPLETE_SECOND_APPLICANT || step === LOOK_CUSTOMER_UP -> {

                // Prefills the joint-applicant form from the first joint applicant, normalizing
                // names, email and mobile but passing dob unchanged; is_invite is true only when
                // jointType is "invite_new" and false when there is no applicant.
                texts + mapOf("text_key_joint_applicant_prepopulated" to false.booleanToString(),
                        "text_key_joint_applicant_first_name" to applicant?.firstName?.normalize(),
                        "text_key_joint_applicant_last_name" to applicant?.lastName?.normalize(),
                        "text_key_joint_applicant_dob" to applicant?.dob,
                        "text_key_joint_applicant_email" to applicant?.email?.normalize(),
                        "text_key_joint_applicant_mobile" to applicant?.mobile?.normalize(),
                        "text_key_joint_applicant_is_invite" to (applicant?.jointType == "invite_new").booleanToString(),
                        "text_key_send_invite_cta_name" to helper.resourceProvider.getResourceString(R.string.button_send_invite))
            }

            else -> texts
        }
    }
}
