/*
 * Serializable state for card selection: the selectable cards, the trip, and which card types are
 * present.
 */
package app.trip.summary

import au.com.valrevan.repository.trip.model.Trip
import java.io.Serializable

data class CardListState(val cardList: List<CardSelectable>,
                val trip: Trip,
                val hasCreditCard: Boolean,
                val hasDebitCard: Boolean):Serializable
