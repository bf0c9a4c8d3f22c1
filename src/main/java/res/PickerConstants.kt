/*
 * Maps the keys used by the profile, email and picker screens and their dialogs to string resource
 * ids. Some keys share one string: cancelAction, dialogCancel and editDialogCancel are all cancel,
 * and contactNumberDetails and numberContactDetails are the same text.
 */
package res

import au.com.afg.R

/**
 * String resources of the profile, email and picker screens and their dialogs.
 */
object PickerConstants {
    const val crop_image_title = R.string.picker_crop_image_title
    /**
     * The email subtitle has one string for the enabled state and one for the disabled state.
     */
    const val subtitleEnabled = R.string.picker_email_subtitle_enabled
    const val subtitleDisabled = R.string.picker_email_subtitle_disabled
    /**
     * Message and action of the confirm-cancel dialog.
     */
    const val confirmMessage = R.string.picker_confirm_cancel_message
    const val confirmAction = R.string.picker_confirm_cancel_action
    const val contactNumberDetails = R.string.contact_number_contact_details
    const val numberContactDetails = R.string.contact_number_contact_details
    const val callAction = R.string.picker_call_action
    const val cancelAction = R.string.cancel
    const val dialogCancel = R.string.cancel
    const val editDialogCancel = R.string.cancel
    /**
     * There are two separate open strings, one for the link action and one for the link dialog's
     * button.
     */
    const val openLinkAction = R.string.picker_open_link_action
    const val linkDialogOpen = R.string.picker_open_action
    const val editDialogConfirm = R.string.picker_edit_action
    const val number_type_message = R.string.picker_number_type_message
    const val ok = R.string.ok
    const val fieldErrorMessage = R.string.picker_field_error_message
    const val contactButton = R.string.picker_contact_action
    const val toolbarTitle = R.string.picker_profile_title
    const val profile_detail_mac = R.string.picker_profile_detail_mac
    const val mailing_address = R.string.picker_mailing_address
    const val home_address = R.string.picker_home_address
    const val countryPicker = R.string.picker_country_title
    /**
     * One title each for adding, editing and viewing an email.
     */
    const val TITLE_ADD_EMAIL = R.string.picker_title_add_email
    const val TITLE_EDIT_EMAIL = R.string.picker_title_edit_email
    const val TITLE_VIEW_EMAIL = R.string.picker_title_view_email
    /**
     * DEFAULT_MONTH and DEFAULT_DAY hold the email help link and help title strings.
     */
    const val DEFAULT_MONTH = R.string.picker_email_help_link
    const val DEFAULT_DAY = R.string.picker_email_help_title
}
