/*
 * Holds the analytics names for the account details screen and the event classes that send them.
 * Each class passes a fixed name, or the title with an account name appended, to the analytics
 * base types.
 */
package app.analytics4

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView

internal object AccountStrings {
    @JvmStatic
    val accountDetailsTitle = "Account details"

    private val rewardsActionTitle = "Account details - Action - Rewards"
    private val fabMarketplaceTitle = "Account details - FAB - Marketplace"
    @JvmStatic
    val tabMarketplaceTitle = "Account details - TAB - Marketplace"
    @JvmStatic
    val attachmentActionTitle = "open attachment in account details"

    /**
     * The screen name has the form "Account details - <account name>".
     */
    class AccountNamedEvent(accountName: String) : AnalyticsScreenView("$accountDetailsTitle - $accountName")
    class AttachmentActionEvent : AnalyticsEvent(attachmentActionTitle)
    class TabMarketplaceEvent : AnalyticsEvent(tabMarketplaceTitle)
}
