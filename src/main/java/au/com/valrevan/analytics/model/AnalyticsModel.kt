/*
 * Sends one-off dashboard tile analytics events for a list of view items and remembers which tile
 * kinds were already reported. pushAccountAnalytics reads the stored UiFlags from the reactive
 * cache under a fixed key, or starts from fresh flags, and passes them with the item list to
 * updateAnalyticsStatus. It then writes the returned flags back, so later calls skip any category
 * whose flag is already set. Each UiFlags field marks one tile category, and the private event
 * classes supply each event's name and parameters.
 */
package au.com.valrevan.analytics.model

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.view.item.AnnouncementItem
import au.com.valrevan.dashboard.view.item.NetPositionItem
import au.com.valrevan.openaccount.view.item.OpenAccountHintItem
import au.com.valrevan.ui.Accounts.adapter.summary.AccountItem
import au.com.valrevan.ui.Accounts.adapter.summary.CreditCardStatementItem
import au.com.valrevan.ui.Accounts.adapter.summary.HeaderAccountItem

import analytics.AnalyticsTracker
import analytics.AnalyticsEvent

import app.common.SchedulerProvider as RequestScheduler

import app.accounts.AccountHelper

import io.reactivex.Single

import app.cache.Cache
import app.cache.ReactiveCache

import app.statement.AccountStatementListHelper
import events.AnalyticsEvent.OpenAccountTile

import java.math.BigDecimal

import io.reactivex.functions.BiFunction
import option.Option

import app.tracking.UiFlags

