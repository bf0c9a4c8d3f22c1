/*
 * Contract for onboarding cards: a swipe-hint flag, a stream of items per screen, and read
 * marking.
 */
package onboarding

import au.com.valrevan.telrario.item.BaseItem
import io.reactivex.Observable

interface OnBoardingModel {

    fun isSwipeHintDismissed(): Boolean

    fun getAvailableItems(screenName: String): Observable<List<BaseItem<*, *>>>

    fun dismissSwipeHint()

    fun markItemRead(baseItem: BaseItem<*, *>, hasBeenRead: Boolean)

    fun <T> isOnBoardingItem(item: T): Boolean
}
