/*
 * Loads the user's accounts and the current term deposit application together. It then shows the
 * accounts as choices in one selector, followed by an info item, and enables the primary button
 * only when the selected account's balance reaches the minimum deposit. That minimum starts at
 * 5000 and is replaced by the application's initial deposit after each load, and onAccountSelected
 * rechecks it whenever the selection changes. updateTdApplication writes the selected account's
 * resource id into the application as its debit account and saves it. Both paths increment
 * IdlingCounter when they start and decrement it on success or when their retry action runs; on
 * error a generic error state is shown with a retry that reruns the same path.
 */
package app.termdeposit

import analytics.AnalyticsTracker
import analytics.trackScreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import au.com.afg.offers.R
import au.com.valrevan.banking.termdeposit.modelitem.SapAccountModelItem
import au.com.valrevan.modelitem.ChoiceGroupModelItem
import au.com.valrevan.modelitem.ListModelItem
import au.com.valrevan.modelitem.RichTextModelItem
import au.com.valrevan.modelitem.TextModelItem
import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.SelectableItem
import au.com.valrevan.modelitem.core.fromResourceId
import au.com.valrevan.repository.termdeposit.model.SAPAccount
import au.com.valrevan.repository.termdeposit.model.TDApplication

import app.idling.IdlingCounter
import termdeposit.sap.toSapAccountItem
import app.modelitem.applyDefaultLayout
import app.termdeposit3.TermDepositService
import app.util.ResourceProvider
import app.util.subscribeCompletable
import app.util.subscribeSingle

import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject

import javax.inject.Inject
import javax.inject.Named

/**
 * Fallback minimum used before a load completes, or when the application has no initial deposit.
 */
private const val DEFAULT_MIN_DEPOSIT = 5000

