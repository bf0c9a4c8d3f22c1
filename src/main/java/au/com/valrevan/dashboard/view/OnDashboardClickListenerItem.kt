/*
 * Connects each dashboard card callback (accounts, statements, budgets, categories, login seek
 * bar, quick actions, dual-auth payments, account applications and resume payment) to exactly one
 * HomePresenter method. The presenter method names often differ from the event names, so follow
 * the mapping here rather than the names when you trace an action. Every argument is passed to the
 * presenter unchanged, except that onClickSeeMoreAboutLoyaltyTier drops its position. The class is
 * abstract, so any callbacks that are not overridden here are left to subclasses.
 */
package au.com.valrevan.dashboard.view

import android.view.View
import android.widget.TextView
import app.views.MenuClickListener
import au.com.valrevan.budget.view.holder.BudgetSummaryViewHolder
import au.com.valrevan.budget.view.holder.SuggestedBudgetsViewHolder
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.dashboard.view.holder.LoginSeekBarViewHolder
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.transaction.view.holder.CategoriesSummaryViewHolder
import au.com.valrevan.travelmode.view.holder.QuickActionsViewHolder
import au.com.valrevan.ui.Accounts.adapter.summary.holder.AccountSummaryListener
import au.com.valrevan.ui.Accounts.adapter.summary.holder.AccountViewHolder
import au.com.valrevan.ui.Accounts.adapter.summary.holder.CreditCardStatementViewHolder
import au.com.valrevan.ui.Accounts.adapter.summary.holder.DualAuthApproverViewHolder
import au.com.valrevan.ui.Accounts.adapter.summary.holder.DualAuthOwnerViewHolder
import au.com.valrevan.ui.Accounts.adapter.summary.holder.LoyaltyTierSummaryViewHolder
import au.com.valrevan.ui.Accounts.adapter.summary.holder.OpenAccountViewHolder
import au.com.valrevan.ui.Accounts.adapter.summary.holder.ResumePaymentViewHolder
import au.com.valrevan.ui.Accounts.adapter.summary.holder.DalraVanViewHolder
import dashboard4.HomePresenter

