/*
 * Declares the card-options presenter contract: a Presenter bound to a CardDetailsView, with
 * callbacks for option selection, cancel, confirm and dismiss.
 */
package androidpay.card

import au.com.valrevan.mvp.Presenter
import app.cards.view.CardDetailsView

abstract class CardOptionsPresenter : Presenter<CardDetailsView>() {
    companion object {}

    abstract fun onOptionSelected(position: Int, item: CardItem2)

    abstract fun onCancel()

    abstract fun onConfirm()

    abstract fun onDismiss()
}
