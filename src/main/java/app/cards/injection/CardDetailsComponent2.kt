/*
 * Injection interface with two targets: CardDetailsActivity through inject, and CardDetailFragment
 * through injectDialog.
 */
package app.cards.injection

import app.carddetail.CardDetailFragment
import au.com.valrevan.cards.view.activity.CardDetailsActivity

interface CardDetailsComponent2 {
    fun inject(cardDetailsActivity: CardDetailsActivity)
    fun injectDialog(cardDetailsDialog: CardDetailFragment)
}
