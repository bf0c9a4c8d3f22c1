/*
 * Declares asynchronous lookups for travel data: whether the user is abroad, their country, quick
 * actions, a currency exchange detail and footer text, plus a synchronous per-country
 * background-image check.
 */
package app.travel

import au.com.valrevan.repository.quickaction.model.Country
import au.com.valrevan.repository.quickaction.model.QuickAction
import io.reactivex.Single

interface TravelDataSource {

    fun isUserAbroad(): Single<Boolean>

    fun getCountry(): Single<Country>

    fun getQuickActionItems(): Single<ArrayList<QuickAction>>

    fun getTravelCurrencyExchange(): Single<TravelCurrencyDetail>

    fun hasBackgroundImage(country: Country): Boolean

    fun getTravelModeFooter(): Single<List<String>>

}
