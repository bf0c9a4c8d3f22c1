/*
 * Holds the inputs that the onboarding hints are decided from: the user, cards and savings offer,
 * plus display flags, all defaulting to null or false.
 */
package au.com.valrevan.onboarding.model

import au.com.valrevan.repository.cards.model.CardDetailsList
import au.com.valrevan.repository.openaccount.model.SavingsAccountOffer
import au.com.valrevan.repository.user.model.User

data class OnBoardingData(val user: User? = null,
                          val cards: CardDetailsList? = null,
                          val offer: SavingsAccountOffer? = null,
                          val canShowAndroidPayHint: Boolean = false,
                          val canShowOpenAccount: Boolean = false,
                          val isQuickViewOn: Boolean = false,
                          val canShowFeedback: Boolean = false)
