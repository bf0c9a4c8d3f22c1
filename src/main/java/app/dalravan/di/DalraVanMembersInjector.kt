/*
 * Declares an injection hook that fills the members of DalraVanActivity.
 */
package app.dalravan.di

import au.com.valrevan.banking.dalravan.view.activity.DalraVanActivity

interface DalraVanMembersInjector {

    fun injectMembers(activity: DalraVanActivity)
}