class AnalyticsModel(
    private val mAnalytics: AnalyticsTracker,
    private val mRequestScheduler: RequestScheduler,
    cache: Cache) {

  /**
   * Wraps the injected cache; the flags live here between calls to pushAccountAnalytics.
   */
  private val mObservableCache = ReactiveCache(cache)

  /**
   * Works through the UiFlags fields in a fixed order: active for announcements, visible for
   * account rows, enabled for net position, selected for the summary, expanded for credit card
   * statements and locked for open account hints. For each field still false it tracks events for
   * the matching item type and usually sets the field. It changes and returns the same status
   * object it was given.
   */
  private fun updateAnalyticsStatus(status: UiFlags, viewItemList: List<BaseItem<*, *>>): UiFlags {

    if (!status.active) {
      // return@run leaves the run block on the first pass through the loop, so only the first
      // AnnouncementItem is tracked; a null title is sent as an empty string.
      run {
        viewItemList.asSequence().filterIsInstance<AnnouncementItem>().forEach { announcementItem ->
          mAnalytics.track(
              AnnouncementTile(announcementItem.item.title ?: "")
          )
          return@run
        }
      }
      // Set even when the list had no announcement, so an announcement in a later list is never
      // reported; visible, enabled and locked below behave the same way.
      status.active = true
    }

    if (!status.visible) {
      // One event per account row; productType must be non-null because !! throws otherwise, and
      // missing available funds are reported as zero.
      viewItemList.filterIsInstance<AccountItem>().forEach { accountItem ->
        val account = accountItem.account
        mAnalytics.track(
            AccountTile(account.product.productType!!, account.card != null,
                AccountHelper.getAvailableFunds(account) ?: BigDecimal.ZERO,
                account.rewardsName)
        )
      }
      status.visible = true
    }

    if (!status.enabled) {
      viewItemList.filterIsInstance<NetPositionItem>().forEach { netPositionItem ->
        val netPosition = netPositionItem.netPosition
        mAnalytics.track(
            NetPositionTile(netPosition.totalAssets ?: BigDecimal.ZERO,
                netPosition.totalLiabilities ?: BigDecimal.ZERO,
                netPosition.netPosition ?: BigDecimal.ZERO)
        )
      }
      status.enabled = true
    }

    // Counts rows and group headers in one pass; for example [Header, Account, Account, Header,
    // Account] gives 3 accounts and 2 groups.
    if (!status.selected) {
      var accountsCount = 0
      var accountGroupCount = 0
      viewItemList.forEach { viewItem ->
        if (viewItem is AccountItem) {
          accountsCount++
        } else if (viewItem is HeaderAccountItem) {
          accountGroupCount++
        }
      }

      // The flag is set only when at least one account was seen, so a list with no accounts is
      // checked again on the next call.
      if (accountsCount > 0) {
        mAnalytics.track(AccountSummary(accountsCount, accountGroupCount))
        status.selected = true
      }
    }

    if (!status.expanded) {
      viewItemList.filterIsInstance<CreditCardStatementItem>().forEach { createCardStatementItem ->
        val ccs = AccountStatementListHelper(createCardStatementItem.item)
        mAnalytics.track(CreditCardStatementTile(ccs.closingBalanceLeft, ccs.closingBalance))
        // Set inside the loop, so the flag stays false when there are no statement items; every
        // statement item present is tracked.
        status.expanded = true
      }
    }

    if (!status.locked) {
      viewItemList.filterIsInstance<OpenAccountHintItem>().forEach { _ ->
        mAnalytics.track(OpenAccountTile())
      }
      status.locked = true
    }

    return status
  }

  /**
   * Zips the cached flags with the given list, so the update runs once both are available; the
   * Single emits the updated flags.
   */
  fun pushAccountAnalytics(itemList: List<BaseItem<*, *>>): Single<UiFlags> {
    return Single.zip(mObservableCache.watchOptional(UiFlags::class.java, ANALYTICS_STATUS),
        Single.just(itemList),
        BiFunction<Option<UiFlags>, List<BaseItem<*, *>>, UiFlags> { lastEvent, newList ->
          val status = lastEvent.get() ?: UiFlags()
          updateAnalyticsStatus(status, newList)
        })
        .doOnSuccess(
            mObservableCache.valuePutter(ANALYTICS_STATUS))
        .subscribeOn(
            mRequestScheduler.getScheduler("pushAccountAnalytics")
        )
  }

  /**
   * Each event class passes its fixed event name to AnalyticsEvent and adds its parameters in init
   * when constructed.
   */
  private inner class AccountSummary(accounts: Int, accountGroup: Int) : AnalyticsEvent("Dashboard - Tile - Accounts summary") {
    init {
      addParameter("number of accounts", accounts)
      addParameter("number of account groups", accountGroup)
    }
  }

  private inner class AccountTile(productType: String, accountLinked: Boolean, balance: BigDecimal, rewardProgram: String?) : AnalyticsEvent("Dashboard - Tile - Account row") {
    init {
      addParameter("Product type", productType)
      addParameter("Has linked card", accountLinked)
      addParameter("Balance", balance)
      // The reward program parameter is added only when a program name exists.
      rewardProgram?.let {
        addParameter("Reward program", rewardProgram)
      }
    }
  }

  private inner class NetPositionTile(totalAssets: BigDecimal, totalLiabilities: BigDecimal, netPosition: BigDecimal) : AnalyticsEvent("Dashboard - Tile - Net position") {
    init {
      addParameter("internalNetPosition", netPosition)
      addParameter("internalLiabilities", totalLiabilities)
      addParameter("internalAssets", totalAssets)
    }
  }

  private inner class AnnouncementTile(title: String) : AnalyticsEvent("Dashboard - Tile - Announcement") {
    init {
      addParameter("Title", title)
    }
  }

  /**
   * Called with the statement's closingBalanceLeft as lowestPaymentDue, which is sent under
   * "Remaining".
   */
  private inner class CreditCardStatementTile(lowestPaymentDue: BigDecimal, closingBalance: BigDecimal) : AnalyticsEvent("Dashboard - Tile - Credit card reminder") {
    init {
      addParameter("Remaining", lowestPaymentDue)
      addParameter("Closing balance", closingBalance)
    }
  }

  companion object {
    private const val ANALYTICS_STATUS = "analytics_status"
    private const val CREDIT_CARD_BILL_REMINDER = "Dashboard - Tile - Credit card reminder"
    private const val DASHBOARD_ACCOUNTS_SUMMARY = "Dashboard - Tile - Accounts summary"
    private const val EVENT_DASHBOARD_ACCOUNT_TILE_LOADED = "Dashboard - Tile - Account row"
    private const val EVENT_DASHBOARD_ANNOUNCEMENT = "Dashboard - Tile - Announcement"
    private const val EVENT_DASHBOARD_NET_POSITION = "Dashboard - Tile - Net position"
    private const val PARAM_CLOSING_BALANCE = "Closing balance"
    private const val PARAM_DASHBOARD_ANNOUNCEMENT_TITLE = "Title"
    private const val PARAM_NET_POSITION_ASSETS = "internalAssets"
    private const val PARAM_NET_POSITION_LIABILITIES = "internalLiabilities"
    private const val PARAM_NET_POSITION_TOTAL = "internalNetPosition"
    private const val PARAM_REMAINING = "Remaining"
    private const val PARAM_TYPE_ACCOUNT_BALANCE = "Balance"
    private const val PARAM_TYPE_ACCOUNT_HAS_LINKED_CARD = "Has linked card"
    private const val PARAM_TYPE_ACCOUNT_PRODUCT_TYPE = "Product type"
    private const val PARAM_TYPE_ACCOUNT_REWARD_PROGRAM = "Reward program"
    private const val PARAM_TYPE_NUMBER_OF_ACCOUNTS = "number of accounts"
    private const val PARAM_TYPE_NUMBER_OF_GROUPS = "number of account groups"
  }
}
