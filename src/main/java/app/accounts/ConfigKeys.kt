/*
 * Holds the configuration key names and a three-value protection mode whose labels are lowercase
 * strings.
 */
package app.accounts

object ConfigKeys {
    private val KEYS = arrayOf(
            "budgets_suggestions_blacklist",
            "card_message_time_to_live",
            "app_force_upgrade",
            "open_savings_account",
            "widget_products_map",
            "widgets_mobile",
            "disclaimers",
            "dual_auth_signature_types",
            "suppliers_list",
            "linx_outgoing_bsb",
            "attachment_maximum_size_kb",
            "multi_select_config",
            "npp_white_list",
            "parallel_load_get_account",
            "payment_feedback_trigger",
            "prompt_authenticator_frequency",
            "purchase_ticket_plane_rule",
            "redeem_rewards_one_day",
            "security_alert_type",
            "mbo_pending_activity_challenge_method",
            "travel_mode_footer",
            "travel_plan_geofence_trigger_list",
            "travel_mode_title_format",
            "travel_plan_article_list",
            "two_fa_exempt_default_daily_limit",
            "wallpaper",
            "repayment_config"
    )

    val keys: Array<String>
        get() = KEYS

    /**
     * Each constant carries its lowercase name as label, e.g. BLOCK has label "block".
     */
    enum class ProtectionMode(val label: String) {
        NONE("none"),
        DETECT("detect"),
        BLOCK("block")
    }
}
