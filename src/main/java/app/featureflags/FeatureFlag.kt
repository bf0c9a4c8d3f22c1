/*
 * Defines each feature flag as an enum constant with a string key, a boolean default state and an
 * optional free-text description. The key string is separate from the constant name, and several
 * keys differ from their names. Anything that matches flags by key must therefore use the strings
 * written here, not the constant names. One key, ANDROID_PAY's, comes from DashboardTile rather
 * than a literal.
 */
package app.featureflags

/**
 * description defaults to null, so only constants that pass a third argument carry text.
 * isEnabledByDefault is fixed per constant and cannot change at runtime.
 */
enum class FeatureFlag(
  val key: String,
  val isEnabledByDefault: Boolean,
  val description: String? = null
) {
  /**
   * Most constants default to true. The false ones are mainly debug, security and migration
   * toggles such as DEBUG_SHOW_PUSH_DETAILS, SSL_PINNING and TOWER_MIGRATION.
   */
  ACCOUNT_CLOSURE("account_closure", true),

  /**
   * The description is plain text kept next to the flag. Nothing in this enum reads it.
   */
  ACCOUNT_GROUP_MIGRATION("account_group_migration", true,
    "Enables the account group migration and `Bank accounts` to `Accounts`"),

  ACCOUNT_INFO_CAN_EDIT_MATURITY("edit_maturity", true),

  ACCOUNT_REPORTS("account_reports", true),

  ACCOUNT_STATEMENTS("account_statements", true),

  /**
   * The key is DashboardTile.ANDROID_PAY.route, which is "androidPay" in camel case, unlike the
   * snake_case keys around it. Editing that tile route silently changes this key.
   */
  ANDROID_PAY(DashboardTile.ANDROID_PAY.route, true),

  ANDROID_PAY_PUSH_PROVISIONING_CREDIT_VISA_ACTIVATED("push_prov_credit_visa_activated", true),

  ANDROID_PAY_CREDIT_VISA_UNACTIVATED("push_prov_credit_visa_unactivated", true),

  ANDROID_PAY_PUSH_PROVISIONING_DEBIT_MASTER_ACTIVATED("push_prov_debit_master_activated", true),

  ANDROID_PAY_DEBIT_MASTER_UNACTIVATED("push_prov_debit_master_unactivated", true),

  APP_SET_UP("app_set_up", true),

  AUTO_LOGIN("Auto login", false),

  AVAILABLE_CASH_BALANCE("available_cash_balance", true),

  BSA("bsa", true),

  BROWSER_REGISTRATION("browser_registration", true),

  CARD_ACTION_ACTIVATE("card_action_activate", true),

  CARD_ACTION_CHANGE_PIN("card_action_change_pin", true),

  CARD_ACTION_INCLUDES_DEVICE_TOKEN(
    "card_action_include_device_token", false),

  CARD_ACTION_LOCK("card_action_lock", true),

  CARD_ACTION_UNLOCK("card_action_unlock", true),

  CARD_SKIP_2FA_CHECK("card_skip_2fa", false),

  CDR("cdr", true),

  CDR_JOINT("cdr_joint", true, "show CDR disclosure option for joint account on Account Details screen."),

  CHANGE_PASSWORD("change_password", true),

  COMMON_PASSWORD("common_password", true),

  CONTACT_US("contact_us", true),

  CREDIT_CARD_CLOSURE("credit_card_closure", true),

  CREDIT_CARD_REPAYMENT("credit_card_repayment", true),

  /**
   * This key is "car_loan_repayment", an independent string from
   * DashboardTile.CAR_LOAN_REPAYMENT's "carLoanRepayment" route. The two are not linked by code.
   */
  CAR_LOAN_REPAYMENT("car_loan_repayment", true),

  DIRECT_DEBIT_FOR_HOME_LOAN("direct_debit_for_home_loan", true),

  DEBUG_SHOW_PUSH_DETAILS("debug_show_push_notification_string", false),

  /**
   * The key carries a "_v2" suffix that the constant name lacks.
   */
  DEVICE_MANAGEMENT("device_management_v2", true),

  DISABLE_AKAMAI("disable_akamai_bot", false),

  DISABLE_TRUE_TIME("disable_true_time", false),

  /**
   * The key names a credit-card reminder statement, not a generic download, so search by key when
   * tracing this flag.
   */
  DOWNLOAD_STATEMENT("cc_reminder_statement", true),

  DRIVER_LICENSE_CARD_NUMBER("driver_license_card_number", true,
    "To show driver license card number in EV step for NTB application flow"),

  EMPTY_STATE_CARDS("empty_state_card_screen", true),

  FORGOTTEN_MAC("forgotten_mac", true),

  FORGOTTEN_PASSWORD("forgotten_password", true),

  LOCATION_PERMISSION("location_permission", true),

  VALREVAN_CONNECT("valrevan_connect", true),

  MAC_LEVEL_DAILY_LIMIT("mac_level_daily_limit", false),

  MARKETPLACE("marketplace", true),

  MARKETPLACE_CUSTOM("marketplace_custom_card", true),

  MARKETPLACE_ARCHIVE("marketplace_archive", true),

  MANAGE_MULTIPLE_USER_ACCOUNTS("manage_multiple_user_accounts", true),

  MEDALLIA_FEEDBACK("medallia_feedback", true),

  MEDALLIA_SHOW_CALL_BACK("medallia_show_call_back", true),

  MERCHANT_LOGO("merchant_logo", true),

  MFA_CHALLENGE("mfa_challenge", true),

  MFA_CHALLENGE_SAME_DEVICE("mfa_challenge_same_device", true),

  MIMS_AD_HOC_STATEMENTS("mims_ad_hoc_statements", true),

  MULTI_SELECT("multi_select", true),

  NOTIFICATION_CENTRE("notification_centre", true),

  NOTIFICATION_HISTORY("notification_history", true),

  NOTIFICATION_HISTORY_TO_TRANSACTION_DETAILS(
    "notification_history_to_transaction_details", true),

  NPP("npp", true),

  NPP_MAKE_PAYMENTS("npp_make_payment", true),

  NPP_USE_WHITELIST("npp_use_white_list", false),

  NTB("ntb", true),

  NTB_DEBIT_CARD_POLLING("ntb_debit_card_polling", true),

  OPEN_ACCOUNT("open_account", true),

  ONECLICK_OFFSET("oneclick_offset", true),

  ONECLICK_SAVINGS_ACCOUNT_CLOSURE("oneclick_savings_account_closure", true),

  /**
   * The description documents both states. Off also hides the term-deposit tile on the offers
   * page, not just the one-click flow.
   */
  ONECLICK_TERM_DEPOSIT("oneclick_term_deposit", true,
    "true: enables 1click TD and shows TD tile in offers page, false: disables 1click TD and hides TD tile in offers page"),

  OPTIMISE_REFRESH_ACCOUNT("optimise_refresh_account", false),

  OVERRIDE_DEFAULT_GROUP_NAME("override_default_group_name", false),

  PATCH_DEVICE_NAME("patch_device_name", true),

  PAYMENTS_ADDITIONAL_INFO("payments_additional_info", true),

  PAYMENT_CATEGORY_PREDICTION("payment_category_prediction", true),

  /**
   * The key "enable_payment_feedback" shares no words with the constant name, and the flag is off
   * by default.
   */
  PAYMENTS_V2_FEEDBACK("enable_payment_feedback", false),

  /**
   * PROFILE_V2 and PROFILE_V2_EDIT map to "new_profile_mode" keys rather than anything containing
   * "v2".
   */
  PROFILE_V2("new_profile_mode", true),

  PROFILE_V2_EDIT("new_profile_mode_edit", true),

  PROMOTE_AUTHENTICATOR("promote_authenticator", true),

  PRODUCT_OFFERS("product_offers", true),

  PUSH_NOTIFICATION("push_notifications", true),

  PUSH_NOTIFICATION_CUSTOMISE("customise_notification", true),

  PUSH_NOTIFICATION_SETTINGS_BY_ACCOUNT("customise_notification_account_level", true),

  PUSH_NOTIFICATION_TO_TRANSACTION_DETAILS(
    "push_notification_to_transaction_details", true),

  ROLLING_BALANCE("rolling_balance", true),

  SEND_TO_SUMO_LOGIC("send_to_sumo_logic", true),

  SHOW_BDAY_ANNIVERSARY("show_birthday_anniversary", true,
    "Show 'celebrating birthday' / 'our first/second year together' titles and animations on dashboard"),

  SHOW_DEMO_ACCESS("show_demo_mode", true,
    "Show 'Don't have an account yet? Try our demo account now' on the 'Examplebank ID/Password/Log in' screen"),

  SHOW_INVESTMENT_ACCOUNT_DETAILS("show_investment_account_details", true),

  SCREENSHOT_ALLOWED("screenshot_allowed", true),

  SSL_PINNING("ssl_pinning", false),

  STANDARD_SECURITY_LEVEL_REMOVAL("standard_security_level_removal", true),

  STATEMENTS_ON_THE_FLY_CUSTOM_DATE("statements_on_the_fly_custom_date", true),

  TOWER_MIGRATION("tower_migration", false),

  EMAIL_RECEIPT("email_receipts", true),

  TAM_USE_V4("tam_use_v4", false),

  TERM_DEPOSIT_MIN_AMOUNT("term_deposit_min_amount", true,
    "true: enable minimum amount check; false: we don't enable that and user can enter any amount"),

  /**
   * The key refers to a v4 transactions endpoint, while the constant describes token pagination.
   * Both names identify the same flag.
   */
  TRANSACTION_API_TOKEN_PAGINATION("transactions_endpoint_v4", true),

  TRANSACTION_DETAILS_CONTACT_MERCHANT("transaction_details_contact_merchant", true),

  TRAVEL_PLAN("travel_plan", true),

  TRAVEL_PLAN_GEOFENCING_TRIGGER("travel_plan_geofencing_trigger", true),

  /**
   * The key "geofence_mac_logging" differs entirely from the constant name.
   */
  TRAVEL_PLAN_GEOFENCING_EXTRA_ANALYTICS("geofence_mac_logging", true),

  TRAVEL_PLAN_GEOFENCING_TRIGGER_DEBUG_MODE(
    "travel_plan_geofencing_trigger_debug_mode", true),

  TRAVEL_PLAN_SUGGESTION("travel_plan_suggestion", true),

  TRAVEL_MODE("travel_mode", true),

  TRAVEL_MODE_CURRENCY_EXCHANGE_RATE("travel_mode_currency_exchange_rate", true),

  UNLOCK_MAC("unlock_mac", true),

  /**
   * Off by default. Its key "verify_aml" is unrelated to DashboardTile.VERIFY_AML's route
   * "amlStatus".
   */
  VERIFY_AML("verify_aml", false),

  WEALTH_ASSET_ALLOCATION("wealth_asset_allocation", true),

  WEALTH_DETAILS("wealth_details", true),

  WEALTH_BALANCE_HISTORY("wealth_balance_history", true),

  WEALTH_DETAILS_GROWTH_SCREEN("wealth_details_growth", true),

  WEALTH_SMA("wealth_sma", true),

  /**
   * The semicolon ends the entry list, and any members added to the enum must follow it.
   */
  WHATS_NEW("whats_new", true);
}
