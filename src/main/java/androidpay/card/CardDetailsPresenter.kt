/*
 * Declares the contract for a presenter of a cards list view: refresh, dismiss, card selection,
 * wallet and manage actions, card transitions and help.
 */
package androidpay.card

import android.view.View
import app.cards.view.CardsListView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.cards.model.Card

abstract class CardDetailsPresenter : Presenter<CardsListView>() {
    abstract fun onRefresh()

    abstract fun onDismiss()

    abstract fun onCardSelected(card: Card)

    abstract fun onAddToWallet()

    abstract fun onManageCard()

    abstract fun onCardTransition(card: Card, cardView: View, hudView: View)

    abstract fun onHelpClicked()
}
