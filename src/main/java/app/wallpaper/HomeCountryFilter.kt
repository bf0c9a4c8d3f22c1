/*
 * Predicate that is true only for the home country value.
 */
package app.wallpaper

import au.com.valrevan.repository.quickaction.model.Country

object HomeCountryFilter : (Country) -> Boolean {
    override fun invoke(arg: Country): Boolean =
        arg == Country.HOME_SWEET_HOME
}
