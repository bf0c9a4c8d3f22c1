/*
 * Injection interface for CardsListActivity, whose newBuilder hands out the builder from
 * DaggerCardsListComponent.
 */
package app.cards.injection

import au.com.valrevan.cards.view.activity.CardsListActivity

interface CardsListComponent2 {
    fun inject(cardsListActivity: CardsListActivity)

    companion object {
        fun newBuilder(): DaggerCardsListComponent.Builder = DaggerCardsListComponent.builder()
    }
}
