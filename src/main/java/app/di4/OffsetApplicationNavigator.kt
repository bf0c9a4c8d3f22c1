/*
 * Declares the navigation contract for the offset application, from showing its screen to reacting
 * to account selection.
 */
package app.di4

import app.transition.fragment.OffsetFragment
import au.com.valrevan.banking.offset.view.activity.OffsetApplicationActivity

interface OffsetApplicationNavigator {
    fun showOffsetApplication(activity: OffsetApplicationActivity)
    fun onAccountSelected(fragmentContext: OffsetFragment)
}
