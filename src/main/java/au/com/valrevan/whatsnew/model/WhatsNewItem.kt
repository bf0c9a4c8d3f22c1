/*
 * An immutable, Serializable description of one What's New entry that holds resource names as
 * strings, plus the known entry ids.
 */
package au.com.valrevan.whatsnew.model

import androidx.annotation.StringDef

import java.io.Serializable

/**
 * Only id and the three text resource names are required; an entry is enabled and unseen unless
 * stated.
 */
data class WhatsNewItem(
    val id: String,
    val titleResName: String,
    val subTitleResName: String,
    val messageResName: String,
    val actionResName: String? = null,
    val backgroundLayoutRes: String? = null,
    val foregroundLayoutRes: String? = null,
    val foregroundImageRes: String? = null,
    val isFeatureEnabled: Boolean = true,
    val hasSeen: Boolean = false
) : Serializable {

    companion object {
        const val WHATS_NEW_ACC_GROUPS_MIGRATION = "whatsNewAccountGroupsMigration"
        const val WHATS_NEW_LIGHT_DARK_MODE = "whatsNewLightDarkMode"
        const val WHATS_NEW_NEW_PAYMENTS_FLOW = "whatsNewNewPaymentsFlow"
        const val WHATS_NEW_BROWSER_REGO = "whatsNewBrowserRego"
        const val WHATS_NEW_WALL_PAPER = "whatsNewWallPaper"

        /**
         * Lint limits String values annotated with WhatsNewId to these five constants; SOURCE
         * retention keeps the check out of compiled code.
         */
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(
            WHATS_NEW_ACC_GROUPS_MIGRATION,
            WHATS_NEW_LIGHT_DARK_MODE,
            WHATS_NEW_NEW_PAYMENTS_FLOW,
            WHATS_NEW_BROWSER_REGO,
            WHATS_NEW_WALL_PAPER
        )
        annotation class WhatsNewId
    }
}
