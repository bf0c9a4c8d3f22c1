/*
 * Holds every per-user preference as one Gson-mapped object, with each JSON key bound to one
 * nullable field of a MicroDto subtype. Callers read one preference by class through get, or take
 * all of them through toList, which fills each absent one from createDefaultMicro, so, as the
 * branches stand, the list has one entry per field. getName maps a class to the same key string
 * its field is serialized under. All three lookups dispatch on the class's simple name, so adding
 * a preference means adding a field and a matching branch in get, getName and createDefaultMicro,
 * plus a line in toList.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.budgets.model.BudgetListDto
import com.valrevan.service.api.payment.model.ExternalAssetsAndLiabilitiesDto
import com.valrevan.service.api.payment.model.RecentSearchesListDto
import com.valrevan.service.api.payment.model.WallpaperDto
import com.valrevan.service.api.preference.model.dashboard.AllWidgetOrderWrapperDto

@Keep
class AllPreferencesDto {
    /**
     * Each annotation's key must equal the string getName returns for the field's class; the pairs
     * are kept in step by hand, since getName uses string literals rather than these constants.
     */
    @SerializedName(KEY_ACCOUNT_ORDER)
    var accountOrderListDto: AccountOrderListDto? = null

    @SerializedName(KEY_PREFERRED_NAME)
    var preferredNameDto: PreferredNameDto? = null

    @SerializedName(KEY_ACCOUNT_GROUP_LIST)
    var accountGroupListDto: AccountGroupListDto? = null

    @SerializedName(KEY_ACCOUNTS_PINNED)
    var accountPinnedListDto: AccountPinnedListDto? = null

    @SerializedName(KEY_WHATS_NEW_NOTIFICATION_SEEN)
    var whatsNewNotificationSeenDto: WhatsNewNotificationSeenDto? = null

    @SerializedName(KEY_PROFILE_IMAGE)
    var profileImageDto: ProfileImageDto? = null

    @SerializedName(KEY_RECENT_SEARCHES)
    var recentSearchesWrapperDto: RecentSearchesWrapperDto? = null

    @SerializedName(KEY_ASSETS_LIABILITIES)
    var externalAssetsLiabilitiesWrapperDto: ExternalAssetsLiabilitiesWrapperDto? = null

    @SerializedName(KEY_SPENDING_BUDGETS)
    var budgetListWrapperDto: BudgetListWrapperDto? = null

    /**
     * Serialized under KEY_DASHBOARD_ORDER, so the JSON key for this field is
     * dashboard-config-mobile.
     */
    @SerializedName(KEY_DASHBOARD_ORDER)
    var widgetOrderWrapperDto: AllWidgetOrderWrapperDto? = null

    @SerializedName(KEY_IMPORT_PAYEES_COUNT)
    var importPayeesCountDto: ImportPayeesCountDto? = null

    @SerializedName(KEY_WALLPAPER)
    var wallpaperWrapperDto: WallpaperWrapperDto? = null

    @SerializedName(KEY_AML_STATUS)
    var amlStatusDto: AmlStatusDto? = null

    @SerializedName(KEY_NEW_TO_BANK)
    var newToBankStateWrapperDto: NewToBankStateWrapperDto? = null

    @SerializedName(KEY_CARD_MESSAGE)
    var cardMessageConfigWrapperDto: CardMessageConfigWrapperDto? = null

    @SerializedName(KEY_WEALTH_PORTFOLIO_SORT_OPTION)
    var wealthPortfolioSortOptionsDto: WealthPortfolioSortOptionsDto? = null

    @SerializedName(KEY_DASHBOARD_CONFIG_CARDS)
    var dashboardConfigCardsDto: DashboardConfigCardsDto? = null

    @SerializedName(KEY_ACCOUNTS_VISIBILITY)
    var accountsVisibilityDto: AccountsVisibilityDto? = null

    // Every preference, with a default instance in place of each missing one
    fun toList(): List<MicroDto<*>> =
        listOf(
            preferredNameDto ?: createDefaultMicro(PreferredNameDto::class.java),
            accountGroupListDto ?: createDefaultMicro(AccountGroupListDto::class.java),
            accountOrderListDto ?: createDefaultMicro(AccountOrderListDto::class.java),
            accountPinnedListDto ?: createDefaultMicro(AccountPinnedListDto::class.java),
            whatsNewNotificationSeenDto ?: createDefaultMicro(WhatsNewNotificationSeenDto::class.java),
            profileImageDto ?: createDefaultMicro(ProfileImageDto::class.java),
            recentSearchesWrapperDto ?: createDefaultMicro(RecentSearchesWrapperDto::class.java),
            externalAssetsLiabilitiesWrapperDto
                ?: createDefaultMicro(ExternalAssetsLiabilitiesWrapperDto::class.java),
            budgetListWrapperDto ?: createDefaultMicro(BudgetListWrapperDto::class.java),
            widgetOrderWrapperDto ?: createDefaultMicro(AllWidgetOrderWrapperDto::class.java),
            importPayeesCountDto ?: createDefaultMicro(ImportPayeesCountDto::class.java),
            wallpaperWrapperDto ?: createDefaultMicro(WallpaperWrapperDto::class.java),
            amlStatusDto ?: createDefaultMicro(AmlStatusDto::class.java),
            newToBankStateWrapperDto ?: createDefaultMicro(NewToBankStateWrapperDto::class.java),
            cardMessageConfigWrapperDto ?: createDefaultMicro(CardMessageConfigWrapperDto::class.java),
            wealthPortfolioSortOptionsDto ?: createDefaultMicro(WealthPortfolioSortOptionsDto::class.java),
            dashboardConfigCardsDto ?: createDefaultMicro(DashboardConfigCardsDto::class.java),
            accountsVisibilityDto ?: createDefaultMicro(AccountsVisibilityDto::class.java),
        ).filterNotNull()

    /**
     * Returns the field whose class has the same simple name as micro, or null when that
     * preference was not in the JSON or the class matches no branch. The final cast is unchecked
     * under erasure; it holds because each branch returns the field of exactly the type named in
     * it. Example: get(AmlStatusDto::class.java) yields amlStatusDto, which stays null when
     * missing rather than being replaced by a default as in toList.
     */
    operator fun <M : MicroDto<*>> get(micro: Class<M>) =
        when (micro.simpleName) {
            PreferredNameDto::class.java.simpleName -> preferredNameDto
            AccountGroupListDto::class.java.simpleName -> accountGroupListDto
            AccountOrderListDto::class.java.simpleName -> accountOrderListDto
            AccountPinnedListDto::class.java.simpleName -> accountPinnedListDto
            WhatsNewNotificationSeenDto::class.java.simpleName -> whatsNewNotificationSeenDto
            ProfileImageDto::class.java.simpleName -> profileImageDto
            RecentSearchesWrapperDto::class.java.simpleName -> recentSearchesWrapperDto
            ExternalAssetsLiabilitiesWrapperDto::class.java.simpleName -> externalAssetsLiabilitiesWrapperDto
            BudgetListWrapperDto::class.java.simpleName -> budgetListWrapperDto
            AllWidgetOrderWrapperDto::class.java.simpleName -> widgetOrderWrapperDto
            ImportPayeesCountDto::class.java.simpleName -> importPayeesCountDto
            WallpaperWrapperDto::class.java.simpleName -> wallpaperWrapperDto
            AmlStatusDto::class.java.simpleName -> amlStatusDto
            NewToBankStateWrapperDto::class.java.simpleName -> newToBankStateWrapperDto
            CardMessageConfigWrapperDto::class.java.simpleName -> cardMessageConfigWrapperDto
            WealthPortfolioSortOptionsDto::class.java.simpleName -> wealthPortfolioSortOptionsDto
            DashboardConfigCardsDto::class.java.simpleName -> dashboardConfigCardsDto
            AccountsVisibilityDto::class.java.simpleName -> accountsVisibilityDto
            else -> null
        } as M?

    companion object {
        // Gives the key under which a preference class is stored, matching the @SerializedName key
        // of its field; for example AllWidgetOrderWrapperDto maps to dashboard-config-mobile, the
        // value of KEY_DASHBOARD_ORDER. Returns null for any class outside the eighteen listed.
        fun <M : MicroDto<*>> getName(micro: Class<M>): String? =
            when (micro.simpleName) {
                PreferredNameDto::class.java.simpleName -> "preferred-name"
                AccountGroupListDto::class.java.simpleName -> "account-group-list"
                AccountOrderListDto::class.java.simpleName -> "account-order"
                AccountPinnedListDto::class.java.simpleName -> "accounts-pinned"
                WhatsNewNotificationSeenDto::class.java.simpleName -> "whats-new-notification-seen"
                ProfileImageDto::class.java.simpleName -> "profile-image"
                RecentSearchesWrapperDto::class.java.simpleName -> "recent-searches"
                ExternalAssetsLiabilitiesWrapperDto::class.java.simpleName -> "assets-liabilities"
                BudgetListWrapperDto::class.java.simpleName -> "spending-budget"
                AllWidgetOrderWrapperDto::class.java.simpleName -> "dashboard-config-mobile"
                ImportPayeesCountDto::class.java.simpleName -> "import-payees-count"
                WallpaperWrapperDto::class.java.simpleName -> "wallpaper-config"
                AmlStatusDto::class.java.simpleName -> "aml-verified"
                NewToBankStateWrapperDto::class.java.simpleName -> "new-to-bank"
                CardMessageConfigWrapperDto::class.java.simpleName -> "card-message"
                WealthPortfolioSortOptionsDto::class.java.simpleName -> "wealth-portfolio-sort-option"
                DashboardConfigCardsDto::class.java.simpleName -> "dashboard-config-cards"
                AccountsVisibilityDto::class.java.simpleName -> "accounts-visibility"
                else -> null
            }

        // Creates an instance of the given preference holding its default value, or null for an unknown type
        @JvmStatic
        @Throws(Exception::class)
        fun <O, M : MicroDto<O>> createDefaultMicro(className: Class<M>): M? {
            // Class.newInstance needs an accessible no-argument constructor and passes on any
            // exception that constructor throws. It runs before the type check, so an unknown
            // class is still constructed, and can still throw, before null is returned below.
            val defaultValue: MicroDto<*> = className.newInstance()
            when (className.simpleName) {
                // The name and image preferences default to an empty string rather than null.
                PreferredNameDto::class.java.simpleName -> (defaultValue as PreferredNameDto).value = ""
                ProfileImageDto::class.java.simpleName -> (defaultValue as ProfileImageDto).value = ""
                // The recent-searches default wraps a list object whose inner list is a fresh
                // empty ArrayList, so readers get zero searches instead of a null list.
                RecentSearchesWrapperDto::class.java.simpleName -> {
                    val recentSearchesListDto = RecentSearchesListDto()
                    recentSearchesListDto.recentSearches = ArrayList()
                    (defaultValue as RecentSearchesWrapperDto).value = recentSearchesListDto
                }
                // These four types keep whatever value their own constructor leaves. The empty
                // branch exists only so they reach the timestamp step below instead of the
                // null-returning else.
                AccountOrderListDto::class.java.simpleName,
                    AccountGroupListDto::class.java.simpleName,
                    AccountPinnedListDto::class.java.simpleName,
                    WhatsNewNotificationSeenDto::class.java.simpleName,
                -> {
                }
                ExternalAssetsLiabilitiesWrapperDto::class.java.simpleName -> (defaultValue as ExternalAssetsLiabilitiesWrapperDto).value =
                    ExternalAssetsAndLiabilitiesDto()
                BudgetListWrapperDto::class.java.simpleName -> (defaultValue as BudgetListWrapperDto).value =
                    BudgetListDto()
                // Three types (this one, new-to-bank and card-message) are set to null explicitly,
                // so their default instance exists but carries no value.
                AllWidgetOrderWrapperDto::class.java.simpleName -> (defaultValue as AllWidgetOrderWrapperDto).value =
                    null
                // Worked case: createDefaultMicro(ImportPayeesCountDto::class.java) returns an
                // instance with value 0 and timeStamp 0.
                ImportPayeesCountDto::class.java.simpleName -> (defaultValue as ImportPayeesCountDto).value = 0
                WallpaperWrapperDto::class.java.simpleName -> (defaultValue as WallpaperWrapperDto).value =
                    WallpaperDto()
                // The AML default is true, so a user with no stored aml-verified entry reads true
                // in the list from toList.
                AmlStatusDto::class.java.simpleName -> (defaultValue as AmlStatusDto).value = true
                NewToBankStateWrapperDto::class.java.simpleName -> (defaultValue as NewToBankStateWrapperDto).value =
                    null
                CardMessageConfigWrapperDto::class.java.simpleName -> (defaultValue as CardMessageConfigWrapperDto).value =
                    null
                // The three map-valued preferences default to emptyMap(), a read-only empty map,
                // so a caller that wants to add entries must copy it first.
                WealthPortfolioSortOptionsDto::class.java.simpleName -> (defaultValue as WealthPortfolioSortOptionsDto).value =
                    emptyMap()
                DashboardConfigCardsDto::class.java.simpleName -> (defaultValue as DashboardConfigCardsDto).value =
                    emptyMap()
                AccountsVisibilityDto::class.java.simpleName -> (defaultValue as AccountsVisibilityDto).value =
                    emptyMap()
                else -> return null
            }
            // Every known type reaches this line, so every default carries timeStamp 0, whatever
            // its constructor set.
            defaultValue.timeStamp = 0
            // The cast back to M is unchecked; it holds because defaultValue was created from
            // className itself.
            return defaultValue as M
        }

        // These constants feed the @SerializedName annotations above. Their values repeat the
        // literals in getName, so a key change must be made in both places.
        const val KEY_ACCOUNTS_PINNED = "accounts-pinned"
        const val KEY_ACCOUNTS_VISIBILITY = "accounts-visibility"
        const val KEY_ACCOUNT_GROUP_LIST = "account-group-list"
        const val KEY_ACCOUNT_ORDER = "account-order"
        const val KEY_AML_STATUS = "aml-verified"

        const val KEY_ASSETS_LIABILITIES = "assets-liabilities"

        const val KEY_CARD_MESSAGE = "card-message"
        const val KEY_DASHBOARD_CONFIG_CARDS = "dashboard-config-cards"
        const val KEY_DASHBOARD_ORDER = "dashboard-config-mobile"
        const val KEY_IMPORT_PAYEES_COUNT = "import-payees-count"
        const val KEY_NEW_TO_BANK = "new-to-bank"

        const val KEY_PAYMENT_TEMPLATE = "payment-templates"

        const val KEY_PREFERRED_NAME = "preferred-name"
        const val KEY_PROFILE_IMAGE = "profile-image"

        const val KEY_RECENT_SEARCHES = "recent-searches"

        const val KEY_SPENDING_BUDGETS = "spending-budget"

        const val KEY_WALLPAPER = "wallpaper-config"

        const val KEY_WEALTH_PORTFOLIO_SORT_OPTION = "wealth-portfolio-sort-option"
        const val KEY_WHATS_NEW_NOTIFICATION_SEEN = "whats-new-notification-seen"
    }
}
