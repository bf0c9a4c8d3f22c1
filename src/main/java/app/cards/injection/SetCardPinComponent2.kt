/*
 * Injection interface with a single target, SetCardPinActivity.
 */
package app.cards.injection

import au.com.valrevan.cards.view.activity.SetCardPinActivity

interface SetCardPinComponent2 {
    fun inject(setCardPinActivity: SetCardPinActivity)
}
