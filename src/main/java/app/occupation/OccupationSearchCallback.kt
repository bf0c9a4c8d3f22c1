/*
 * Callback that opens an occupation search with the given activity.
 */
package app.occupation

import au.com.valrevan.occupation.view.SearchOccupationActivity

interface OccupationSearchCallback {

	fun showOccupationSearch(activity: SearchOccupationActivity)
}
