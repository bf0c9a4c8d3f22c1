/*
 * Zips a user and a country into a DashboardUser; t1 and t2 are cast to User and Country, so other
 * argument types throw ClassCastException, while the cast to R is unchecked.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.quickaction.model.Country
import au.com.valrevan.repository.user.model.User
import io.reactivex.functions.BiFunction

/**
 * Combines [User] and [Country] to produce a [DashboardUser]
 */
class UserCountryZipper<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {

    override fun apply(t1: T1, t2: T2): R {
        val country = t2 as Country
        val user = t1 as User
        return DashboardUser(user, country) as R
    }
}
