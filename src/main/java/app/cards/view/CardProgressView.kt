/*
 * Declares the card list loading screen contract, covering a progress dialog, in-app cards, empty,
 * retry and error states, and card options.
 */
package app.cards.view

import android.app.Activity
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.InAppCard
import io.reactivex.disposables.Disposable

interface CardProgressView : MvpView {
  /**
   * The message may be null, and any number of Disposables, including none, can be passed along.
   */
  fun showProgressDialog(message: String?, vararg disposable: Disposable)
  fun hideProgressDialog()
  fun showInAppCards(cards: List<InAppCard>)
  fun showCardList()
  fun showEmptyState()
  fun showRetry()
  fun showError(message: String)
  fun showSubtitle(cardSubTitle: String)
  fun showCardOptions(card: Card)
  fun getActivity(): Activity?
}
