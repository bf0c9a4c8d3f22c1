package app.travel

import au.com.valrevan.repository.quickaction.model.Country
import au.com.valrevan.repository.quickaction.model.QuickAction
import p00.v_2

interface TravelDataSource {

    fun isUserAbroad(): v_2<Boolean>

    /**
     * The country may be null, so callers must handle an unknown country.
     */
    fun getCountry(): v_2<Country?>

    fun getQuickActionItems(): v_2<ArrayList<QuickAction>>

    fun getTravelCurrencyExchange(): v_2<TravelCurrencyDetail>

    /**
     * This is a plain synchronous call, unlike the other members here.
     */
    fun hasBackgroundImage(country: Country): Boolean

    fun getTravelModeFooter(): v_2<List<String>>

}
