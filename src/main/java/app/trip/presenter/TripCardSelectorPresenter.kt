/*
 * Presents the trip's card list. Each account from the repository is paired with the current trip,
 * turned into list items and applied as a diff to the view on the UI scheduler. Card taps and the
 * select-all toggle push changes into the shared trip subject. Its new value flows back through
 * combineLatest and re-renders the list. The stream is subscribed in onAttach and registered
 * through addToComposite.
 */
package app.trip.presenter

import analytics.AnalyticsTracker
import app.geofence.TripDataSource
import app.list.diff.ItemDiffer
import app.trip.summary.CardItemMapper
import app.trip.summary.CardListState
import app.trip.summary.CardSelectable
import app.trip.ui.SmootherView
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.cards.model.isCredit
import au.com.valrevan.repository.trip.model.Trip
import log.logError

class TripCardSelectorPresenter(
  private val analytics: AnalyticsTracker,
  private val trip: reactive.subject.BehaviorSubject<Trip>,
  private val uiScheduler: io.reactivex.Scheduler,
  private val tripRepository: TripDataSource,
  private val layoutManager: CardItemMapper
) : TripActionsPresenter() {

  // Marks the accounts already on the trip and flags whether a credit and a non-credit card are present
  class CardSelectionCombiner : io.reactivex.functions.BiFunction<List<Account>, Trip, CardListState> {
    override fun apply(accountList: List<Account>, trip: Trip): CardListState {
      // An account counts as selected when the trip holds an entry with the same id.
      val cards = accountList.map { account ->
        CardSelectable(trip.accountIdList.any { it.id == account.id }, account)
      }
      val atLeastOneCreditCard = cards.find { it.account.card?.let { card -> card.isCredit } ?: false } != null
      // Accounts without a card count as neither credit nor debit, so a credit card plus a
      // cardless account gives true and false.
      val atLeastOneDebitCard = cards.find { !(it.account.card?.let { card -> card.isCredit } ?: true) } != null

      return CardListState(cards, trip, atLeastOneCreditCard, atLeastOneDebitCard)
    }
  }

  private val smoother = ItemDiffer()
  private val items: ArrayList<BaseItem<*, *>> = ArrayList()

  private fun bindDataToList() {

    // Nothing is rendered until both the account list and the trip have emitted at least once.
    val modelSteam = io.reactivex.Observable.combineLatest(tripRepository.getAccountList(), trip, CardSelectionCombiner())
      .map { layoutManager.buildItems(it) }
      .observeOn(uiScheduler)


    (modelSteam.subscribe({ itemList ->
      view?.run {
        // Skipped while no view is attached.
        smoother.applyDiff(items, itemList, smootherImpl)
      }
    }, { error -> error.logError("TripCardSelectorPrese", "bindDataToList", analytics) })).addToComposite()

  }

  override fun onAction(cardSelectable: CardSelectable) {
    trip.changedTo(SelectAccountChange(cardSelectable))
  }

  override fun onToggle(selected: Boolean) {
    trip.changedTo(SetSelectAllChange(selected))
  }

  override fun onAttach(view: SmootherView) {
    super.onAttach(view)
    bindDataToList()
  }

  // Removes the account when it is selected, otherwise adds it once
  private class SelectAccountChange(val cardSelectable: CardSelectable) : (Trip) -> Trip {
    override fun invoke(trip: Trip): Trip {
      val accountId = cardSelectable.account
      val accountList = if (cardSelectable.isSelected)
        // Minus removes only the first element equal to the account, and distinct collapses
        // duplicates. Both use equals rather than the id match used in the combiner.
        trip.accountIdList - accountId
      else
        (trip.accountIdList + accountId).distinct()
      return trip.copy(accountIdList = accountList)
    }
  }

  private class SetSelectAllChange(val selectAll: Boolean) : (Trip) -> Trip {
    override fun invoke(trip: Trip): Trip {
      return trip.copy(travelWithAdditionalCardHolder = selectAll)
    }
  }

  companion object
}
