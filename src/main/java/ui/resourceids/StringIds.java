/*
 * Maps readable field names to Android string resource identifiers for screens that pick a title
 * or decline header. Two fields hold literal numbers. All the rest copy values from another
 * package's generated R class, so they follow whatever that class currently defines. Field naming
 * mixes camelCase and the resources' own snake_case names, and callers must use the exact spelling
 * declared here.
 */
package ui.resourceids;

public final class StringIds {

    /**
     * A literal rather than an R reference, so it keeps this value however the resources are
     * compiled.
     */
    public static final int subtitleText = 2131231586;

    public static final int titleText = 2131231207;

    public static final int declineHeaderPayment = au.com.afg.R.string.decline_header_payment;

    public static final int declineHeaderEsi = au.com.afg.R.string.decline_header_esi;

    public static final int declineHeaderCardActivate = au.com.afg.R.string.decline_header_card_activate;

    public static final int declineHeaderSetPin = au.com.afg.R.string.decline_header_set_pin;

    public static final int declineHeaderChangePassword = au.com.afg.R.string.decline_header_change_password;

    public static final int declineHeaderCloseSavingsAccount = au.com.afg.R.string.decline_header_close_savings_account;

    public static final int declineHeaderCma = au.com.afg.R.string.decline_header_cma;

    public static final int declineHeaderDeregister = au.com.afg.R.string.decline_header_deregister;

    public static final int declineHeaderEditBbPayee = au.com.afg.R.string.decline_header_edit_bb_payee;

    public static final int declineHeaderAddBbPayee = au.com.afg.R.string.decline_header_add_bb_payee;

    public static final int declineHeaderUpdateSecurityPreference = au.com.afg.R.string.decline_header_update_security_preference;

    public static final int declineHeaderUcdPhoneNumber = au.com.afg.R.string.decline_header_ucd_phone_number;

    public static final int declineHeaderUcdResidentialAddress = au.com.afg.R.string.decline_header_ucd_residential_address;

    public static final int declineHeaderUcdMailingAddress = au.com.afg.R.string.decline_header_ucd_mailing_address;

    public static final int declineHeaderUcdConsent = au.com.afg.R.string.decline_header_ucd_consent;

    public static final int declineHeaderUcdEmail = au.com.afg.R.string.decline_header_ucd_email;

    public static final int declineHeaderUcd = au.com.afg.R.string.decline_header_ucd;

    public static final int declineHeaderVerifyDevice = au.com.afg.R.string.decline_header_verify_device;

    /**
     * Keeps the resource's snake_case name while most neighbours use camelCase.
     */
    public static final int decline_header_account_name = au.com.afg.R.string.decline_header_account_name;

    public static final int titleWithAccountName = au.com.afg.R.string.title_with_account_name;

    public static final int titleTxnAccountName = au.com.afg.R.string.title_txn_account_name;

    public static final int accounts__composed_account_title = au.com.afg.R.string.accounts__composed_account_title;

    /**
     * Field and resource names differ here (browser_register); searching for one will not find the
     * other.
     */
    public static final int declineBrowserRegister = au.com.afg.R.string.decline_header_browser_register;

    public static final int decline_header_forgot_password = au.com.afg.R.string.decline_header_forgot_password;

    public static final int npp_decline_header_default = au.com.afg.R.string.npp_decline_header_default;

    /**
     * Maps to decline_header_offset_account_opening despite the different field name.
     */
    public static final int offsetAccountOpeningDeny = au.com.afg.R.string.decline_header_offset_account_opening;

    public static final int decline_header_egift_card = au.com.afg.R.string.decline_header_egift_card;

    public static final int decline_header_egift_card_default = au.com.afg.R.string.decline_header_egift_card_default;

    public static final int termDepositAccountOpeningDeny = au.com.afg.R.string.decline_header_term_deposit_opening;

    /**
     * Points at the mfa_account_name resource, not at a resource named account_name.
     */
    public static final int accountName = au.com.afg.R.string.mfa_account_name;

    public static final int cmaJointName = au.com.afg.R.string.cma_joint_name;
}