// Lets the user pick the account that funds the term deposit.
class TermDepositFundingPresenter @Inject constructor(
  private val analytics: AnalyticsTracker,
  private val uiScheduler: Scheduler,
  private val ioScheduler: Scheduler,
  @Named("term_deposit_product_id")
  private val termDepositProductId: String?,
  @Named("application_id_subject")
  private val applicationIdSubject: BehaviorSubject<String>,
  private val termDepositRepository: TermDepositService,
  private val stringProvider: ResourceProvider
) : TermDepositStepViewModel(uiScheduler, analytics, stringProvider) {

  /**
   * The screen observes the read-only accountItemsLive; after each successful load it holds a
   * one-element list containing accountSelector.
   */
  private val accountItemsSubject = MutableLiveData<List<BaseModelItem>>()
  val accountItemsLive: LiveData<List<BaseModelItem>> = accountItemsSubject

  /**
   * Threshold that the selected account's balance is compared against; overwritten on every
   * successful load.
   */
  private var minimumDeposit: Double = DEFAULT_MIN_DEPOSIT.toDouble()

  companion object {
    private const val ID_ACCOUNT_SELECTOR = "id_account_selector"
  }

  /**
   * A single selector whose choices are replaced on each load, so the listener attached here stays
   * in place across reloads.
   */
  private val accountSelector: ChoiceGroupModelItem = ChoiceGroupModelItem().apply {
    id = ID_ACCOUNT_SELECTOR
    onSelectedListener = SelectableItem.OnSelectedListener(::onAccountSelected)
  }

  /**
   * Both parameters are ignored and the selection is read back from the selector. If no selected
   * account or balance is found, the button keeps its current state. Example: with minimum 5000, a
   * balance of "4999.99" disables the button and "5000" enables it.
   */
  private fun onAccountSelected(selected: Boolean, selectableItem: SelectableItem) {
    val minimumBalance = findSelectedAccountItem()?.sapAccountDetails?.balanceAmount
    if (minimumBalance != null) primaryBtn.isEnabled = minimumBalance.toDouble() >= minimumDeposit
  }

  /**
   * subscribeOn puts the fetch on the io scheduler, and the mapping runs there as well.
   */
  private fun loadSapAccounts(): Single<List<SAPAccount>> =
    termDepositRepository.fetchAccounts()
      .map(SapAccountMapper())
      .subscribeOn(ioScheduler)

  private fun findSelectedAccountItem(): SapAccountModelItem? {
    // Only the first selected index is used.
    val selectedAccountIndex: Int? = accountSelector.selectedIndexes.firstOrNull()
    return if (selectedAccountIndex != null) {
      // The safe cast gives null when the index points at the info list item, and takeIf drops an
      // item that is no longer flagged as selected.
      accountSelector.children[selectedAccountIndex] as? SapAccountModelItem
    } else {
      null
    }?.takeIf { it.isSelected }
  }

  // Preselects a lone account, otherwise keeps the account that is already selected.
  private fun selectMatchingAccounts(
    sapAccounts: List<SapAccountModelItem>
  ) {

    // A lone account is selected whatever its balance.
    if (sapAccounts.size == 1) {
      sapAccounts.first().select(true)
    } else {
      sapAccounts.forEach {
        val sapResourceId = it.sapAccountDetails?.resourceId
        // Looked up again on every iteration, so it reflects any select call made earlier in the
        // loop.
        val selectedSapAccountResourceId = findSelectedAccountItem()?.sapAccountDetails?.resourceId
        if (sapResourceId == selectedSapAccountResourceId) {
          it.select(true)
        }
      }
    }
  }

  /**
   * Does nothing until an application id has been published to applicationIdSubject.
   */
  fun updateTdApplication() {
    applicationIdSubject.value?.let { applicationId ->
      IdlingCounter.increment()
      showLoading()

      // Fetch and save both run on the io scheduler, and the result is delivered on the ui
      // scheduler.
      termDepositRepository.updateApplication(applicationId, isValid = false)
        .flatMapCompletable { termDepositApplication ->
          val sapResourceId = findSelectedAccountItem()?.sapAccountDetails?.resourceId
          // With no selected account, the saved copy carries a null debitAccountResourceId.
          val updatedRequest = termDepositApplication.copy(debitAccountResourceId = sapResourceId)
          termDepositRepository.saveApplication(updatedRequest, true)
        }
        .observeOn(uiScheduler)
        .subscribeOn(ioScheduler)
        .subscribeCompletable(
          tracker = analytics,
          onError = {
            showGenericErrorState(
              onRetry = RetryLoadAction(this)
            )
          },
          onComplete = {
            hideLoading()
            IdlingCounter.decrement()
            cancelApplication()
          }
        )
    }
  }

  /**
   * Retry after a failed load: it balances the counter increment of the failed attempt before
   * loadAccountsAndApplication increments it again.
   */
  private class ReloadAccountsAction(private val presenter: TermDepositFundingPresenter) : () -> Unit {
    override fun invoke() {
      presenter.clearErrorState()
      IdlingCounter.decrement()
      presenter.loadAccountsAndApplication()
    }
  }

  /**
   * Retry after a failed save: it clears the error and loading state, balances the failed
   * attempt's increment and reruns updateTdApplication.
   */
  private class RetryLoadAction(private val presenter: TermDepositFundingPresenter) : () -> Unit {
    override fun invoke() {
      IdlingCounter.decrement()
      presenter.clearErrorState()
      presenter.hideLoading()
      presenter.updateTdApplication()
    }
  }

  /**
   * Pairs the two load results so that the success handler can destructure them.
   */
  private class AccountApplicationZipper : (List<SAPAccount>, TDApplication) -> Pair<List<SAPAccount>, TDApplication> {
    override fun invoke(
      sapAccounts: List<SAPAccount>,
      termDepositApplication: TDApplication
    ) = sapAccounts to termDepositApplication
  }

  /**
   * Does nothing when no term deposit product id was injected.
   */
  fun loadAccountsAndApplication() {
    if (termDepositProductId != null) {
      IdlingCounter.increment()
      val accounts = loadSapAccounts()
      val applicationId = applicationIdSubject.value ?: ""

      val applicationSingle = termDepositRepository.updateApplication(applicationId, isValid = false)

      // zipWith waits for both the accounts and the application, and a failure in either goes to
      // onError. Loading is shown on subscribe and hidden on success, error or dispose. On success
      // the minimum becomes the application's initial deposit (for example 10000 gives 10000.0),
      // and the account items are rebuilt and their selection restored. The button is then enabled
      // only if a selected account's balance reaches that minimum; otherwise it is disabled.
      accounts.zipWith(applicationSingle, AccountApplicationZipper())
        .observeOn(uiScheduler)
        .doOnSubscribe { showLoading() }
        .doFinally { hideLoading() }
        .subscribeSingle(
          tracker = analytics,
          onError = {
            showGenericErrorState(
              onRetry = ReloadAccountsAction(this)
            )
          },
          onSuccess = { (sapAccounts, termDepositApplication) ->
            analytics.trackScreen("td_funding_account")

            minimumDeposit = termDepositApplication.initialDeposit?.toDouble() ?: DEFAULT_MIN_DEPOSIT.toDouble()

            val accounts = sapAccounts.mapNotNull { sapAccount ->
              sapAccount.toSapAccountItem(minimumDeposit)
            }

            selectMatchingAccounts(accounts)

            val info = RichTextModelItem(
              text = stringProvider.getResourceString(R.string.td_info_item),
              style = TextModelItem.defaultStyle()
            ).apply {
              // Makes the keyword phrase open the link taken from resources when it is tapped.
              addSpanItem(
                RichTextModelItem.ClickableSpanItem(
                  keywords = stringProvider.getResourceString(R.string.td_info_item_clickable),
                  onClickTextListener = { RichTextModelItem.ClickableSpanItem.ClickAction.OpenWebsite(stringProvider.getResourceString(R.string.td_info_item_clickable_link)) }
                )
              )
              // Styles the same keyword phrase as semi-strong small body text.
              addSpanItem(
                RichTextModelItem.TextStyleSpanItem(
                  keywords = stringProvider.getResourceString(R.string.td_info_item_clickable),
                  textStyle = fromResourceId(au.com.afg.R.style.OneUI_TextAppearance_BodySmall_SemiStrong)
                )
              )
            }
            val listItem = ListModelItem(listOf(info), false)
              .applyDefaultLayout()
              .also {
                // Marked not selectable so that the info list appended after the accounts cannot
                // be chosen as a funding account.
                it.isSelectable = false
                it.id = ""
              }
            accountSelector.setChoices(accounts + listItem)

            primaryBtn.isEnabled = findSelectedAccountItem()?.sapAccountDetails?.balanceAmount?.let { it.toDouble() >= minimumDeposit } ?: false
            accountItemsSubject.setValue(listOf(accountSelector))
            IdlingCounter.decrement()
          }
        )
    }
  }
}