abstract class OnDashboardClickListenerItem(val mPresenter: HomePresenter) :
  OnItemClickDashboardItem, OnItemClickDashboardItem.ExpandListener, OpenAccountViewHolder.OpenAccountListener,
  MenuClickListener, LoyaltyTierSummaryViewHolder.SeeMoreListener, CreditCardStatementViewHolder.StatementActionListener,
  CategoriesSummaryViewHolder.CategoryNodeListener,
  LoginSeekBarViewHolder.LoginSeekBarCallbacks, QuickActionsViewHolder.QuickActionListener,
  DualAuthApproverViewHolder.DualAuthActionListener,
  DualAuthOwnerViewHolder.DualAuthRequestListener, BudgetSummaryViewHolder.BudgetSummaryListener,
  SuggestedBudgetsViewHolder.AddBudgetListener, AccountViewHolder.AccountActionListener,
  AccountSummaryListener, ResumePaymentViewHolder.ResumePaymentListener, DalraVanViewHolder.DalraVanListener {

  /**
   * A swipe that dismisses a group passes its tag to onSearchQueryChanged.
   */
  override fun onGroupSwipedToDismiss(groupTag: String) {
    mPresenter.onSearchQueryChanged(groupTag)
  }

  override fun onSwipedToDismiss(position: Int) {
    mPresenter.onIndexChanged(position)
  }

  override fun onClickMenu(position: Int) {
    mPresenter.onPositionChanged(position)
  }

  override fun onClick(position: Int) {
    mPresenter.onPageSelected(position)
  }

  override fun onClickExpand(position: Int, expanded: Boolean) {
    mPresenter.onCheckedChanged(position, expanded)
  }

  /**
   * The position is ignored; the presenter receives no argument.
   */
  override fun onClickSeeMoreAboutLoyaltyTier(position: Int) {
    mPresenter.onHelpRequested()
  }

  override fun onClickPaymentOptions(view: View, accountStatementList: AccountStatementList) {
    mPresenter.onStatementClicked(view, accountStatementList)
  }

  override fun onClickStatementConfirm(view: View, accountStatementList: AccountStatementList) {
    mPresenter.onStatementShare(view, accountStatementList)
  }

  override fun onClickTransferTo(account: Account) {
    mPresenter.onPayableSelected(account)
  }

  /**
   * Declared open, not override, so this is the class's own member and subclasses may replace the
   * PDF action.
   */
  open fun onClickDownloadStatementAsPdf(accountStatementList: AccountStatementList) {
    mPresenter.onStatementOpened(accountStatementList)
  }

  override fun onClickAddBudget(node: Node?) {
    mPresenter.onNodeSelected(node)
  }

  /**
   * Login goes to onLoadMore and logout goes to onScrollEnd.
   */
  override fun onClickLogin() {
    mPresenter.onLoadMore()
  }

  override fun onClickLogout() {
    mPresenter.onScrollEnd()
  }

  override fun onClickCategoryNode(node: Node, stats: Stats) {
    mPresenter.onNodeStatsLoaded(node, stats)
  }

  /**
   * Touching the seek bar calls onConfirmClicked, and releasing it calls onDone, in that order
   * during one gesture.
   */
  override fun onSeekBarTouchDown() {
    mPresenter.onConfirmClicked()
  }

  override fun onSeekBarTouchReleased() {
    mPresenter.onDone()
  }

  override fun onQuickActionClicked(position: Int, view: View) {
    mPresenter.onItemActionClicked(position, view)
  }

  /**
   * Each of the three account-application callbacks passes the same AccountApplication to its own
   * presenter method: save, submit or update.
   */
  override fun onCancelClose(accountApplication: AccountApplication) {
    mPresenter.onApplicationSaved(accountApplication)
  }

  override fun onCancelClicked(accountApplication: AccountApplication) {
    mPresenter.onApplicationSubmitted(accountApplication)
  }

  override fun onCancelOpen(accountApplication: AccountApplication) {
    mPresenter.onApplicationUpdated(accountApplication)
  }

  override fun openNewAccount() {
    mPresenter.onSubmit()
  }

  override fun onClickStartDalraVan() {
    mPresenter.onInfoClicked()
  }

  /**
   * Each of the four dual-auth actions (request, authorise, decline and cancel) passes the
   * PaymentRequest to its own presenter method.
   */
  override fun onClickDualAuthRequest(dualAuthPaymentRequest: PaymentRequest) {
    mPresenter.onPaymentStarted(dualAuthPaymentRequest)
  }

  override fun onClickAuthorizeDualAuthPaymentRequest(dualAuthPaymentRequest: PaymentRequest) {
    mPresenter.onPaymentConfirmed(dualAuthPaymentRequest)
  }

  override fun onClickDeclineDualAuthPaymentRequest(dualAuthPaymentRequest: PaymentRequest) {
    mPresenter.onPaymentCancelled(dualAuthPaymentRequest)
  }

  override fun onClickCancelDualAuthPaymentRequest(dualAuthPaymentRequest: PaymentRequest) {
    mPresenter.onPaymentRetry(dualAuthPaymentRequest)
  }

  override fun onClickBudgetSummary(label: String) {
    mPresenter.onMessage(label)
  }

  /**
   * Modifying a budget calls onAccountsLoaded, with no budget data passed.
   */
  override fun onClickModifyBudget() {
    mPresenter.onAccountsLoaded()
  }

  override fun onClickSearchAllTransactions() {
    mPresenter.onSearchAllTransactionsClicked()
  }

  /**
   * The card title and the anchor view go to onMenuItemClicked, which can place a menu relative to
   * the anchor.
   */
  override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {
    mPresenter.onMenuItemClicked(cardTitle, viewAnchor)
  }

  override fun onClickAccount(account: Account, container: View, title: TextView) {
    mPresenter.onAccountSelected(account, container, title)
  }

  override fun onClickResume() {
    mPresenter.onEditClicked()
  }

  override fun onClickCancelResume() {
    mPresenter.onRefreshRequested()
  }

  /**
   * This two-argument click sends the view and the position to onCardClicked; the one-argument
   * onClick above goes to onPageSelected.
   */
  override fun onClick(view: View, position: Int) {
    mPresenter.onCardClicked(view, position)
  }
}
